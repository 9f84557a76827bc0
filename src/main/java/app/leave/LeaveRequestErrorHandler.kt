/*
 * Handles a failed leave-request call. It hides progress, posts an error state tagged
 * LeaveRequestRequest, logs the error and shows a generic toast; the value must be a Throwable.
 */
package app.leave

import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM
import io.reactivex.functions.Consumer
import net.ellazo.RequestConfig

class LeaveRequestErrorHandler<T : Any>(private val viewModel: LeavesFragmentVM):Consumer<T> {
    override fun accept(t: T) {
        viewModel.hideProgress()
        viewModel.requestState.postValue(RequestConfig("LeaveRequestRequest", isError = true))
        AppLogger.instance.logCrash(t as Throwable)
        ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong))
    }
}
