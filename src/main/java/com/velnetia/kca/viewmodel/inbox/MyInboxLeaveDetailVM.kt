/*
 * Holds the observable state of a leave detail screen and sends a supervisor's decision on that
 * leave to the server. The two init blocks must stay in order: the first resolves the super-admin
 * approval flag from the session profile, and the second uses that flag to set up the toolbar and
 * enable actions. loadImage resolves an attachment's URL on an IO coroutine and posts it together
 * with the file name. updateLeaveStatus runs permission, date and cut-off checks before sending
 * the status through an Rx request.
 */
package com.velnetia.kca.viewmodel.inbox

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.gson.JsonObject
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.callbacks2.ResponseHandler
import app.callbacks.ViewModelCallbackHandler
import ui.adapter.ViewClickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class MyInboxLeaveDetailVM @Inject constructor(
    context: Application,
    caApiServiceWithoutHeader: CAApiService
) : BaseViewModel(), OnViewClickListener {
    @JvmField val application: Application = context
    @JvmField val apiService: CAApiService = caApiServiceWithoutHeader
    /**
     * Must be set before updateLeaveStatus, which uses its startDate for the cut-off check and
     * sends its id and relationLevelWithLoginUser; a null leave sends id -1.
     */
    @JvmField var leave: MyInboxLeave? = null
    @JvmField val toolbarState = ViewClickAdapter(this)
    @JvmField val title = ObservableField("")
    @JvmField val subtitle = ObservableField("")
    @JvmField val employeeName = ObservableField("")
    @JvmField val errorMessage = ObservableField<String>()
    @JvmField var startDate = ObservableField("")
    @JvmField var endDate = ObservableField("")
    @JvmField var leaveType = ObservableField("")
    @JvmField var leaveReason = ObservableField("")
    @JvmField var imageVisibility = ObservableInt(View.VISIBLE)
    @JvmField var statusVisibility = ObservableInt(View.GONE)
    @JvmField var unitVisibility = ObservableInt(View.VISIBLE)
    @JvmField var remarksVisibility = ObservableInt(View.GONE)
    @JvmField var transactionVisibility = ObservableInt(View.GONE)
    @JvmField val leaveUnitLabel = ObservableField("")
    @JvmField val durationText = ObservableField("")
    @JvmField val isActionEnabled = ObservableBoolean(true)
    @JvmField val isCommentEnabled = ObservableBoolean(true)

    @JvmField val statusText = ObservableField("")
    @JvmField var remarksText = ObservableField("")
    @JvmField var isLoading = ObservableBoolean(false)
    /**
     * Read and trimmed by updateLeaveStatus when it builds the request body, so a null value goes
     * out as a null adminRemarks property.
     */
    @JvmField val adminRemarks = MutableLiveData<String?>("")
    @JvmField val toastEvent = MutableLiveData<Int>()
    @JvmField val snackbarEvent = MutableLiveData<Int>()
    @JvmField val isDialogVisible = ObservableBoolean(false)
    @JvmField val imageUrl = ObservableField("")
    @JvmField val attachmentName = ObservableField("")
    @JvmField val approveEvent = MutableLiveData<Boolean>()
    @JvmField val rejectEvent = MutableLiveData<Boolean>()
    @JvmField val closeEvent = MutableLiveData(false)
    /**
     * Has no initializer here because the first init block below assigns it, and that block must
     * run before the second init reads it.
     */
    @JvmField var isSuperAdminApproval: ObservableField<Boolean?>

    init {
        // Load the cached profile from preferences when it is not in memory yet
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
        }
        val profile = UserSession.profile
        // With no profile the flag is false, which later disables actions and makes
        // updateLeaveStatus stop with a permission message.
        isSuperAdminApproval = ObservableField(if (profile != null) profile.superAdminApproveLeave else false)
    }

    @JvmField val imageLoadResult = MutableLiveData<Pair<String?, String?>>()
    /**
     * The same object as imageLoadResult under a second name, just as leaveLiveData below is the
     * same object as leaveResult.
     */
    @JvmField val imageLoadLiveData = imageLoadResult
    @JvmField val leaveResult = MutableLiveData<MyInboxLeave>()
    @JvmField val leaveLiveData = leaveResult

    init {
        // Runs after the first init, so isSuperAdminApproval is already set here; only a true
        // value enables actions, while false or null disables them.
        clickHandler = toolbarState
        toolbarState.title.set(context.getString(R.string.leave_details))
        toolbarState.centerVisibility.set(View.GONE)
        isActionEnabled.set(isSuperAdminApproval.get() == true)
    }

    /**
     * Maps a unit code to a bracketed label. For example, "SECOND_HALF_DAY" becomes the
     * leave_second_half string wrapped in parentheses, while null or an unknown code returns no
     * brackets at all.
     */
    fun formatLeaveUnit(leaveUnitType: String?): String {
        val formattedUnitType = when (leaveUnitType) {
            "FIRST_HALF_DAY" -> application.getString(R.string.leave_first_half)
            "SECOND_HALF_DAY" -> application.getString(R.string.leave_second_half)
            "FULLDAY" -> application.getString(R.string.leave_full_day)
            else -> ""
        }
        return if (formattedUnitType.isNotEmpty()) {
            "($formattedUnitType)"
        } else {
            ""
        }
    }

    /**
     * Checks connectivity on the calling thread, then fetches the URL on an IO coroutine in
     * viewModelScope, so the work is cancelled when the ViewModel is cleared.
     */
    fun loadImage(image: String?, fileName: String?) {
        if (Utils.isInternetConnected(application)) {
            showProgress()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = apiService.getDocumentUrlFromCloud(image ?: "", 1)
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        // Only a Success status posts a result; any other status or an
                        // unsuccessful HTTP response posts nothing, and the screen only sees
                        // progress end.
                        when (responseBody?.status?.responseStatus) {
                            "Success" -> {
                                // postValue is required because this runs on an IO thread; the
                                // pair carries the resolved URL and the caller's file name.
                                imageLoadResult.postValue(Pair(responseBody?.response as String?, fileName))
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.logCrash(e)
                } finally {
                    // Sits in finally so progress is hidden after success, a non-success status or
                    // an exception alike.
                    hideProgress()
                }
            }
        } else {
            ToastUtils.showToastLong(application, application.getString(R.string.no_internet))
        }
    }

    /**
     * The checks run in order: connectivity, approval permission, server versus device date, then
     * the cut-off rule for approvals only. The request is sent only when all of them pass, and
     * each failing check ends the call with its own message or event.
     */
    fun updateLeaveStatus(leaveStatus: String?) {
        if (Utils.isInternetConnected(application)) {
            // Only an explicit false stops here, and the check applies to whatever status is
            // passed.
            if (isSuperAdminApproval.get() == false) {
                showMessage(R.string.you_dont_have_permission_to_reject_leave)
                return
            }
            if (!TimeManager.validateServerAndCurrentDate(application)) {
                // Assigns with value rather than postValue, so this method must be called on the
                // main thread.
                rejectEvent.value=true
            }
            else if (leaveStatus == LeaveStatus.APPROVED.type
                && TimeManager.isRestrictedForLeaveAndExceptionAction(
                    TimeManager.getCalendarWithStartDayFromString(
                        "yyyy-MM-dd",
                        leave?.startDate
                    ), true
                )
            ) {
                // Reached only when approving a leave whose start date is restricted; other
                // statuses skip the cut-off rule.
                ToastUtils.showToastShort(
                    application,
                    application.getString(R.string._leave_cut_off_date_validation_supervisor)
                )
            } else {
                val jsonObject = JsonObject().apply {
                    addProperty("status", leaveStatus)
                    addProperty("adminRemarks", adminRemarks.value?.trim())
                    if (UserSession.profile == null) {
                        UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
                    }
                    // lastActionTakenHierarchyLevel is added only when both two-level flags on the
                    // profile are true.
                    if (UserSession.profile?.leaveApprovalTwoLevelHierarchy == true) {
                        if (UserSession.profile == null) {
                            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
                        }
                        if (UserSession.profile?.isLeaveApprovalTwoLevel == true)
                            addProperty("lastActionTakenHierarchyLevel", leave?.relationLevelWithLoginUser)
                    }
                }
                val employeeId = PreferenceUtils.getInstance(application).getInt("emp_id")
                val leaveId = leave?.id ?: -1
                showProgress()
                // Uses CAApiService.create() rather than the injected apiService and subscribes on
                // Utils.getScheduler(). Results are delivered on the main thread to
                // ResponseHandler, or to ViewModelCallbackHandler on error, and addDisposable
                // tracks the subscription.
                addDisposable(
                    CAApiService.create().updateLeaveRequest(leaveId, employeeId, jsonObject)
                        .subscribeOn(Utils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ResponseHandler(this, 0),
                            ViewModelCallbackHandler(this, 2)
                        )
                )
            }
        } else
            sendCommand(application.getString(R.string.no_internet))
    }


    /**
     * Only id 102 is handled, by setting approveEvent to true, and every other id is ignored;
     * setValue requires the main thread.
     */
    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> approveEvent.setValue(true)
        }
    }

}
