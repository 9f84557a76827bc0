/*
 * Handles a failed leave balance request: it posts an error state named LeaveBalanceRequest to the
 * view model, hides the progress and shows a short generic failure toast.
 */
package com.velnetia.kca.viewmodel.leave

import net.ellazo.RequestConfig
import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import io.reactivex.functions.Consumer

class BalanceErrorHandler<T>(val viewModel: LeavesFragmentVM) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.requestState.postValue( // Send callback
            RequestConfig(
                requestName = "LeaveBalanceRequest",
                isError = true
            )
        )
        viewModel.hideProgress()
        ToastUtils.showToastShort(
            viewModel.context, viewModel.context.getString(R.string.something_went_wrong)
        )
    }
}
