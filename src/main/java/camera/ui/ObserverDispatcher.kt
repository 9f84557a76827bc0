/*
 * Handles LiveData emissions for many unrelated screens through one Observer implementation. Each
 * instance holds a screen object in target and an integer that picks which branch of onChanged
 * runs. Each branch casts target and the emitted value to the types it expects, then updates that
 * screen's bindings, view model, adapters, preferences or navigation. Branches keep no state in
 * this class. State they share lives in singletons such as UserSession, InAppUpdate.updateManager
 * and the preference store. A caller must pair observerType with a target of the matching class,
 * and with LiveData of the matching value type, or the casts throw.
 */
package camera.ui

import app.binding.VisitViewBinding
import analytics.AnalyticsLogger as EventLogger
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraState
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.camerax.fragments.CameraFragment
import com.velnetia.kca.common.InAppUpdate
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.model.attendance.AttendanceResponse
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse
import com.velnetia.kca.model.attendance.CheckInOutResponse
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.login.LoginResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.inbox.MyInboxExceptionActionFragment
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity
import com.velnetia.kca.view.inbox.MyInboxShiftDetailsActivity
import com.velnetia.kca.view.journeyplans.ViewVisitActivity
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.leave.LeaveEncashmentDetailsActivity
import com.velnetia.kca.view.leave.LeavesFragment
import com.velnetia.kca.view.login.SignInActivity
import com.velnetia.kca.view.more.WebViewActivity
import com.velnetia.kca.view.setting.SettingFragment
import com.velnetia.kca.view.shift.ShiftChangeRequestActivity
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamDayViewFragment
import app.ui.adapter2.ActivityDateListener
import inappupdate.FlexibleUpdateListener
import inappupdate.UpdateStateListener
import java.util.Calendar
import java.util.Date

/**
 * Observer shared by several screens; [observerType] selects which screen [target] is and how the
 * emitted value is handled.
 */
