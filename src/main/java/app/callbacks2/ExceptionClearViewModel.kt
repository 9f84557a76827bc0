/*
 * Sends one clear-exception request for a single inbox exception and exposes LiveData events for
 * screens to observe. clearException goes ahead only when canClick() allows it and the device is
 * online. It wraps the exception's keys and the chosen resolution mode in a one-entry
 * ClearExceptionRequest. It then subscribes with PayrollResultHandler for results and
 * androidx.camera.core.r_2 for failures, and both receive this view model and the resolution mode.
 */
package app.callbacks2

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.myInbox.ClearExceptionRequest
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils

class ExceptionClearViewModel(
    @JvmField val application: Application,
    @JvmField val exception: MyInboxException
) : BaseViewModel() {
    @JvmField val successEvent = MutableLiveData<Boolean>()
    @JvmField val attendanceStatusEvent = MutableLiveData<Int>()
    @JvmField val completeEvent = MutableLiveData<Boolean>()

    /**
     * Fixed list of three attendance statuses, in the order MARK_P, MARK_A, MARK_HLF.
     */
    @JvmField val markableStatuses = arrayOf(
        MyInboxException.AttendanceStatus.MARK_P,
        MyInboxException.AttendanceStatus.MARK_A,
        MyInboxException.AttendanceStatus.MARK_HLF
    )

    /**
     * resolutionMode may be null; it is passed unchanged into the request body and to both result
     * handlers.
     */
    fun clearException(resolutionMode: Int?) {
        if (this.canClick()) {
            // When offline, only a toast is shown: no request is built and no event is posted.
            if (!Utils.isInternetConnected(application)) {
                ToastUtils.showToastShort(
                    application,
                    application.getString(R.string.no_internet)
                )
            } else {
                // Arguments are positional: sort key, resolution mode, eId, the fixed values 1 and
                // an empty string, then the relation level to the logged-in user.
                val clearException = ClearExceptionRequest.ClearException(
                    exception.sortKey,
                    resolutionMode,
                    exception.eId,
                    1,
                    "",
                    exception.relationLevelWithLoginUser
                )
                // The request body always carries exactly this one entry.
                val clearExceptions = mutableListOf(clearException)
                val exceptionRequest = ClearExceptionRequest(clearExceptions)
                // The call runs on Utils.getScheduler() and its handlers run on the Android main
                // thread; addDisposable registers the subscription with this view model.
                addDisposable(
                    CAApiService.getDefaultService()
                        .clearExceptionRequest(exceptionRequest)
                        .subscribeOn(Utils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            PayrollResultHandler(this, resolutionMode, 0),
                            androidx.camera.core.r_2(this, resolutionMode, 1)
                        )
                )
            }
        }
    }
}
