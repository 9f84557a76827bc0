/*
 * Funnels the grid's and the list's tap callbacks into one abstract method, so both views behave
 * alike.
 */
package app.listener;

import com.velnetia.kca.model.profile.RosterResponse;

/**
 * Told of a tapped roster day, which shows that day's shift details. The calendar grid reports it
 * as onRosterItemClick and the week list's rows as onDaySelected; both lead to showRosterInfo.
 */
public interface RosterItemClickListener {
    /**
     * The only method implementers must supply; details arrives unchanged from either default.
     */
    void showRosterInfo(RosterResponse details);

    default void onRosterItemClick(RosterResponse details) {
        showRosterInfo(details);
    }

    default void onDaySelected(RosterResponse details) {
        showRosterInfo(details);
    }
}
