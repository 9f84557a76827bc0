/*
 * Reports a failed inbox leave-list request by hiding the view model's progress, showing a short
 * generic error toast and posting an error RequestConfig tagged "MyInboxLeaveRequest" to
 * networkErrorEvent.
 */
package app.callbacks2

import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.viewmodel.inbox.MyInboxVM
import io.reactivex.functions.Consumer
import net.ellazo.RequestConfig

/**
 * Error handler for inbox leave list network request.
 *
 * @property viewModel MyInbox ViewModel.
 */
class ErrorConsumer<T>(val viewModel: MyInboxVM) : Consumer<T> {

    override fun accept(o: T) {
        // Handle failure.
        val throwable: Throwable = o as Throwable
        viewModel.hideProgress()
        ToastUtils.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong))
        viewModel.networkErrorEvent.postValue(
                RequestConfig("MyInboxLeaveRequest", isError = true)
            )
    }
}
