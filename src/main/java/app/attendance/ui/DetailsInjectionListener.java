/*
 * Runs Hilt member injection for the attendance details activity on the first context-available
 * callback. The injected flag is set before the call, so repeated callbacks do nothing. The cast
 * requires the activity to be an AttendanceDetailsActivity.
 */
package app.attendance.ui;

import android.content.Context;

import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;

public final class DetailsInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final DetailsBaseActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        DetailsBaseActivity detailsBaseActivity = activity;
        if (!detailsBaseActivity.injected) {
            detailsBaseActivity.injected = true;
            ((AttendanceDetailsInjector) detailsBaseActivity.generatedComponent())
                    .injectDetailsActivity((AttendanceDetailsActivity) detailsBaseActivity);
        }
    }

    public DetailsInjectionListener(DetailsBaseActivity activity) {
        this.activity = activity;
    }
}
