package events

/**
 * Posted by the team filter sheet after it stores pref my_team_filter; MyTeamActivity turns it
 * into FilterParams for the pages.
 */
class FilterEvent
