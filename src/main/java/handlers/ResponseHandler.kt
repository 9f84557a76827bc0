/*
 * Handles the result of ApplyLeaveVM's leave request. Both loaders are hidden first, then the
 * status decides the outcome. A "Success" status publishes the response to leaveRequestResult for
 * its observers. Any other status shows an error message as a short toast.
 */
package handlers

import com.velnetia.kca.R
import com.velnetia.kca.model.leave.RequestLeaveResponse
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM
import io.reactivex.functions.Consumer

/**
 * Response of a request sent from a view model; [kind] picks the view model. 4: the leave request
 * of ApplyLeaveVM, whose result closes the apply screen.
 */
class ResponseHandler(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Only kind 4 is handled; any other kind leaves the value untouched.
        when (kind) {
            4 -> {
                val vm = target as ApplyLeaveVM
                val model = value as ResponseModel<*>
                // Both loaders are hidden before the status is read, so they go away on failure as
                // well as success.
                vm.hideProgress()
                vm.hideLoading()
                try {
                    if (model.status.responseStatus == "Success") {
                        vm.leaveRequestResult.value = model.response as RequestLeaveResponse?
                    } else {
                        // The status's own error message is preferred, and the model-level error
                        // is the fallback.
                        ToastUtils.showToastShort(vm.context, model.status.error?.message ?: model.error?.message)
                    }
                } catch (e: Exception) {
                    // A failing cast, such as a response that is not a RequestLeaveResponse, is
                    // logged and replaced by the generic message.
                    AppLogger.logCrash(e)
                    ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.something_went_wrong))
                }
            }
        }
    }
}
