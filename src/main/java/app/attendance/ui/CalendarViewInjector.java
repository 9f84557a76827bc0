/*
 * Contract that the generated component is cast to so it can inject
 * AttendanceCalendarViewActivity.
 */
package app.attendance.ui;

import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity;

public interface CalendarViewInjector {
    void injectCalendarView(AttendanceCalendarViewActivity activity);
}
