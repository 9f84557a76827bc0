/*
 * Routes clicks from many screens through one View.OnClickListener. The clickId chosen at
 * construction picks the action, and target is cast to the screen or fragment type that action
 * expects. A target of the wrong type throws ClassCastException at click time. Ids 1 to 8 each
 * have their own branch, and every other id, including 0 and negatives, falls through to the map
 * zoom branch. The actions open settings, step a calendar, gate regularisation by age, request
 * location permissions, launch the camera, show leave actions, or recentre a map.
 */
package camera.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.camerax.CameraActivity
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.form.FeedbackFormActivity
import com.velnetia.kca.view.journeyplans.SearchLocationActivity
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.leave.DocumentPickerFragment
import com.velnetia.kca.view.leave.LeaveActionsLinkFragment
import com.velnetia.kca.view.leave.LeaveDetailsActivity
import com.velnetia.kca.view.team.MyTeamDayViewDetailActivity
import java.util.Calendar

class ClickHandler(
    val target: Any,
    val clickId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickId) {
            1 -> {
                // The target must itself be a Context, because it is passed straight through with
                // the clicked view.
                Utils.openDateSettings(target as Context, view)
            }

            2 -> {
                (target as AddNewLocationActivity).onBackPressed()
            }

            3 -> {
                // Step the calendar back by one month
                val activity = target as AttendanceCalendarViewActivity
                // The activity calendar and the view's own calendar are each moved back one month,
                // and updateMonthHeader runs after the first shift.
                activity.selectedDateCalendar.add(Calendar.MONTH, -1)
                activity.updateMonthHeader()
                val calendarView = activity.mBinding.calendarView
                calendarView.calendar.add(Calendar.MONTH, -1)
                calendarView.populateDays()
            }

            4 -> {
                // Open regularisation unless the exception is too old to regularise
                val activity = target as AttendanceDetailsActivity
                // When the in-memory session has no profile, it is reloaded from preferences
                // before the limit is read.
                if (UserSession.profile == null) {
                    UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                }
                // A missing profile or a limit of 0 or less turns off every age check, so
                // regularisation opens at once.
                val allowedDays = UserSession.profile?.empExceptionAllowedDays ?: 0
                // blocked starts true, and each path that allows the launch clears it; the two
                // toast paths leave it set.
                var blocked = true
                if (allowedDays > 0) {
                    try {
                        // Only the text before the first dot of sortKey is used, read as epoch
                        // milliseconds; for "1700000000000.abc" the value is 1700000000000.
                        val parts = activity.selectedAttendance?.attendance?.sortKey?.split(".")
                        // A null anywhere in the chain gives null parts, and the screen opens
                        // without checks; a non-null key always yields at least one part.
                        if (!parts.isNullOrEmpty()) {
                            val dateMillis = parts[0].toLong()
                            // The previous-month restriction is checked first, so it wins over the
                            // day limit.
                            if (TimeManager.isRestrictedForExceptionAction(dateMillis, false)) {
                                ToastUtils.showToastShort(
                                    activity,
                                    activity.getString(R.string.you_cannot_regularise_exception_for_previous_month)
                                )
                            } else if (TimeManager.getDaysDifferenceInBetweenMills(
                                    dateMillis,
                                    Calendar.getInstance().timeInMillis
                                ) > allowedDays
                            ) {
                                // The limit is exclusive: with allowedDays 3, a gap of 5 days
                                // shows this toast, while a gap of exactly 3 is not greater than 3
                                // and opens the screen.
                                ToastUtils.showToastShort(
                                    activity,
                                    "You can't regularise this exception after $allowedDays day(s)"
                                )
                            } else {
                                blocked = false
                            }
                        } else {
                            blocked = false
                        }
                    } catch (e: Exception) {
                        AppLogger.getInstance()
                        e.message
                        // Any exception lets the launch go ahead, for example an empty sortKey,
                        // whose single empty part makes toLong throw NumberFormatException.
                        blocked = false
                    }
                } else {
                    blocked = false
                }
                if (!blocked) {
                    val intent = Intent(activity, RegulariseActivity::class.java)
                    // The extra comes from activity.sortKeyText, not from the selectedAttendance
                    // key parsed above.
                    intent.putExtra("sort_key", activity.sortKeyText)
                    intent.putExtra("navigate_via", "regularise")
                    // requestCode 1008 is recorded on the activity before launching through its
                    // result launcher.
                    activity.launchForResult(1008, intent)
                }
            }

            5 -> {
                val activity = target as DashboardActivity
                val logger = AppLogger.getInstance()
                logger.logLocation("DashboardActivity checkLocationPermissions() requestBackgroundLocationPermissions")
                logger.logLocation("DashboardActivity requestBackgroundLocationPermissions()")
                // Permissions are checked in a fixed order: first both foreground and background
                // are requested together when they are not both approved.
                if (!LocationPermissionUtil.foregroundAndBackgroundLocationPermissionApproved(activity)) {
                    logger.logLocation("DashboardActivity requestBackgroundLocationPermissions() requestForegroundAndBackgroundLocationPermissions")
                    LocationPermissionUtil.requestForegroundAndBackgroundLocationPermissions(activity)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    !LocationPermissionUtil.backgroundLocationPermissionApproved(activity)
                ) {
                    // This branch applies only on API 30 (R) or later, and asks separately for
                    // background access.
                    logger.logLocation("DashboardActivity requestBackgroundLocationPermissions() requestBackgroundLocationPermissions")
                    LocationPermissionUtil.requestBackgroundLocationPermissions(activity)
                } else {
                    logger.logLocation("DashboardActivity requestBackgroundLocationPermissions() startLocationUpdate")
                    // Location updates start only after the checks above have passed.
                    activity.startLocationUpdate()
                }
            }

            6 -> {
                // Open the system location settings
                val activity = target as SearchLocationActivity
                // This action string equals Settings.ACTION_LOCATION_SOURCE_SETTINGS.
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The request code 1004 goes through the activity's own launchForResult.
                activity.launchForResult(1004, intent)
            }

            7 -> {
                // Launch the camera for whichever screen hosts the picker
                val fragment = target as DocumentPickerFragment
                // The host is chosen by type; if it is none of the three, nothing launches and the
                // picker stays open.
                val hostActivity = fragment.activity
                if (hostActivity is ApplyLeaveActivity) {
                    val activity = fragment.activity as ApplyLeaveActivity
                    val intent = Intent(activity, CameraActivity::class.java)
                    // The leave and regularise hosts both send "Leave" as action_type, while the
                    // feedback host sends "Form".
                    intent.putExtra("action_type", "Leave")
                    activity.cameraLauncher.launch(intent)
                    // The picker closes only after the camera intent has been handed to the
                    // launcher.
                    fragment.dismiss()
                } else if (hostActivity is RegulariseActivity) {
                    val activity = fragment.activity as RegulariseActivity
                    val intent = Intent(activity, CameraActivity::class.java)
                    intent.putExtra("action_type", "Leave")
                    // The pending request code 1001 is set before using the activity's result launcher.
                    activity.resultCode = 1001
                    activity.activityResultLauncher.launch(intent)
                    fragment.dismiss()
                } else if (hostActivity is FeedbackFormActivity) {
                    val activity = fragment.activity as FeedbackFormActivity
                    val intent = Intent(activity, CameraActivity::class.java)
                    intent.putExtra("action_type", "Form")
                    activity.cameraLauncher.launch(intent)
                    fragment.dismiss()
                }
            }

            8 -> {
                val activity = target as LeaveDetailsActivity
                val fragment = LeaveActionsLinkFragment()
                val bundle = Bundle()
                // The dialog is given action_type 1 as an argument before it is shown under its
                // class-name tag.
                bundle.putInt("action_type", 1)
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager, "LeaveActionsLinkFragment")
            }

            else -> {
                // Zoom the map to the stored coordinates
                val activity = target as MyTeamDayViewDetailActivity
                // lastLocation only gates this branch; the target comes from the separate latitude
                // and longitude fields. Nothing happens if the location or the map is null, and
                // zoom 18 is used for both the jump and the animation.
                if (activity.lastLocation != null) {
                    val map = activity.googleMap
                    if (map != null) {
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(LatLng(activity.latitude, activity.longitude), 18.0f)
                        )
                        activity.googleMap?.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(LatLng(activity.latitude, activity.longitude), 18.0f)
                        )
                    }
                }
            }

        }
    }
}
