/*
 * Prepares display text for one inbox exception and handles the results of reject and clear calls.
 * In init it fills UserSession.profile from preferences if it is empty. It then fixes canApprove
 * and computes the type, date, employee id and employee name texts once. The result callbacks hide
 * progress and either post the new status through EventBus or show a toast. The time-mismatch
 * alert keeps the last dialog so that only one is open at a time.
 */
package app.callbacks2

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import app.viewmodel.BaseViewModel
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import app.model.StringPair
import org.greenrobot.eventbus.EventBus

/**
 * ViewModel for inbox exceptions.
 *
 * @property context A context.
 * @property exception An inbox to populate with.
 */
class ExceptionDetailViewModel(
    @JvmField val context: Context,
    @JvmField val exception: MyInboxException
) : BaseViewModel() {
    /**
     * Holds the most recent alert so that showTimeMismatchAlert can dismiss it before opening a
     * new one.
     */
    var dialog: AlertDialog? = null
    val exceptionTypeText = ObservableField("")
    val dateText = ObservableField<String>()
    val employeeNameText = ObservableField("")
    val employeeIdText = ObservableField("")
    val progressVisibility = ObservableField(View.GONE)
    val infoText = ObservableField("")

    val canApprove: ObservableField<Boolean>

    init {
        // Check if the logged in user may approve exceptions.
        if (UserSession.profile == null) {
            // Writes to the shared UserSession, so later readers in the same process see the
            // profile loaded from preferences.
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
        }
        val profile = UserSession.profile
        // Stays false when no profile is stored, and is fixed at construction even if the profile
        // changes later.
        canApprove = ObservableField(
            if (profile != null) profile.superAdminApproveException else false
        )

        // Show exception type, date, employee id and employee name.
        exceptionTypeText.set(if (exception.type != null && exception.exceptionName != null) {
            val exceptionType = ExceptionsResponse.exceptionMap[exception.type]
            exceptionType?.exceptionTypeValue.plus(" - ").plus(exceptionType?.exceptionName)
        } else if (exception.attStatus != null) {
            ExceptionsResponse
                .getAttStatus(exception.attStatus ?: 0)
        } else {
            context.getString(R.string.na)
        })

        dateText.set(
            try {
                // Only removes the comma after the day number; the day name, month and two-digit
                // year stay the same.
                TimeManager.changeDateFormat(
                    "EEE, d, MMM yy",
                    "EEE, d MMM yy",
                    exception.date ?: ""
                )
            } catch (e: Exception) {
                // If parsing fails, the error is logged and the raw date text is shown as
                // received.
                AppLogger.instance.logCrash(e)
                exception.date
            }.toString()
        )

        // A null or empty id shows "-".
        if(exception.employeeId.isNullOrEmpty()){
            employeeIdText.set("-")
        }else{
            employeeIdText.set(exception.employeeId)
        }
        // Only firstName is checked; when it is present, first and last name are joined with one
        // space.
        if (exception.firstName.isNullOrEmpty()){
            employeeNameText.set("-")
        }else{
            employeeNameText.set("${exception.firstName} ${exception.lastName}")
        }

    }

    /**
     * The direct clear (relation level -2) is sent at most once per click window.
     */
    fun canClearException(): Boolean = canClick()

    /**
     * The row's exception was rejected: the inbox marks it (StringPair of sort key and status).
     */
    fun onExceptionRejected(exception: MyInboxException, response: ResponseModel<*>) {
        // The exception parameter shadows the field, so the row passed in is the one updated, and
        // subscribers receive its sort key with the "Rejected" status name.
        hideProgress()
        if (response.status.responseStatus == "Success") {
            exception.status = ExceptionsResponse.ExceptionStatus.Rejected.name
            EventBus.getDefault().post(StringPair(exception.sortKey, exception.status))
        } else {
            // On a non-"Success" status, the server's error message is shown and the row keeps its
            // status.
            ToastUtils.showToastShort(context, response.status.error?.message)
        }
    }

    /**
     * Reject and clear failures are handled the same way: hide progress, log the throwable, show
     * the generic error toast.
     */
    fun onRejectExceptionFailed(error: Throwable) {
        hideProgress()
        AppLogger.instance.logCrash(error)
        ToastUtils.showToastShort(context, context.getString(R.string.something_went_wrong))
    }

    fun onClearExceptionFailed(error: Throwable) {
        hideProgress()
        AppLogger.instance.logCrash(error)
        ToastUtils.showToastShort(context, context.getString(R.string.something_went_wrong))
    }

    fun showTimeMismatchAlert() {
        dialog?.dismiss()
        // The alert's button uses NoOpClickListener.instance as its listener.
        dialog = AlertUtils.showAlertMessageWithDialog(
            context,
            context.getString(R.string.alert_server_time_mismatch),
            NoOpClickListener.instance
        )
    }
}
