/*
 * Fetches one page of leave requests for the stored employee id, ten per page, on a timer thread.
 * Results reach LeaveResponseConsumer or LeaveRequestErrorHandler on the main thread.
 */
package app.leave

import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.leave.LeaveResponseConsumer
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM
import io.reactivex.android.schedulers.AndroidSchedulers
import net.ellazo.RequestConfig
import java.util.TimerTask

/**
 * Loads a page of the employee's leave requests, or reports that there is no connection.
 */
class LeaveRequestTask(
    private val viewModel: LeavesFragmentVM,
    private val forceRefresh: Boolean,
    private val pendingRefresh: Boolean,
    private val page: Int
) : TimerTask() {

    override fun run() {
        if (!Utils.isInternetConnected(viewModel.context)) {
            ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.no_internet))
            // postValue is used because a TimerTask runs on the timer's own thread, not the main
            // thread.
            viewModel.requestState.postValue(RequestConfig("LeaveRequestRequest", true))
            return
        }
        // A forced refresh never clears the list. Otherwise the list is cleared when it is null or
        // empty, a refresh is pending, or page is above 0; for example, page 2 clears.
        if (!forceRefresh) {
            if (viewModel.leaveRequestList.value.isNullOrEmpty() || pendingRefresh || page > 0) {
                viewModel.clearLeaveRequests()
            }
        }
        // Disposing the earlier subscription first means an answer to an older request is no
        // longer delivered.
        viewModel.encashDisposable?.dispose()
        viewModel.encashDisposable =
            viewModel.apiService.getLeaveEmployeeRequestList(
                PreferenceUtils.getInstance(viewModel.context).getInt("emp_id"),
                page,
                viewModel.statusFilter,
                10,
                2
            )
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LeaveResponseConsumer(viewModel, page), LeaveRequestErrorHandler<Throwable>(viewModel))

        // Registers the new subscription with the view model, alongside the encashDisposable
        // field.
        viewModel.addDisposable(viewModel.encashDisposable)
    }
}
