/*
 * Backs the approve/reject confirmation sheet for one leave request. init picks the prompt text
 * from actionType. Cancel closes the sheet at once. Confirm sends the status through
 * updateLeaveRequest, posts an IdLabel on success, and closes the sheet after any server reply or
 * failure.
 */
package app.callbacks2

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.model.IdLabel
import app.viewmodel.BaseViewModel
import com.google.gson.JsonObject
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * ViewModel for a leave action.
 *
 * @property actionType Action to be performed - Approved/Rejected.
 * @property messageText Alert message text.
 */
class LeaveActionViewModel(
    @JvmField val context: Application,
    @JvmField val leaveId: Int,
    @JvmField val userId: Int,
    @JvmField val actionType: String
) : BaseViewModel() {
    /**
     * Starts false; it is set with value, not postValue, which works only because every write
     * happens on the main thread.
     */
    @JvmField val finishEvent = MutableLiveData<Boolean>(false)
    @JvmField val messageText = ObservableField("")

    init {
        // Only an exact match with the REJECTED type shows the reject prompt; any other actionType
        // shows the approve prompt.
        if (actionType == LeaveStatus.REJECTED.type) {
            messageText.set(context.getString(R.string.inbox_leave_reject))
        } else {
            messageText.set(context.getString(R.string.inbox_leave_approve))
        }
    }

    fun onCancelClick(view: View) {
        finishEvent.value = true
    }

    /**
     * Sends the confirmed status; on success the inbox row takes it (IdLabel) and the sheet closes.
     * userId is the approver's hierarchy level, sent as in the leave details screen.
     */
    fun onInSuccessClick(view: View) {
        // Offline returns early without setting finishEvent, so the sheet stays open for a retry.
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        val jsonObject = JsonObject().apply {
            addProperty("status", actionType)
            // The profile is read from the session or preferences but is not stored back into
            // UserSession.
            val profile = UserSession.profile ?: PreferenceUtils.getInstance(context).profileData
            // The hierarchy level is added only when both flags are exactly true; null counts as
            // false.
            if (profile?.leaveApprovalTwoLevelHierarchy == true && profile.isLeaveApprovalTwoLevel == true)
                addProperty("lastActionTakenHierarchyLevel", userId)
        }
        showProgress()
        // leaveId identifies the request and "emp_id" from preferences identifies the acting
        // employee.
        addDisposable(
            CAApiService.create().updateLeaveRequest(leaveId, PreferenceUtils.getInstance(context).getInt("emp_id"), jsonObject)
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseModel ->
                    hideProgress()
                    if (responseModel.status.responseStatus == "Success") {
                        // The posted label is the server's returned status, which is null when the
                        // response body is missing.
                        EventBus.getDefault().post(IdLabel(leaveId, responseModel.response?.status))
                    } else {
                        ToastUtils.showToastShort(context, responseModel.status.error?.message)
                    }
                    // Set in both branches, so a server-side failure also closes the sheet after
                    // its toast.
                    finishEvent.value = true
                }, {
                    // A transport or parsing error shows the generic toast and still closes the
                    // sheet.
                    hideProgress()
                    ToastUtils.showToastShort(context, context.getString(R.string.something_went_wrong))
                    finishEvent.value = true
                })
        )
    }
}
