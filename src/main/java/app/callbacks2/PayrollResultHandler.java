/*
 * Routes an RxJava result to one of two view models chosen by label, along with an extra argument
 * captured at construction.
 */
package app.callbacks2;

import android.content.Context;

import com.velnetia.kca.R;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.payroll.Payroll;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.payroll.PayrollVM;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;
import app.model.DataRefreshEvent;
import app.model.StringPair;
import app.viewmodel.BaseViewModel;

/**
 * What argument and value hold depends on label. Label 0 expects an Integer resolution mode and a
 * ResponseModel for an inbox exception cleared through ExceptionClearViewModel. Any other label expects a Payroll and hands the
 * response to PayrollVM.
 */
public final class PayrollResultHandler implements Consumer {
    public final Object argument;
    public final BaseViewModel vm;
    public final int label;

    public PayrollResultHandler(BaseViewModel viewModel, Object argument, int label) {
        this.label = label;
        this.vm = viewModel;
        this.argument = argument;
    }

    @Override
    public void accept(Object value) {
        switch (label) {
            case 0: {
                ExceptionClearViewModel regulariseVM = (ExceptionClearViewModel) vm;
                Integer position = (Integer) argument;
                ResponseModel model = (ResponseModel) value;
                try {
                    ToastUtils utils = ToastUtils.INSTANCE;
                    Context context = regulariseVM.application;
                    // Success toast comes first, so it still shows if a later step throws into the
                    // catch below.
                    utils.showToastShort(context, context.getString(R.string.regularise_approved));
                    EventBus bus = EventBus.getDefault();
                    String sortKey = regulariseVM.exception.getSortKey();
                    String.valueOf(regulariseVM.exception.getEId());
                    regulariseVM.exception.getId();
                    // The clear approves the request: the inbox row takes that status.
                    regulariseVM.exception.setStatus(ExceptionsResponse.ExceptionStatus.Approved.name());
                    // The status is read back after the setter, so the posted pair carries
                    // whatever setStatus stored, keyed by the exception's sort key.
                    String status = regulariseVM.exception.getStatus();
                    bus.post(new StringPair(sortKey, status));
                    // The refresh event follows the status pair, so receivers update the row
                    // before reloading.
                    EventBus.getDefault().post(new DataRefreshEvent());
                    // The Integer argument is passed through unchanged, so the view learns which
                    // mode or item was resolved.
                    regulariseVM.attendanceStatusEvent.setValue(position);
                } catch (Exception e) {
                    // A failure only logs a crash, with no error toast, and skips the steps after
                    // the one that threw.
                    AppLogger.instance.logCrash(e);
                }
                break;
            }
            default:
                ((PayrollVM) vm).handlePayslipResponse((Payroll) argument, (ResponseModel) value);
                break;
        }
    }
}
