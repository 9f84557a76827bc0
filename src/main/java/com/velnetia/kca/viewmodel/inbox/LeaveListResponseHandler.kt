package com.velnetia.kca.viewmodel.inbox

import com.velnetia.kca.R
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.functions.Consumer
import net.ellazo.RequestConfig

/**
 * Applies a leave list response to MyInboxVM. requestType 0 also launches a clear of the cached
 * inbox leaves. That clear runs on an IO coroutine, so of the updates below only the save of the
 * loaded leaves waits for it.
 */
class LeaveListResponseHandler<T>(private val requestType: Int,private val viewModel: MyInboxVM) : Consumer<Any?> {
    override fun accept(responseData: Any?) {
        // This cast sits outside the try. A value of another type throws before the finally block
        // runs, so hideProgress is not called.
        val responseModel = responseData as ResponseModel<*>
        try {
            val responseStatus = responseModel.status.responseStatus
            if ("Success" == responseStatus) {
                if (requestType == 0) {
                    viewModel.deleteMyInboxLeaveFromDB()
                }
                val response = responseModel.response as ListResponseModel<*>?
                MyInboxVM.onInboxLeavesLoaded(viewModel, response as ListResponseModel<MyInboxLeave>?)
                if (null != response) {
                    if (response.list?.isNotEmpty()==true) {
                        viewModel.leaveResponse.postValue(response as ListResponseModel<MyInboxLeave>)
                        //update count
                        val count = (response.list[0] as MyInboxLeave).pendingLeaveRequestCountSupervisor
                        viewModel.updatePendingCount(count)
                        viewModel.leaveCount.set(count)
                    } else {
                        // A first page with no items replaces the rows and count shown from the
                        // stored leaves (a request decided since is no longer pending).
                        if (requestType == 0) {
                            viewModel.leaveList.postValue(arrayListOf())
                            viewModel.updatePendingCount(0)
                            viewModel.leaveCount.set(0)
                        }
                        val errorEvent = RequestConfig("MyInboxLeaveRequest", isNoData = true)
                        viewModel.networkErrorEvent.postValue(errorEvent)
                    }
                }
            } else {
                ToastUtils.showToastShort(viewModel.context, responseModel.error?.message)
                val errorEvent = RequestConfig("MyInboxLeaveRequest", isNoData = false)
                viewModel.networkErrorEvent.postValue(errorEvent)
            }
        } catch (exception: Exception) {
            AppLogger.logCrash(exception)
            ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong))
            // Any exception during handling posts an isError event after the generic toast.
            val errorEvent = RequestConfig("MyInboxLeaveRequest", isError = true)
            viewModel.networkErrorEvent.postValue(errorEvent)
        } finally {
             // Progress is hidden on every path that gets past the cast.
             viewModel.hideProgress()
        }
    }
}
