/*
 * When the state is checked, logs the check-in tap, posts EnableCheckInRunnable on the main looper
 * to run one second later, and calls checkLocationPermissions2 on the activity. When it is
 * unchecked, it does nothing.
 */
package com.velnetia.kca.view.attendance

import android.os.Handler
import android.os.Looper
import app.attendance.ui.EnableCheckInRunnable
import com.velnetia.kca.utils.logger.AppLogger

/** Check-in listener. When triggered, schedules the delayed runnable and continues with the check-in flow. */
internal class AttendanceDetailsActivitySetListener1(activity: AttendanceDetailsActivity) : (Boolean) -> Unit {
    private val activity: AttendanceDetailsActivity

    init {
        this.activity = activity
    }

    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            AppLogger.logAttendance("AttendanceDetailsActivity setListener() btnCheckIn")
            Handler(Looper.getMainLooper()).postDelayed(EnableCheckInRunnable(activity), 1000L)
            AttendanceDetailsActivity.checkLocationPermissions2(activity)
        }
    }
}
