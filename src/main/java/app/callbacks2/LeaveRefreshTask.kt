/*
 * A TimerTask that loads one page of supervisor leave requests into MyInboxVM when the timer
 * fires. When offline it shows a toast and posts an error RequestConfig. networkErrorEvent is
 * posted with postValue because the timer's own thread runs the task. Online results go to
 * LeaveListResponseHandler, and failures go to ErrorConsumer.
 */
package app.callbacks2

import io.reactivex.android.schedulers.AndroidSchedulers

import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.inbox.LeaveListResponseHandler
import com.velnetia.kca.viewmodel.inbox.MyInboxVM
import java.util.TimerTask
import net.ellazo.RequestConfig

/**
 * Task which requests the inbox leave list.
 *
 * @property viewModel MyInbox ViewModel.
 * @property page Page number.
 * @property searchKey Search query.
 */
class LeaveRefreshTask(
    val viewModel: MyInboxVM,
    val forceRefresh: Boolean,
    val hasPending: Boolean,
    val page: Int,
    val searchKey: String
) : TimerTask() {

    override fun run() {
        if (!Utils.isInternetConnected(viewModel.context)) {
            ToastUtils.showToastShort(
                viewModel.context,
                viewModel.context.getString(R.string.no_internet)
            )
            // Report the failed request.
            viewModel.networkErrorEvent.postValue(
                RequestConfig("MyInboxLeaveRequest", true)
            )
        } else {
            // Show progress while loading.
            if (!forceRefresh) {
                // A forced refresh never shows progress. Otherwise progress appears when the list
                // is null or empty, a pending flag is set, or a later page (page > 0) is loaded.
                if (viewModel.leaveList.value.isNullOrEmpty() ||
                    hasPending || page > 0
                ) {
                    viewModel.showProgress()
                }
            }
            // Make network request.
            viewModel.addDisposable(
                viewModel.caApiServiceWithoutHeader
                    .getSupervisorLeaveRequestList(
                        PreferenceUtils.getInstance(viewModel.context)
                            .getInt("emp_id"),
                        page,
                        viewModel.leaveIds,
                        true,
                        searchKey,
                        2,
                        10
                    )
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        LeaveListResponseHandler<Any>(page, viewModel),
                        ErrorConsumer<Throwable>(viewModel)
                    )
            )
        }
    }
}
