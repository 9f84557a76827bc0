/*
 * Handles one encashment response. On success the list is written to the database on the IO
 * dispatcher and published at once; on failure an error state and the server message are shown.
 * Anything thrown is logged with a generic toast, and progress is hidden on every path.
 */
package com.velnetia.kca.viewmodel.leave

import androidx.lifecycle.viewModelScope
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.ellazo.RequestConfig

/**
 * Handles the encashment list response: a success replaces the cached encashment requests,
 * which the encashment flow then shows.
 */
class EncashRequestConsumer<T>(val viewModel: LeavesFragmentVM) : Consumer<T> {
    override fun accept(t: T) {
        // A value that is not a ResponseModel throws here and lands in the catch block.
        val model = t as ResponseModel<*>
        try {
            if (model.status.responseStatus == "Success") {
                @Suppress("UNCHECKED_CAST")
                val response = model.response as List<LeaveEncashmentResponse>? ?: listOf()
                // The write is not awaited, so the list is published before the cache has been
                // updated.
                viewModel.viewModelScope.launch(Dispatchers.IO) { saveLeaveEncashRequestToDB(response) }
                viewModel.leaveEncashments.value = response
            } else {
                viewModel.requestState.postValue(RequestConfig(requestName = "LeaveEncashmentRequest", isError = true))
                ToastUtils.showToastShort(viewModel.context, model.error?.message)
            }
        } catch (e: Exception) {
            AppLogger.logCrash(e)
            ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong))
        } finally {
            viewModel.hideProgress()
        }
    }
}
