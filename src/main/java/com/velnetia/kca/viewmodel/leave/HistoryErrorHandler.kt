/*
 * Handles a failed leave-history request by posting an error RequestConfig, hiding progress,
 * logging the crash and showing a short toast.
 */
package com.velnetia.kca.viewmodel.leave

import net.ellazo.RequestConfig
import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.functions.Consumer

class HistoryErrorHandler<T>(val viewModel: LeavesFragmentVM) : Consumer<T> {
    override fun accept(t: T) {
        // Observers of requestState learn which request failed through the name
        // "LeaveHistoryRequest".
        viewModel.requestState.postValue( // Send callback
            RequestConfig(
                requestName = "LeaveHistoryRequest",
                isError = true
            )
        )
        viewModel.hideProgress()
        // The received value must be a Throwable, because it is cast before logging.
        AppLogger.logCrash(t as Throwable)
        ToastUtils.showToastShort(
            viewModel.context, viewModel.context.getString(R.string.something_went_wrong)
        )
    }
}
