/*
 * Runs one of several screen actions on a view click, chosen by an integer code fixed at
 * construction, and casts the stored target to the type that code expects. Codes 0 to 6 each
 * expect one target type; any other code treats the target as a DocumentPickerFragment. Target and
 * code never change after construction, so the listener keeps no state between clicks. Whoever
 * creates it must pair each code with a matching target, since a mismatched pair fails the cast
 * with ClassCastException only when the view is clicked.
 */
package ui.actions

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.AppUpdateManager
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.base.BaseActivity
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.form.FeedbackFormActivity
import com.velnetia.kca.view.inbox.MyInboxLeaveFilterFragment
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.leave.DocumentPickerFragment
import java.util.Calendar

/**
 * Click listener shared by several screens; [action] selects what a click does with [target].
 */
class ScreenActionClickListener(val target: Any, val action: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      // Finish a downloaded flexible in-app update
      0 -> {
        val appUpdateManager = target as AppUpdateManager
        AppLogger.log("InAppUpdate setFlexibleUpdate() DOWNLOADED completeUpdate")
        // Installs the update that the flexible flow has already downloaded.
        appUpdateManager.completeUpdate()
      }
      // Here any Context works as the target; the clicked view is passed on as well.
      1 -> Utils.openDateSettings(target as Context, view)
      // Move the map to the current location
      2 -> {
        val activity = target as AddNewLocationActivity
        // With no known location, or a map that is still null, the click does nothing.
        if (activity.currentLocation != null) {
          val map = activity.googleMap
          if (map != null) {
            // Jumps straight to the current coordinates at zoom 18 before the animated update to
            // the same target and zoom.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(activity.currentLatitude, activity.currentLongitude), 18.0f))
            activity.googleMap?.animateCamera(
              CameraUpdateFactory.newLatLngZoom(LatLng(activity.currentLatitude, activity.currentLongitude), 18.0f)
            )
          }
        }
      }
      // Show the next month
      3 -> {
        val activity = target as AttendanceCalendarViewActivity
        // Both calendars advance by one month so the header and the day grid show the same month;
        // for example, from March both move to April.
        activity.selectedDateCalendar.add(Calendar.MONTH, 1)
        activity.updateMonthHeader()
        val calendarView = activity.mBinding.calendarView
        calendarView.calendar.add(Calendar.MONTH, 1)
        // The grid is rebuilt only after its calendar has moved, so it lays out the new month.
        calendarView.populateDays()
      }
      4 -> {
        val activity = target as DashboardActivity
        // Nothing happens when a click came too soon after the last one.
        if (activity.isClickAllowed()) {
          // Without a valid session it shows an error toast and passes 2 to handleSessionError
          // instead of navigating.
          if (!UserSession.hasValidSession(activity)) {
            activity.showShortToast(activity.getString(R.string.something_went_wrong))
            activity.viewModel.handleSessionError(2)
          } else {
            val intent = Intent(activity, AttendanceDetailsActivity::class.java)
            // Tags the launch with navigation source AttendanceFromDashboard.
            intent.putExtra("bundle_navigate_via", "AttendanceFromDashboard")
            activity.startActivity(intent)
          }
        }
      }
      5 -> (target as MyInboxLeaveFilterFragment).dismiss()
      6 -> (target as ApplyLeaveActivity).onBackPressed()
      // Open a document chooser for images and PDFs from the hosting screen
      else -> {
        val fragment = target as DocumentPickerFragment
        val activity = fragment.activity
        // Only these three host types are handled; with any other host, or a fragment with no
        // activity (null), the click does nothing and the picker stays open.
        if (activity is ApplyLeaveActivity) {
          val applyLeaveActivity = fragment.activity as ApplyLeaveActivity
          // OPEN_DOCUMENT is limited to openable documents, and EXTRA_MIME_TYPES narrows the
          // picker to images and PDFs.
          val mimeTypes = arrayOf("image/*", "application/pdf")
          val intent = Intent("android.intent.action.OPEN_DOCUMENT")
          intent.addCategory("android.intent.category.OPENABLE")
          intent.setType("image/*|application/pdf")
          intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes)
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
          // The result goes to the leave screen's own documentLauncher, not to this fragment.
          applyLeaveActivity.documentLauncher.launch(Intent.createChooser(intent, "Select Picture"))
          // The picker is dismissed right after launching, so it is closed before the chooser
          // result comes back.
          fragment.dismiss()
        } else if (activity is RegulariseActivity) {
          // Typed as BaseActivity because resultCode and activityResultLauncher are reached
          // through that type, unlike the documentLauncher used for ApplyLeaveActivity.
          val regulariseActivity: BaseActivity = fragment.activity as RegulariseActivity
          val mimeTypes = arrayOf("image/*", "application/pdf")
          val intent = Intent("android.intent.action.OPEN_DOCUMENT")
          intent.addCategory("android.intent.category.OPENABLE")
          intent.setType("image/*|application/pdf")
          intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes)
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
          val chooser = Intent.createChooser(intent, "Select Picture")
          // resultCode (the pending request code) is set before launch, so it is already in place when the chooser returns.
          regulariseActivity.resultCode = 1002
          regulariseActivity.activityResultLauncher.launch(chooser)
          fragment.dismiss()
        } else if (activity is FeedbackFormActivity) {
          val feedbackFormActivity: BaseActivity = fragment.activity as FeedbackFormActivity
          val mimeTypes = arrayOf("image/*", "application/pdf")
          val intent = Intent("android.intent.action.OPEN_DOCUMENT")
          intent.addCategory("android.intent.category.OPENABLE")
          intent.setType("image/*|application/pdf")
          intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes)
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
          val chooser = Intent.createChooser(intent, "Select Picture")
          // Uses the same 1002 value as the regularise branch, set before launch for the same
          // reason.
          feedbackFormActivity.resultCode = 1002
          feedbackFormActivity.activityResultLauncher.launch(chooser)
          fragment.dismiss()
        }
      }
    }
  }
}
