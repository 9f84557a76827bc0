/*
 * Handles taps on the attendance details screen and picks one of two behaviours from the action
 * code fixed at construction. Code 0 opens the leave application screen for the activity's
 * selected date. If that date is blocked for leave actions, it only shows a short toast instead.
 * Any other code works through location permissions: it requests foreground and background access
 * together if that combined check fails. On API 30 and above it then requests background access on
 * its own if that is still missing. Only when access is in place does it start location updates on
 * the activity.
 */
package app.attendance.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velnetia.kca.R;
import com.velnetia.kca.utils.LocationPermissionUtil;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;

import java.util.Calendar;

public final class AttendanceActionClickListener implements View.OnClickListener {
    /**
     * Behaviour selector: 0 means apply for leave, and every other value means the location
     * permission flow.
     */
    public final int action;
    public final AttendanceDetailsActivity activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AttendanceDetailsActivity attendanceDetailsActivity = activity;
                Calendar calendar = Calendar.getInstance();
                // selectedDate is read when the tap happens, not when the listener is built, so
                // the check and the intent both use the date selected at that moment.
                calendar.setTime(attendanceDetailsActivity.selectedDate);
                TimeManager timeManager = TimeManager.INSTANCE;
                int restricted = 0;
                // The false argument is passed through unchanged; a true result sets the flag
                // below, which stops navigation.
                if (timeManager.isRestrictedForLeaveAndExceptionAction(calendar, false)) {
                    ToastUtils.INSTANCE.showToastShort(attendanceDetailsActivity,
                            attendanceDetailsActivity.getString(R.string.you_cannot_apply_leave_for_previous_month));
                    restricted = 1;
                }
                if (restricted == 0) {
                    // The date is sent as a dd/MM/yyyy string under bundle_selected_date, so the
                    // receiving screen must parse that same pattern.
                    String selectedDate = timeManager.changeDateFormat("dd/MM/yyyy", attendanceDetailsActivity.selectedDate);
                    Intent intent = new Intent(attendanceDetailsActivity, ApplyLeaveActivity.class);
                    intent.putExtra("bundle_selected_date", selectedDate);
                    attendanceDetailsActivity.startActivity(intent);
                }
                return;
            }
            default: {
                AttendanceDetailsActivity attendanceDetailsActivity2 = activity;
                AppLogger logger = AppLogger.INSTANCE;
                logger.log("AttendanceDetailsActivity checkLocationPermissions() requestBackgroundLocationPermissions");
                logger.log("AttendanceDetailsActivity requestBackgroundLocationPermissions()");
                LocationPermissionUtil permissionUtil = LocationPermissionUtil.INSTANCE;
                if (!permissionUtil.foregroundAndBackgroundLocationPermissionApproved(attendanceDetailsActivity2)) {
                    logger.log("AttendanceDetailsActivity requestBackgroundLocationPermissions() requestForegroundAndBackgroundLocationPermissions");
                    permissionUtil.requestForegroundAndBackgroundLocationPermissions(attendanceDetailsActivity2);
                } else if (Build.VERSION.SDK_INT >= 30 && !permissionUtil.backgroundLocationPermissionApproved(attendanceDetailsActivity2)) {
                    logger.log("AttendanceDetailsActivity requestBackgroundLocationPermissions() requestBackgroundLocationPermissions");
                    permissionUtil.requestBackgroundLocationPermissions(attendanceDetailsActivity2);
                } else {
                    logger.log("AttendanceDetailsActivity requestBackgroundLocationPermissions() startLocationUpdate");
                    attendanceDetailsActivity2.startLocationUpdate();
                }
                return;
            }
        }
    }

    public AttendanceActionClickListener(AttendanceDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
