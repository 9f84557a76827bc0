package com.velnetia.kca.viewmodel.leave

import androidx.lifecycle.viewModelScope
import com.velnetia.kca.R
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lf.f_2
import net.ellazo.RequestConfig

class LeaveResponseConsumer<T>(val viewModel: LeavesFragmentVM,val loadMore:Int) : f_2<T> {
    override fun accept(success: T) {
        val response = success as ResponseModel
        try {
            if (response.status.responseStatus == "Success") {
                viewModel.leaveRequests.postValue(
                    response.response
                )
                if (loadMore == 0)
                    viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.deleteLeaveRequestToDB() }
              val listResponse = response.response as  ListResponseModel
               viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.saveLeaveRequestToDB(listResponse) }
            } else {
                viewModel.requestState.value =  RequestConfig("LeaveRequestRequest", false, false, true, 22)
                ToastUtils.showToastShort(viewModel.application, response.error?.message)
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
            viewModel.requestState.value =  RequestConfig("LeaveRequestRequest", false, false, true, 22)
            ToastUtils.showToastShort(
                viewModel.application, viewModel.application.getString(R.string.something_went_wrong)
            )
        } finally {
            viewModel.hideProgress()
        }
    }
}
