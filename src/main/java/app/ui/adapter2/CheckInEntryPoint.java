package app.ui.adapter2;

/**
 * Injection entry point. injectJourneyPlansCalendarFragment takes no argument, unlike the inject(activity) entry
 * points.
 */
public interface CheckInEntryPoint {
    void injectJourneyPlansCalendarFragment();
}
