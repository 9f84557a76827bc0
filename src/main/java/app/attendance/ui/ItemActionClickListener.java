/*
 * Forwards a tap on an attendance item to the details adapter's listener as a feedback click,
 * carrying the CheckInOutResponse bound at construction. The listener is fetched from the adapter
 * at click time.
 */
package app.attendance.ui;

import android.view.View;

import com.velnetia.kca.model.attendance.CheckInOutResponse;

public final class ItemActionClickListener implements View.OnClickListener {
    public final AttendanceDetailsAdapter parent;
    public final CheckInOutResponse item;

    @Override
    public final void onClick(View v) {
        AttendanceDetailsAdapter attendanceDetailsAdapter = parent;
        CheckInOutResponse checkInOutResponse = item;
        attendanceDetailsAdapter.getListener().onFeedbackClick(checkInOutResponse);
    }

    public ItemActionClickListener(AttendanceDetailsAdapter parent, CheckInOutResponse item) {
        this.parent = parent;
        this.item = item;
    }
}
