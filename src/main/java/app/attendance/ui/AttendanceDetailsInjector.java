/*
 * Contract that the generated component is cast to in DetailsInjectionListener so it can inject
 * AttendanceDetailsActivity.
 */
package app.attendance.ui;

import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;

public interface AttendanceDetailsInjector {
    void injectDetailsActivity(AttendanceDetailsActivity activity);
}
