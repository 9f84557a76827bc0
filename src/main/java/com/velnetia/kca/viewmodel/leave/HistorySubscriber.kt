/*
 * Handles a leave history response from the server and keeps the stored history in line with it.
 * On Success, a null or empty list, or a list with no entry whose transactionType is Taken, leads
 * to deleteLeaveHistoryFromDB. Otherwise the response goes to saveLeaveHistoryToDB. Both run on IO
 * coroutines in the view model's scope. A non-Success status or an exception posts an error state
 * named LeaveHistoryRequest and shows a toast, and progress is hidden on every path.
 */
package com.velnetia.kca.viewmodel.leave

import androidx.lifecycle.viewModelScope
import net.ellazo.RequestConfig
import com.velnetia.kca.R
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.leave.LeaveHistory
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer

class HistorySubscriber<T>(val viewModel: LeavesFragmentVM) : Consumer<T> {
    override fun accept(value: T) {
        /**
         * Model instance
         */
        val model = value as ResponseModel<*>

        try {
            if (model.status.responseStatus == "Success") {
                /**
                 * Success response
                 */
                if ((model.response as ListResponseModel<*>?)?.list.isNullOrEmpty()) {
                    // Delete all leave history from DB
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        deleteLeaveHistoryFromDB(viewModel)
                    }
                } else {
                    // The filter keeps only entries marked Taken, and null entries drop out
                    // because their transactionType is null. Example: a list holding a Taken
                    // entry, an entry of another type and a null gives a one-item list, so the
                    // branch below saves.
                    val leaveHistoryResponseList = (model
                        .response as ListResponseModel<LeaveHistory>?)
                        ?.list
                        ?.filter { leaveHistoryResponse ->
                            leaveHistoryResponse?.transactionType == "Taken"
                        } as MutableList<LeaveHistory?>

                    if (leaveHistoryResponseList.isNotEmpty()) {
                        val response = model.response as ListResponseModel<LeaveHistory>?
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            saveLeaveHistoryToDB(
                                response,
                                viewModel
                            )
                        }
                    } else {
                        // Delete all leave history from DB
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // Same outcome as the empty-list case: with no Taken entry, the stored
                            // history is deleted and leaveHistory is set to null if it held a
                            // value.
                            deleteLeaveHistoryFromDB(viewModel)
                        }
                    }
                }
            } else {
                /**
                 * Update state
                 */
                viewModel.requestState.postValue(
                    RequestConfig(
                        requestName = "LeaveHistoryRequest",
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
                    requestName = "LeaveHistoryRequest",
                    isError = true
                )
            )

            AppLogger.logCrash(e)
            ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong))
        } finally {
            // This runs after either branch and after the catch, but it does not wait for the
            // launched save or delete coroutine to finish.
            viewModel.hideProgress()
        }
    }
}
