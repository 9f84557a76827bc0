/*
 * Handles an error-or-value callback from an RxJava stream for one of two view models, chosen by
 * the label given at construction. Label 0 treats the value as a Throwable from the inbox view
 * model: it hides progress, shows a generic failure toast and posts a request config naming
 * MyInboxExceptionRequest. Any other label casts to the approve/reject view model and only hides
 * its progress.
 */
package app.callbacks2;

import android.app.Application;


import com.velnetia.kca.R;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;

import io.reactivex.functions.Consumer;
import app.viewmodel.BaseViewModel;
import net.ellazo.RequestConfig;

public final class ErrorHandler implements Consumer {
    public final int label;
    public final BaseViewModel vm;

    public ErrorHandler(BaseViewModel viewModel, int label) {
        this.label = label;
        this.vm = viewModel;
    }

    @Override
    public void accept(Object value) {
        // The label must match the view model's type, because each branch casts vm; a mismatched
        // pair fails with a ClassCastException.
        switch (label) {
            case 0: {
                MyInboxVM inboxVM = (MyInboxVM) vm;
                Throwable e = (Throwable) value;
                inboxVM.hideProgress();
                ToastUtils utils = ToastUtils.INSTANCE;
                Application application = inboxVM.context;
                ToastUtils.INSTANCE.showToastShort(application, application.getString(R.string.something_went_wrong));
                // The first argument names the failed request, so listeners can tell this failure
                // from other inbox requests.
                inboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxExceptionRequest", false, false, true, ""));
                break;
            }
            default:
                receiveExceptionsItems((Throwable) value);
                break;
        }
    }

    private void receiveExceptionsItems(Throwable e) {
        MyInboxApproveRejectExceptionVM approveRejectVM = (MyInboxApproveRejectExceptionVM) vm;
        approveRejectVM.hideProgress();
        AppLogger logger = AppLogger.instance;
        e.getLocalizedMessage();
    }
}
