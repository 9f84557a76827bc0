/*
 * Runs Hilt member injection for the calendar view activity the first time a context becomes
 * available. Setting the activity's injected flag before the call makes any later callback a
 * no-op. The cast means injection only succeeds when the activity really is an
 * AttendanceCalendarViewActivity.
 */
package app.attendance.ui;

import android.content.Context;

import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity;

public final class CalendarInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final CalendarViewBaseActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        CalendarViewBaseActivity calendarViewBaseActivity = activity;
        if (!calendarViewBaseActivity.injected) {
            calendarViewBaseActivity.injected = true;
            ((CalendarViewInjector) calendarViewBaseActivity.generatedComponent())
                    .injectCalendarView((AttendanceCalendarViewActivity) calendarViewBaseActivity);
        }
    }

    public CalendarInjectionListener(CalendarViewBaseActivity activity) {
        this.activity = activity;
    }
}
