/*
 * When the state is checked, logs the check-out tap, posts EnableCheckOutRunnable for one second
 * later, then decides whether to continue to checkLocationPermissions2. A missing session profile
 * is first loaded from stored preferences. With no profile or no mobile check-in policy, location
 * checks go ahead. With a policy, at least one of its five allow flags must be true; otherwise a
 * short toast is shown instead.
 */
package com.velnetia.kca.view.attendance

import android.os.Handler
import android.os.Looper
import app.attendance.ui.EnableCheckOutRunnable
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger

/** Check-out listener. Refuses to continue when the profile's policy allows no check-in mode. */
internal class AttendanceDetailsActivitySetListener2(activity: AttendanceDetailsActivity) : (Boolean) -> Unit {
    private val activity: AttendanceDetailsActivity

    init {
        this.activity = activity
    }

    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            AppLogger.logAttendance("AttendanceDetailsActivity setListener() btnCheckOut")
            // Posted before the policy check, so the runnable fires even when check-out is
            // refused.
            Handler(Looper.getMainLooper()).postDelayed(EnableCheckOutRunnable(activity), 1000L)
            if (UserSession.profile == null) {
                // Stores the loaded profile back into UserSession, so later reads reuse it.
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            val profile = UserSession.profile
            if (profile != null) {
                val mobileCheckInPolicy = profile.mobileCheckInPolicy
                if (mobileCheckInPolicy != null) {
                    val activity = this.activity
                    val wfOAllowed = mobileCheckInPolicy.wfOAllowed
                    val wffAllowed = mobileCheckInPolicy.wffAllowed
                    val wffCheckInFromAnyWhere = mobileCheckInPolicy.wffCheckInFromAnyWhere
                    val wfhAllowed = mobileCheckInPolicy.wfhAllowed
                    val wfhCheckInFromAnyWhere = mobileCheckInPolicy.wfhCheckInFromAnyWhere
                    // For example, if all five flags are false, only the toast appears and no
                    // permission check happens.
                    if (wfOAllowed || wffAllowed || wfhAllowed || wffCheckInFromAnyWhere || wfhCheckInFromAnyWhere) {
                        AttendanceDetailsActivity.checkLocationPermissions2(activity)
                    } else {
                        activity.showShortToast(activity.getString(R.string.you_are_not_allowed_to_mark_attendance_))
                    }
                } else {
                    AttendanceDetailsActivity.checkLocationPermissions2(activity)
                }
            } else {
                AttendanceDetailsActivity.checkLocationPermissions2(activity)
            }
        }
    }
}
