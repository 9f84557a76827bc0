package app.callbacks2

import androidx.camera.core.g0_2
import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.viewmodel.inbox.MyInboxVM
import functions.Consumer
import net.ellazo.RequestConfig

/**
 * Error handler for inbox leave list network request.
 *
 * @property viewModel MyInbox ViewModel.
 */
class ErrorConsumer<T>(val viewModel: MyInboxVM) : Consumer<T> {

    /**
     * Expects a Throwable; the cast fails on any other value.
     */
    override fun accept(o: T) {
        // Handle failure.
        val throwable: Throwable = o as Throwable
        // Progress is hidden first so a failed load does not leave it showing, then the same
        // config as the offline path is reported.
        viewModel.hideProgress()
        g0_2.j(viewModel.context, R.string.something_went_wrong, ToastUtils, viewModel.context)
        viewModel.networkErrorEvent.k(
                RequestConfig("MyInboxLeaveRequest", requireAuth = true)
            )
    }
}
