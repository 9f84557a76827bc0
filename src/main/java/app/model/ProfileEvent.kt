package app.model

/**
 * Posted on the EventBus when a location row asks for the home location to be set or changed;
 * ProfileActivity answers it with the permission, GPS and add-location flow.
 */
object ProfileEvent
