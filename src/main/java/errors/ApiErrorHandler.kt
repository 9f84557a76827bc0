/*
 * Handles a failed RxJava request: it logs the throwable as a crash, hides the view model's
 * progress and shows a short generic error toast. For tag 0 it also posts an ExceptionList error
 * state to listState.
 */
package errors

import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.exceptions.ExceptionsVM
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM
import io.reactivex.functions.Consumer
import net.ellazo.RequestConfig

/**
 * Error twin of ApiResponseHandler: logTag 0 expects an ExceptionsVM (exception list request), any
 * other value a RegulariseVM (regularisation request).
 */
class ApiErrorHandler(private val viewModel: BaseViewModel, private val logTag: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logCrash(error)
        when (logTag) {
            0 -> {
                // The cast is unchecked, so pairing tag 0 with any other view model throws
                // ClassCastException here, after the crash has been logged.
                val vm = viewModel as ExceptionsVM
                vm.hideProgress()
                ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.something_went_wrong))
                vm.listState.postValue(RequestConfig("ExceptionList", isError = true))
            }

            else -> {
                // Every non-zero tag lands here and needs a RegulariseVM; no list state is posted
                // on this path.
                val vm = viewModel as RegulariseVM
                vm.hideProgress()
                ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.something_went_wrong))
            }
        }
    }
}
