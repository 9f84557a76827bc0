/*
 * Handles the success emission of a leave-request list call for LeavesFragmentVM. On a "Success"
 * status it posts the list to leaveRequests and, in the view model's scope, launches coroutines
 * that call saveLeaveRequestToDB with the list and, only when loadMore is 0,
 * deleteLeaveRequestToDB. On any other status, or if a step in the try block throws, it sets an
 * error RequestConfig and shows a toast, and the finally block hides progress.
 */
package com.velnetia.kca.viewmodel.leave

import androidx.lifecycle.viewModelScope
import com.velnetia.kca.R
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer
import net.ellazo.RequestConfig

class LeaveResponseConsumer<T>(val viewModel: LeavesFragmentVM,val loadMore:Int) : Consumer<T> {
    override fun accept(success: T) {
        val response = success as ResponseModel<*>
        try {
            if (response.status.responseStatus == "Success") {
                @Suppress("UNCHECKED_CAST")
                val listResponse = response.response as ListResponseModel<LeaveRequest>
                viewModel.leaveRequests.postValue(listResponse)
                if (loadMore == 0)
                    viewModel.viewModelScope.launch(Dispatchers.Main) { deleteLeaveRequestToDB() }
               viewModel.viewModelScope.launch(Dispatchers.Main) { saveLeaveRequestToDB(listResponse) }
            } else {
                // requestState is written with .value, which LiveData allows only on the main
                // thread, whereas leaveRequests uses postValue and may be set from any thread.
                viewModel.requestState.value =  RequestConfig("LeaveRequestRequest", isError = true)
                ToastUtils.showToastShort(viewModel.context, response.error?.message)
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
            viewModel.requestState.value =  RequestConfig("LeaveRequestRequest", isError = true)
            ToastUtils.showToastShort(
                viewModel.context, viewModel.context.getString(R.string.something_went_wrong)
            )
        } finally {
            viewModel.hideProgress()
        }
    }
}
