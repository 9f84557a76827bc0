/*
 * Handles a leave balance response from the server. A Success status passes the balance list to
 * saveLeaveBalanceToDB on an IO coroutine. Any other status, or an exception while reading the
 * response, posts an error state named LeaveBalanceRequest and shows a toast. Progress is hidden
 * on every path.
 */
package com.velnetia.kca.viewmodel.leave

import androidx.lifecycle.viewModelScope
import net.ellazo.RequestConfig
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer

class BalanceSubscriber<T>(val viewModel: LeavesFragmentVM) : Consumer<T> {
    /**
     * The cast below runs before the try block, so a value that is not a ResponseModel throws to
     * the caller and none of the handling here runs.
     */
    override fun accept(t: T) {
        /**
         * Model instance
         */
        val model = t as ResponseModel<*>

        try {
            // A non-success status is reported with isError set, the same way the error
            // handler reports a failed call.
            if (model.status.responseStatus == "Success") {
                /**
                 * Success response
                 */

                /**
                 * Save response to database
                 */
                @Suppress("UNCHECKED_CAST")
                val response = model.response as List<LeaveBalanceResponse>?
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The save runs in the view model's scope, so it stops if the view model is
                    // cleared; accept returns before the save finishes.
                    saveLeaveBalanceToDB(
                        response,
                        viewModel
                    )
                }

            } else {
                /**
                 * Update state
                 */
                viewModel.requestState.postValue(
                    RequestConfig(
                        requestName = "LeaveBalanceRequest",
                        isError = true
                    )
                )

                /**
                 * Error response
                 */
                ToastUtils.showToastShort(viewModel.context, model.error?.message)
            }
        } catch (e: Exception) {
            /**
             * Update state
             */
            viewModel.requestState.postValue(
                RequestConfig(
                    requestName = "LeaveBalanceRequest",
                    isError = true
                )
            )

            // Only exceptions thrown on this thread land here, such as a failed cast of the
            // response; a failure inside the launched save coroutine is not caught by this block.
            AppLogger.logCrash(e)
            ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong))
        } finally {
            viewModel.hideProgress()
        }
    }
}