class ObserverDispatcher(@JvmField val target: Any, @JvmField val observerType: Int) : Observer<Any?> {
   /**
    * Runs on every emission and returns nothing. A type code with no branch does nothing. A
    * ClassCastException or NullPointerException from a wrong target or value cast propagates out
    * of the LiveData dispatch.
    */
   override fun onChanged(value: Any?) {
      when(this.observerType) {
         0 -> {
            // The cast is to a non-null type, so a null emission throws here before anything is
            // logged.
            val state = value as CameraState
            // The ordinal is compared against positions 0 to 4 in the declaration order of
            // CameraState.Type, and the log text names the state expected at each position. An
            // ordinal above 4 logs nothing.
            val ordinal = state.type.ordinal
            if(ordinal != 0) {
               if(ordinal != 1) {
                  if(ordinal != 2) {
                     if(ordinal != 3) {
                        if(ordinal == 4) {
                           AppLogger.instance.logState("CameraFragment CameraState CLOSED: Free camera resources")
                        }
                     } else {
                        AppLogger.instance.logState("CameraFragment CameraState CLOSING: Close camera UI")
                     }
                  } else {
                     AppLogger.instance.logState("CameraFragment CameraState OPEN: Setup Camera resources and begin processing")
                  }
               } else {
                  AppLogger.instance.logState("CameraFragment CameraState OPENING: Show the Camera UI")
               }
            } else {
               AppLogger.instance.logState("CameraFragment CameraState PENDING_OPEN: Ask the user to close other camera apps")
            }

            // The error is checked separately from the state type, so one emission that carries an
            // error writes two log lines. Error codes outside 1 to 7 are ignored.
            val error = state.error
            if(error != null) {
               when(error.code) {
                  1 -> AppLogger.instance.logState("CameraFragment CameraState ERROR_MAX_CAMERAS_IN_USE: Close another open camera in the app, or ask the user to close another camera app that's using the camera")
                  2 -> AppLogger.instance.logState("CameraFragment CameraState ERROR_CAMERA_IN_USE: Close the camera or ask user to close another camera app that's using the camera")
                  3 -> AppLogger.instance.logState("CameraFragment CameraState ERROR_OTHER_RECOVERABLE_ERROR: ")
                  4 -> AppLogger.instance.logState("CameraFragment CameraState ERROR_STREAM_CONFIG: Make sure to setup the use cases properly")
                  5 -> AppLogger.instance.logState("CameraFragment CameraState ERROR_CAMERA_DISABLED: Ask the user to enable the device's cameras")
                  6 -> AppLogger.instance.logState("CameraFragment CameraState ERROR_CAMERA_FATAL_ERROR: Ask the user to reboot the device to restore camera function")
                  7 -> AppLogger.instance.logState("CameraFragment CameraState ERROR_DO_NOT_DISTURB_MODE_ENABLED: Ask the user to disable the \"Do Not Disturb\" mode, then reopen the camera")
                  else -> {}
               }
            }
         }
         // Fills the attendance details screen for the selected date from a nullable list of daily
         // records. The loader is hidden first, so it disappears even when the user is restricted
         // or details are turned off.
         1 -> {
            val activity = target as AttendanceDetailsActivity
            val attendanceList = value as List<AttendanceResponse>?
            AppLogger.instance.logFlow("AttendanceDetailsActivity setViewModel() attendanceDetailsForSelectedDate.observe")
            activity.hideLoader()
            // Reloads the profile from preferences when the session has lost it. If it is still
            // null, the safe call below yields null, and null != true lets an unknown user through
            // as unrestricted.
            if(UserSession.profile == null) {
               UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            if(UserSession.profile?.isUserRestrictedForDetailedView != true) {
               if(UserSession.profile == null) {
                  UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
               }
               // Only an explicit false turns the section off. A null profile or null features
               // compares null == false, which is false, so details are still shown.
               val detailsDisabled = UserSession.profile?.features?.attendanceDetails == false
               if(!detailsDisabled) {
                  activity.showDetailsLayout()
                  // The selected date is turned into a dd/MM/yyyy string so that it can be matched
                  // as text against each record's date field.
                  val date = TimeManager.changeDateFormat("dd/MM/yyyy", activity.selectedDate)
                  var found = attendanceList?.firstOrNull { it.date == date }
                  // For today only, a missing exact match falls back to the first record in the
                  // list, whatever its date. For any other day a missing match leaves data null.
                  if(activity.isTodaySelected() && found == null) {
                     found = if(attendanceList != null) attendanceList.firstOrNull() else null
                  }
                  val data = found
                  val logger = AppLogger.instance
                  data?.date
                  // Every day with a record can be regularised; the status section below trims it for days with check-ins.
                  activity.sortKeyText = data?.sortKey ?: ""

                  // The status section is only filled for a day that has check-ins
                  run details@{
                     // Only a record with at least one check-in fills the status section. A null
                     // record, or one without check-ins, falls through to the branch that hides
                     // the details.
                     if(data != null && !data.checkInOutResponse.isNullOrEmpty()) {
                        // Leaves the block early when the record's date differs from the selected
                        // date, the selected date is not today and the record is not marked as a
                        // following night shift. That skips both the detail filling and the hiding
                        // below, but still reaches the selectedAttendance update after the block.
                        if(data.date != date
                              && date != TimeManager.SDF_DDMMYYYY.format(Date())
                              && data.isFollowingNightShift != true) {
                           return@details
                        }
                        activity.showAttendanceDetails(true)
                        activity.mBinding.layoutFive.visibility = View.GONE
                        val duration = data.duration
                        // A duration of "-" is treated like an empty one and replaced by the
                        // blank-time placeholder.
                        if(!duration.isNullOrEmpty() && data.duration != "-") {
                           activity.mBinding.itemFooterAttendanceCalendarException.labelText.text = data.duration
                        } else {
                           activity.mBinding.itemFooterAttendanceCalendarException.labelText.text = activity.getString(R.string.blank_time)
                        }
                        val checkInOutList = data.checkInOutResponse as MutableList<CheckInOutResponse>
                        if(checkInOutList.isNotEmpty()) {
                           checkInOutList.size
                        }
                        val attendanceAdapter = activity.attendanceAdapter()
                        val monthlyAttendance = activity.monthlyAttendance
                        // The day's status comes from the monthly map keyed by yyyy-MM-dd. Missing
                        // or empty monthly data gives "". A day missing from a non-empty map gives
                        // null.
                        val attendanceStatus: String? = if(monthlyAttendance != null) {
                           if(!monthlyAttendance.dataList.isNullOrEmpty()) {
                              val dataList = activity.monthlyAttendance?.dataList
                              dataList!![TimeManager.changeDateFormat("yyyy-MM-dd", activity.selectedDate)]?.attendance?.attendanceStatus
                           } else {
                              ""
                           }
                        } else {
                           ""
                        }
                        attendanceAdapter.setData(checkInOutList, attendanceStatus)
                        // Scrolls to the last adapter row after the new check-ins are set.
                        val adapterSize = activity.attendanceAdapter().itemCount - 1
                        activity.mBinding.rvAttendanceCheckInDetails.smoothScrollToPosition(adapterSize)
                        logger.logFlow("AttendanceDetailsActivity setExceptionStatus()")
                        val status = data.status
                        // Without an exception status the section is left as it is after logging
                        // the fields. The block is then exited, and the selectedAttendance update
                        // still runs.
                        if(status.isNullOrEmpty()) {
                           logger.logFlow("AttendanceDetailsActivity setExceptionStatus() status " + data.status
                                 + " :: type " + data.type + " :: attendanceStatus " + data.attendanceStatus
                                 + "  :: prvAttStatus " + data.prvAttStatus)
                           return@details
                        }
                        val leaveRequestId = data.leaveRequestId
                        // A leave counts when leaveRequestId is above zero, or else when
                        // leaveRequests has entries. For example, a null id becomes 0, so the list
                        // decides. An id of 12 counts as a leave on its own.
                        val hasLeave = if((leaveRequestId ?: 0) <= 0) {
                           !data.leaveRequests.isNullOrEmpty()
                        } else {
                           true
                        }
                        activity.mBinding.llAttendanceExceptionStatusT.visibility = View.VISIBLE
                        val prvAttStatus = data.prvAttStatus
                        // The previous status is preferred as the lookup key. If it has no entry
                        // in exceptionMap, the current attendanceStatus is looked up instead.
                        val statusKey = if(!prvAttStatus.isNullOrEmpty()) data.prvAttStatus else data.attendanceStatus
                        var exceptionType = ExceptionsResponse.exceptionMap[statusKey] as ExceptionsResponse.ExceptionTypes?
                        if(exceptionType == null) {
                           exceptionType = ExceptionsResponse.exceptionMap[data.attendanceStatus] as ExceptionsResponse.ExceptionTypes?
                        }
                        val exceptionText = "${exceptionType?.exceptionTypeValue} -  ${exceptionType?.exceptionName}"
                        activity.mBinding.tvAttendanceStatusTypeT.text = exceptionText
                        val sortKey = data.sortKey
                        // Normalises the sort key: trailing spaces are dropped, each dot becomes a
                        // space, and the result is trimmed. For example, "1.2. " becomes "1.2.",
                        // then "1 2 ", then "1 2". A null key becomes "".
                        activity.sortKeyText = sortKey
                              ?.let { it.trimEnd() }
                              ?.let { it.replace(".", " ").trim() }
                              ?: ""
                        val type = data.type
                        // A null type is treated as "Attendance", which picks the status title.
                        // Any other type picks the exception-type title.
                        val isAttendance = (type ?: "Attendance") == "Attendance"
                        activity.mBinding.tvAttendanceStatusTitle.text = activity.getString(if(isAttendance) R.string.status else R.string.exceptionType)
                        activity.mBinding.tvAttendanceStatus.text = ""
                        activity.mBinding.btnResubmitRegulariseT.text = activity.getString(R.string.regularise)
                        // layoutSix follows hasLeave. The apply-leave and regularise buttons below
                        // take the opposite value in the Authorized, Approved and Created
                        // branches.
                        activity.mBinding.layoutSix.visibility = if(hasLeave) 0 else 8
                        val exceptionStatus = data.status
                        // The status string is matched against the enum constant names. Authorized
                        // and Approved differ only in their header text. Created only opens the
                        // regularise/apply-leave row. Rejected turns the button into re-submit.
                        // Applied hides that button. Any other status leaves only the defaults set
                        // above.
                        if(exceptionStatus == ExceptionsResponse.ExceptionStatus.Authorized.toString()) {
                           activity.mBinding.llAttendanceStatus.visibility = View.VISIBLE
                           activity.mBinding.btnApplyLeaveForExceptionT.visibility = if(hasLeave) 8 else 0
                           activity.mBinding.btnResubmitRegulariseT.visibility = if(hasLeave) 8 else 0
                           activity.mBinding.layoutHeaderAttendance.statusView.text = activity.getString(R.string.authorized)
                           val attStatus = ExceptionsResponse.getAttStatus(data.attendanceStatus)
                           activity.mBinding.tvAttendanceStatus.text = attStatus
                           activity.mBinding.layoutHeaderAttendance.statusView.setBackgroundColor(ContextCompat.getColor(activity, R.color.approved))
                        } else if(exceptionStatus == ExceptionsResponse.ExceptionStatus.Approved.toString()) {
                           activity.mBinding.llAttendanceStatus.visibility = View.VISIBLE
                           activity.mBinding.btnApplyLeaveForExceptionT.visibility = if(hasLeave) 8 else 0
                           activity.mBinding.btnResubmitRegulariseT.visibility = if(hasLeave) 8 else 0
                           activity.mBinding.layoutHeaderAttendance.statusView.text = activity.getString(R.string.approved)
                           val attStatus = ExceptionsResponse.getAttStatus(data.attendanceStatus)
                           activity.mBinding.tvAttendanceStatus.text = attStatus
                           activity.mBinding.layoutHeaderAttendance.statusView.setBackgroundColor(ContextCompat.getColor(activity, R.color.approved))
                        } else if(exceptionStatus == ExceptionsResponse.ExceptionStatus.Created.toString()) {
                           activity.mBinding.llRegulariseApplyLeaveLayoutT.visibility = View.VISIBLE
                           activity.mBinding.btnApplyLeaveForExceptionT.visibility = if(hasLeave) 8 else 0
                        } else if(exceptionStatus == ExceptionsResponse.ExceptionStatus.Rejected.toString()) {
                           activity.mBinding.llRegulariseApplyLeaveLayoutT.visibility = View.VISIBLE
                           activity.mBinding.btnApplyLeaveForExceptionT.visibility = if(hasLeave) 8 else 0
                           activity.mBinding.llAttendanceStatus.visibility = View.VISIBLE
                           activity.mBinding.btnResubmitRegulariseT.text = activity.getString(R.string.re_submit)
                           activity.mBinding.btnResubmitRegulariseT.visibility = View.VISIBLE
                           activity.mBinding.layoutHeaderAttendance.statusView.text = activity.getString(R.string.ex_rejected)
                           activity.mBinding.layoutHeaderAttendance.statusView.setBackgroundColor(ContextCompat.getColor(activity, R.color.rejected))
                        } else if(exceptionStatus == ExceptionsResponse.ExceptionStatus.Applied.toString()) {
                           activity.mBinding.llRegulariseApplyLeaveLayoutT.visibility = View.VISIBLE
                           activity.mBinding.llAttendanceStatus.visibility = View.VISIBLE
                           activity.mBinding.btnResubmitRegulariseT.visibility = View.GONE
                           activity.mBinding.layoutHeaderAttendance.statusView.text = activity.getString(R.string.submitted)
                           activity.mBinding.layoutHeaderAttendance.statusView.setBackgroundColor(ContextCompat.getColor(activity, R.color.applied))
                        }
                        return@details
                     }
                     // Reached when no record with check-ins was used. The details are hidden, and
                     // the no-check-in layout is shown only when today is selected.
                     activity.showAttendanceDetails(false)
                     if(activity.isTodaySelected()) {
                        if(activity.mBinding.layoutFive.visibility != View.VISIBLE) {
                           activity.mBinding.layoutFive.visibility = View.VISIBLE
                        }
                     }
                  }

                  // Runs for any found record, whichever way the block above ended. It builds the
                  // selectedAttendance that updateAttendanceView reads, so that call must come
                  // after the assignment.
                  if(data != null) {
                     val type = data.type
                     val attendanceStatus = data.attendanceStatus
                     val lId = data.lId
                     val sortKey = data.sortKey
                     val leaveRequestId = data.leaveRequestId
                     val prvAttStatus = data.prvAttStatus
                     val holiday = data.holiday
                     val leaveRequests = data.leaveRequests
                     val attendance = MonthlyAttendanceResponse.MonthlyAttendance.Attendance(type, attendanceStatus,
                           leaveId = lId.toString(), sortKey = sortKey, leaveRequestId = leaveRequestId,
                           prvAttStatus = prvAttStatus, leaveRequests = leaveRequests)
                     // A null attendanceStatus is compared as "", so it never counts as a weekly
                     // off.
                     val isWeeklyOff = (attendanceStatus ?: "") == ExceptionsResponse.ExceptionTypes.WEEKLY_OFF.exceptionType
                     activity.selectedAttendance = MonthlyAttendanceResponse.MonthlyAttendance(attendance, holiday, isWeeklyOff)
                     activity.updateAttendanceView()
                  }
               }
            }
         }
         // The value must be a non-null Boolean. Only true confirms the check-out; false does
         // nothing.
         2 -> {
            val fragment = target as CheckOutConfirmationFragment
            if(value as Boolean) {
               fragment.onCheckOutConfirmed()
            }
         }
         // Starts an in-app update of the kind emitted. Null or any other AppUpdate value does
         // nothing.
         3 -> {
            val activity = target as DashboardActivity
            val update = value as InAppUpdate.AppUpdate?
            if(update == InAppUpdate.AppUpdate.IMMEDIATE) {
               val appUpdateManager = activity.appUpdateManager()
               AppLogger.instance.logEvent("InAppUpdate setImmediateUpdate()")
               // The listener runs only when the update-info task succeeds, so nothing happens
               // here if the lookup fails.
               appUpdateManager.appUpdateInfo.addOnSuccessListener(inappupdate.ImmediateUpdateListener(appUpdateManager, activity))
            } else if(update == InAppUpdate.AppUpdate.FLEXIBLE) {
               val appUpdateManager = activity.appUpdateManager()
               val logger = AppLogger.instance
               logger.logEvent("InAppUpdate setFlexibleUpdate()")
               // The new install-state listener is stored in the shared InAppUpdate.updateManager
               // field and then read back to register it. Each FLEXIBLE emission creates and
               // registers another listener.
               InAppUpdate.updateManager = UpdateStateListener(activity, appUpdateManager)
               appUpdateManager.appUpdateInfo.addOnSuccessListener(FlexibleUpdateListener(appUpdateManager, activity))
               val flexibleInstallStateUpdatedListener = InAppUpdate.updateManager
               if(flexibleInstallStateUpdatedListener != null) {
                  logger.logEvent("InAppUpdate setFlexibleUpdate() registerListener")
                  appUpdateManager.registerListener(flexibleInstallStateUpdatedListener)
               }
            }
         }
         // Fills the regularise screen from an exception response. A null response finishes the
         // activity instead.
         4 -> {
            val regularise = target as RegulariseActivity
            val response = value as ExceptionsResponse?
            if(response != null) {
               // Stored first because every later step in this branch reads
               // regularise.exceptionsDetails rather than the local response.
               regularise.exceptionsDetails = response
               regularise.mDataBinding.leaveList.setHasFixedSize(true)
               regularise.mDataBinding.leaveList.adapter = regularise.exceptionInOutDetailsAdapter
               val exceptionData = regularise.exceptionInOutDetailsAdapter
               val checkInOut = response.checkInOut
               // Items are cleared before refilling, so a repeated emission replaces the check-in
               // rows rather than appending to them.
               exceptionData.items.clear()
               if(!checkInOut.isNullOrEmpty()) {
                  exceptionData.items.addAll(checkInOut)
               }
               exceptionData.notifyDataSetChanged()
               val checkInOutVisibility = regularise.viewModel.checkInOutVisibility
               // Only hides the check-in section when it is empty. This branch never sets it back
               // to shown.
               if(response.checkInOut.isNullOrEmpty()) {
                  checkInOutVisibility.set(8)
               }

               val documentUrl = regularise.exceptionsDetails.documentUrl
               val documentUrlList = ArrayList<UploadedDocumentUrl>()
               if(!documentUrl.isNullOrEmpty()) {
                  // documentUrl is a comma-separated list. Each piece becomes one entry whose name
                  // and type are the text after the last '/'. For example, "a/b/x.pdf,y.png" gives
                  // names "x.pdf" and "y.png", and "y.png" keeps the whole piece as its path.
                  val urls = documentUrl.split(",")
                  if(urls.isNotEmpty()) {
                     for(file in urls) {
                        val name = file.substringAfterLast('/')
                        documentUrlList.add(UploadedDocumentUrl(relativeFilePath = file, fileName = name, type = name))
                     }
                  }
               }
               if(documentUrlList.isEmpty()) {
                  regularise.viewModel.documentVisibility.set(8)
               } else {
                  regularise.viewModel.documentVisibility.set(0)
               }
               // The preview adapter is made read-only before the documents are handed to it.
               regularise.documentPreviewAdapter.isReadOnly = true
               regularise.documentPreviewAdapter.setDocuments(documentUrlList)

               // The "regularise" path turns on editing and hides the approver and action
               // controls, showing status only for Rejected. Any other navigateVia value shows the
               // approver and action controls, then adjusts them by status further down.
               if(regularise.navigateVia == "regularise") {
                  val regulariseVM = regularise.viewModel
                  val details = regularise.exceptionsDetails
                  regulariseVM.exceptionsResponse = details
                  if(details.status == ExceptionsResponse.ExceptionStatus.Rejected.toString()) {
                     regulariseVM.statusVisibility.set(0)
                     regulariseVM.status.set(regulariseVM.context.getString(R.string.ex_rejected))
                     regulariseVM.progress2.setValue(ContextCompat.getColor(regulariseVM.context, R.color.rejected))
                  } else {
                     regulariseVM.statusVisibility.set(8)
                  }
                  regulariseVM.resubmitVisibility.set(8)
                  regulariseVM.approverVisibility.set(8)
                  regulariseVM.actionVisibility.set(8)
                  regulariseVM.editVisibility.set(0)
                  // Sets the document section to 0 on this path, which replaces the value chosen
                  // from the parsed document list above.
                  regulariseVM.documentVisibility.set(0)
                  regulariseVM.setExceptionDetails(details)
               } else {
                  val regulariseVM = regularise.viewModel
                  val details = regularise.exceptionsDetails
                  regulariseVM.exceptionsResponse = details
                  regulariseVM.statusVisibility.set(0)
                  regulariseVM.resubmitVisibility.set(8)
                  regulariseVM.approverVisibility.set(0)
                  regulariseVM.actionVisibility.set(0)
                  regulariseVM.editVisibility.set(8)
                  regulariseVM.setExceptionDetails(details)
                  val authorized = ExceptionsResponse.ExceptionStatus.Authorized
                  // Only Authorized and Approved show the attendance status, and its text goes
                  // into documentLabel.
                  if(details.status != authorized.toString()
                        && details.status != ExceptionsResponse.ExceptionStatus.Approved.toString()) {
                     regulariseVM.attStatusVisibility.set(8)
                  } else {
                     regulariseVM.attStatusVisibility.set(0)
                     regulariseVM.documentLabel.set(ExceptionsResponse.getAttStatus(details.attStatus))
                  }
                  val applied = ExceptionsResponse.ExceptionStatus.Applied
                  // The admin remark is shown for every status other than Applied and Created,
                  // including a null status. "na" stands in when the remark is empty.
                  if(details.status != applied.toString()
                        && details.status != ExceptionsResponse.ExceptionStatus.Created.toString()) {
                     regulariseVM.adminRemarkVisibility.set(0)
                     val adminRemark = details.adminRemark
                     if(!adminRemark.isNullOrEmpty()) {
                        regulariseVM.comments.set(details.adminRemark)
                     } else {
                        regulariseVM.comments.set(regulariseVM.context.getString(R.string.na))
                     }
                  }
                  val empRemark = details.empRemark
                  if(!empRemark.isNullOrEmpty()) {
                     regulariseVM.extraInfo.set(details.empRemark)
                  } else {
                     regulariseVM.extraInfo.set(regulariseVM.context.getString(R.string.na))
                  }
                  val updateOn = details.updateOn
                  if(!updateOn.isNullOrEmpty()) {
                     // Reformats the update date from dd/MM/yyyy to "EEE, d MMM yy". An empty or
                     // null value shows the "na" text instead.
                     regulariseVM.documentName.set(TimeManager.changeDateFormat("dd/MM/yyyy", "EEE, d MMM yy", details.updateOn))
                  } else {
                     regulariseVM.documentName.set(regulariseVM.context.getString(R.string.na))
                  }
                  val updatedBy = details.updatedBy
                  if(!updatedBy.isNullOrEmpty()) {
                     regulariseVM.documentUrlText.set(details.updatedBy)
                  } else {
                     regulariseVM.documentUrlText.set(regulariseVM.context.getString(R.string.na))
                  }
                  // Overrides the defaults set at the start of this path, one status at a time.
                  // PartiallyApproved is handled only here. A status that matches none of the
                  // names keeps those defaults.
                  if(details.status != null) {
                     val status = details.status
                     if(status == authorized.toString()) {
                        regulariseVM.actionVisibility.set(8)
                        regulariseVM.statusVisibility.set(0)
                        regulariseVM.resubmitVisibility.set(8)
                        regulariseVM.status.set(regulariseVM.context.getString(R.string.authorized))
                        regulariseVM.progress2.setValue(ContextCompat.getColor(regulariseVM.context, R.color.approved))
                     } else if(status == ExceptionsResponse.ExceptionStatus.Approved.toString()) {
                        regulariseVM.actionVisibility.set(8)
                        regulariseVM.statusVisibility.set(0)
                        regulariseVM.approverVisibility.set(0)
                        regulariseVM.resubmitVisibility.set(8)
                        regulariseVM.status.set(regulariseVM.context.getString(R.string.approved))
                        regulariseVM.progress2.setValue(ContextCompat.getColor(regulariseVM.context, R.color.approved))
                     } else if(status == ExceptionsResponse.ExceptionStatus.PartiallyApproved.toString()) {
                        regulariseVM.actionVisibility.set(8)
                        regulariseVM.statusVisibility.set(0)
                        regulariseVM.approverVisibility.set(0)
                        regulariseVM.resubmitVisibility.set(8)
                        regulariseVM.status.set(regulariseVM.context.getString(R.string.partially_approved))
                        regulariseVM.progress2.setValue(ContextCompat.getColor(regulariseVM.context, R.color.approved))
                     } else if(status == applied.toString()) {
                        regulariseVM.actionVisibility.set(8)
                        regulariseVM.resubmitVisibility.set(4)
                        regulariseVM.statusVisibility.set(0)
                        regulariseVM.status.set(regulariseVM.context.getString(R.string.submitted))
                        regulariseVM.approverVisibility.set(0)
                        regulariseVM.progress2.setValue(ContextCompat.getColor(regulariseVM.context, R.color.applied))
                     } else if(status == ExceptionsResponse.ExceptionStatus.Rejected.toString()) {
                        regulariseVM.actionVisibility.set(0)
                        regulariseVM.statusVisibility.set(0)
                        regulariseVM.resubmitVisibility.set(0)
                        regulariseVM.submitVisibility.set(8)
                        regulariseVM.actionText.set(regulariseVM.context.getString(R.string.re_submit))
                        regulariseVM.approverVisibility.set(8)
                        regulariseVM.status.set(regulariseVM.context.getString(R.string.ex_rejected))
                        regulariseVM.progress2.setValue(ContextCompat.getColor(regulariseVM.context, R.color.rejected))
                     } else if(status == ExceptionsResponse.ExceptionStatus.Created.toString()) {
                        regulariseVM.actionText.set(regulariseVM.context.getString(R.string.regularise))
                        regulariseVM.actionVisibility.set(0)
                        regulariseVM.statusVisibility.set(8)
                        regulariseVM.approverVisibility.set(8)
                        regulariseVM.resubmitVisibility.set(8)
                     }
                  }
               }

               // Shift display is decided from the first check-in record only, and runs on both
               // paths. An empty or null list leaves these fields unchanged.
               val regulariseVM = regularise.viewModel
               val exceptionsCheckInOutData = regularise.exceptionsDetails
               val checkInOutList = exceptionsCheckInOutData.checkInOut
               if(checkInOutList != null && !checkInOutList.isEmpty()) {
                  // A shift-type record hides the shift time and tolerance and takes the
                  // flexible-core-hours flag from the record. Otherwise the shift time is shown
                  // and the tolerance flag is copied.
                  if(checkInOutList[0].shiftType) {
                     regulariseVM.showShiftTime.set(false)
                     regulariseVM.hasTolerance.set(false)
                     if(checkInOutList[0].flexibleCoreHours) {
                        regulariseVM.hasFlexibleCoreHours.set(true)
                     } else {
                        regulariseVM.hasFlexibleCoreHours.set(false)
                     }
                  } else {
                     regulariseVM.showShiftTime.set(true)
                     if(checkInOutList[0].tolerance) {
                        regulariseVM.hasTolerance.set(true)
                     } else {
                        regulariseVM.hasTolerance.set(false)
                     }
                     val type = exceptionsCheckInOutData.type
                     val mis = ExceptionsResponse.ExceptionTypes.MIS
                     // The exception type may arrive in either of its two forms, so it is compared
                     // against both exceptionTypeValue and exceptionType. MIS hides the shift
                     // time; IAD fills the time sum.
                     if(type == mis.exceptionTypeValue || type == mis.exceptionType) {
                        regulariseVM.showShiftTime.set(false)
                     } else {
                        val iad = ExceptionsResponse.ExceptionTypes.IAD
                        if(type == iad.exceptionTypeValue || type == iad.exceptionType) {
                           val checkInOutTimeSum = checkInOutList[0].checkInOutTimeSum
                           if(!checkInOutTimeSum.isNullOrEmpty()) {
                              // Trims the seconds off the stored sum. For example, "08:30:15"
                              // becomes "08:30".
                              regulariseVM.checkInOutTimeSum.set(TimeManager.changeDateFormat("HH:mm:ss", "HH:mm",
                                    checkInOutList[0].checkInOutTimeSum))
                           } else {
                              AppLogger.instance
                           }
                        } else {
                           AppLogger.instance.d("RegulariseVM exceptionsCheckInOutData.type " + exceptionsCheckInOutData.type)
                        }
                     }
                  }
               }
            } else {
               regularise.finish()
            }
         }
         // True focuses the header container and then the search field, shows the cursor and opens
         // the keyboard. False only hides the keyboard.
         5 -> {
            val activity = target as MyInboxActivity
            if(value as Boolean) {
               activity.dataBinding.layoutHeaderInbox.container.requestFocus()
               activity.dataBinding.layoutHeaderInbox.searchInput.requestFocus()
               activity.dataBinding.layoutHeaderInbox.searchInput.setCursorVisible(true)
               Utils.showKeyboard(activity)
            } else {
               Utils.hideKeyboard(activity)
            }
         }
         // Any emission dismisses the dialog, whatever its value, null included.
         6 -> {
            val fragment = target as MyInboxExceptionActionFragment
            fragment.dismiss()
         }
         // Any emission closes the screen; the value is not read.
         7 -> {
            val activity = target as MyInboxExceptionDetailsActivity
            activity.finish()
         }
         8 -> {
            val activity = target as MyInboxShiftDetailsActivity
            // Only true closes the screen; the inbox reloads its shift list on RESULT_OK.
            if(value as Boolean) {
               activity.setResult(android.app.Activity.RESULT_OK)
               activity.finish()
            }
         }
         // Shows the visit's transactions and their total time. A null or empty list hides both
         // the list and the status text.
         9 -> {
            val activity = target as ViewVisitActivity
            val transactions = value as List<AttendanceTransactionResponse?>?
            if((transactions?.size ?: 0) > 0) {
               activity.mBinding.listLayout.visibility = View.VISIBLE
               (activity.mBinding as VisitViewBinding).statusTextView.visibility = View.VISIBLE
               val visitDetailsAdapter = activity.visitTransactionsAdapter
               visitDetailsAdapter.visit = activity.visit
               visitDetailsAdapter.responses.clear()
               if(!transactions.isNullOrEmpty()) {
                  // Null entries are left out of the adapter. The duration loop below still walks
                  // the original list, where a null entry only breaks a pair.
                  visitDetailsAdapter.responses.addAll(transactions.filterNotNull())
               }
               visitDetailsAdapter.notifyDataSetChanged()
               try {
                  val visit = visitDetailsAdapter.visit
                  // Finds the start of the day after the visit date. A parse or lookup failure is
                  // caught and logged, and isVisitable then keeps its previous value.
                  val nextDay = TimeManager.getNextDayCalendarWithStartOfDay(
                        TimeManager.getCalendarFromString("dd/MM/yyyy", visit?.date))
                  // The visit is marked visitable when any transaction time is later than the
                  // start of the following day. A null time counts as 0 and never matches.
                  val nextDayTransaction = visitDetailsAdapter.responses.firstOrNull {
                     (it?.time ?: 0L) > nextDay.timeInMillis
                  }
                  visitDetailsAdapter.isVisitable = nextDayTransaction != null
               } catch(e: Exception) {
                  AppLogger.instance.i(e)
               }
               val viewModel = activity.viewModel
               var totalSeconds: Long
               if(transactions != null) {
                  val size = transactions.size
                  totalSeconds = 0L
                  // Adds one span for each txnType 1 entry that is immediately followed by a
                  // txnType 0 entry. For example, types [1,0,1,0] give two spans. [1,1,0] gives
                  // one span, from the second entry. A trailing 1 with no partner adds nothing.
                  for(i in 0 until size) {
                     val checkIn = transactions[i]
                     if(checkIn?.txnType == 1) {
                        val next = i + 1
                        if(next < transactions.size) {
                           val checkOut = transactions[next]
                           if(checkOut?.txnType == 0) {
                              val start = checkIn.time ?: 0L
                              // A missing check-out time falls back to the start time, so that
                              // pair adds zero.
                              val end = checkOut.time ?: start
                              totalSeconds += TimeManager.getSecondsDifferenceInBetweenMills(start, end)
                           }
                        }
                     }
                  }
               } else {
                  totalSeconds = 0L
               }
               if(totalSeconds > 0L) {
                  // The summed difference is multiplied by 1000 before it is formatted. A total of
                  // zero or less shows "00:00" instead.
                  viewModel.totalDuration.set(TimeManager.convertMillisecondsIntoHMAsString(totalSeconds * 1000))
               } else {
                  viewModel.totalDuration.set("00:00")
               }
            } else {
               activity.mBinding.listLayout.visibility = View.GONE
               (activity.mBinding as VisitViewBinding).statusTextView.visibility = View.GONE
            }
         }
         // The emitted value is ignored. Each emission hides the keyboard and opens a new date
         // picker set to today, with listener mode 1.
         10 -> {
            val activity = target as ApplyLeaveActivity
            Utils.hideKeyboard(activity)
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(activity, R.style.DatePickerTheme, ActivityDateListener(calendar, activity, 1), year,
                  month, day)
            // The earliest date comes from the stored "created_at" value. setDatePickerLimits runs
            // after it and can change the limits again before the dialog is shown.
            dialog.datePicker.minDate = PreferenceUtils.getInstance(activity).getLong("created_at")
            activity.viewModel.setDatePickerLimits(dialog)
            dialog.show()
         }
         // Maps the encashment status onto the approve button's text and colour. Any non-null
         // status hides the cancel button, even one that matches no case. Matching is
         // case-sensitive, so only "Closed" in that exact case is recognised. A null response or
         // status changes nothing.
         11 -> {
            val activity = target as LeaveEncashmentDetailsActivity
            val response = value as LeaveEncashmentResponse?
            if(response != null) {
               val status = response.status
               if(status != null) {
                  activity.mBinding.cancelButton.visibility = View.GONE
                  when(status) {
                     "SUBMITTED" -> {
                        activity.mBinding.approveButton.text = activity.getString(R.string.submitted)
                        activity.mBinding.approveButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.submit_bg_color))
                     }
                     "WITHDRAWN" -> {
                        activity.mBinding.approveButton.text = activity.getString(R.string.withdrawn)
                        activity.mBinding.approveButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.submit_bg_color))
                     }
                     "REJECTED" -> {
                        activity.mBinding.approveButton.text = activity.getString(R.string.ex_rejected)
                        activity.mBinding.approveButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.coral_red))
                     }
                     "APPROVED" -> {
                        activity.mBinding.approveButton.text = activity.getString(R.string.approved)
                        activity.mBinding.approveButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.approved))
                     }
                     "Closed" -> {
                        activity.mBinding.approveButton.text = activity.getString(R.string.closed)
                        activity.mBinding.approveButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.approved))
                     }
                     else -> {}
                  }
               }
            }
         }
         // A non-null list replaces the adapter items and resets the selection to the first row. A
         // null list leaves the items as they are. The empty message is refreshed in both cases.
         12 -> {
            val fragment = target as LeavesFragment
            @Suppress("UNCHECKED_CAST")
            val leaves = value as List<LeaveRequest>?
            if(leaves != null) {
               fragment.leaveRequestAdapter.clearItems()
               if(leaves.size > 0) {
                  fragment.leaveRequestAdapter.addItems(leaves)
               }
               fragment.selectedPosition = 0
            }
            fragment.updateEmptyMessage(1)
         }
         // A string template writes a null email as the text "null" into the analytics bundle.
         13 -> {
            val activity = target as SignInActivity
            if(value as Boolean) {
               AppLogger.instance.logEvent("SignInActivity offlineSignIn.observe login successful")
               val bundle = Bundle()
               bundle.putString("USER_SIGN_IN_EMAIL", "${activity.viewModel.email.get()}")
               EventLogger.logEvent(activity.applicationContext, "EVENT_OFFLINE_SIGN_IN_SUCCESS", bundle)
               activity.navigateToDashboard()
            } else {
               AppLogger.instance.logEvent("SignInActivity offlineSignIn.observe login failed")
               activity.showLongToast(activity.getString(R.string.sign_in_failed))
               val bundle = Bundle()
               bundle.putString("USER_SIGN_IN_EMAIL", "${activity.viewModel.email.get()}")
               bundle.putString("USER_SIGN_IN_FAILED_MSG", activity.getString(R.string.sign_in_failed))
               EventLogger.logEvent(activity.applicationContext, "EVENT_OFFLINE_SIGN_IN_FAILED", bundle)
            }
         }
         // Handles a successful sign-in: it stores the session tokens and account flags, logs the
         // event and opens the dashboard as a new task. A null login payload only hides the
         // progress indicator.
         14 -> {
            val activity = target as WebViewActivity
            val loginData = value as LoginResponse.LoginData?
            val logger = AppLogger.instance
            logger.logEvent("WebViewActivity signInResponseSuccess.observe")
            activity.viewModel.hideProgress()
            logger.logEvent("WebViewActivity onSignInSuccessful()")
            if(loginData != null) {
               logger.logEvent("WebViewActivity login data received")
               val preferences = PreferenceUtils.getInstance(activity)
               val savedEmpId = preferences.getString("custom:empuserId")
               val loginEmpId = loginData.idToken?.payload?.customUserId ?: ""
               logger.logEvent("WebViewActivity onSignInSuccessful() savedEmpId $savedEmpId :: loginEmpId $loginEmpId")
               // Stored data is wiped when no employee id was saved or a different one signs in. A
               // missing id in the login payload compares as "". The wipe runs before the new
               // tokens are written, so the clearing cannot erase them.
               if(savedEmpId.length == 0 || savedEmpId != loginEmpId) {
                  logger.logEvent("WebViewActivity onSignInSuccessful() Clear data")
                  preferences.clearCache()
                  AppDatabase.clearDatabase()
                  CheckInOutUtils.stopBackgroundWorkForLocation(activity.applicationContext)
               }
               preferences.setString("token", loginData.idToken?.jwtToken)
               preferences.setString("refresh_token", loginData.refreshToken?.token)
               preferences.setString("custom:empuserId", loginData.idToken?.payload?.customUserId.toString())
               preferences.setString("custom:X-AccountID", loginData.idToken?.payload?.customXAccountID.toString())
               preferences.setString("encrypted_emp_password", "")
               // Missing payload flags are stored as false.
               val phoneNumVerified = loginData.idToken?.payload?.phoneNumberVerified ?: false
               preferences.setBoolean("phone_number_verified", phoneNumVerified)
               val adUser = loginData.idToken?.payload?.adUser ?: false
               preferences.setBoolean("ad_user", adUser)
               val bundle = Bundle()
               bundle.putString("USER_SIGN_IN_EMAIL", "${activity.viewModel.emailData.value}")
               bundle.putString("USER_ID", loginData.idToken?.payload?.customUserId.toString())
               EventLogger.logEvent(activity.applicationContext, "EVENT_SIGN_IN_SUCCESS", bundle)
               // The logged-in flag is written before the dashboard starts and this screen
               // finishes.
               PreferenceUtils.getInstance(activity).setBoolean("is_user_logged_in", true)
               val intent = Intent(activity, DashboardActivity::class.java)
               intent.flags = 335544320
               activity.startActivity(intent)
               activity.finish()
            }
         }
         // Only true disables the toolbar and then dismisses the dialog.
         15 -> {
            val fragment = target as SettingFragment
            if(value as Boolean) {
               fragment.viewModel.toolbar.isEnabled.value = false
               fragment.dismiss()
            }
         }
         16 -> {
            val activity = target as ShiftChangeRequestActivity
            val message = value as String?
            if(!message.isNullOrEmpty()) {
               ToastUtils.showToast(activity, message)
               activity.viewModel.responseMessage.value = ""
               activity.setResult(android.app.Activity.RESULT_OK)
               activity.finish()
            }
         }
      }
   }
}
