/*
 * Handles RxJava results for five screens, selected by label: 0 takes a leave-detail response, 1
 * to 3 take Throwables from the inbox, leave-encashment and confirm-account requests, and any
 * other label takes a change-password LoginResponse. Error paths hide progress and show the
 * generic failure toast. Success paths read a status field and either close the screen or report
 * the server's message. Each response path catches its own exceptions, logs them and falls back to
 * the generic message.
 */
package app.callbacks2;

import android.app.Application;
import android.content.Context;


import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveRequest;
import com.velnetia.kca.model.login.LoginResponse;
import com.velnetia.kca.model.myInbox.MyInboxLeave;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.inbox.MyInboxLeaveDetailVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM;
import com.velnetia.kca.viewmodel.login.ConfirmAccountVM;
import com.velnetia.kca.viewmodel.more.ChangePasswordVM;

import io.reactivex.functions.Consumer;
import app.viewmodel.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import net.ellazo.RequestConfig;

public final class ResponseHandler implements Consumer {
    public final int label;
    public final BaseViewModel vm;

    public ResponseHandler(BaseViewModel viewModel, int label) {
        this.label = label;
        this.vm = viewModel;
    }

    @Override
    public void accept(Object value) {
        switch (label) {
            case 0: {
                MyInboxLeaveDetailVM leaveDetailVM = (MyInboxLeaveDetailVM) vm;
                ResponseModel<LeaveRequest> responseModel = (ResponseModel<LeaveRequest>) value;
                // Progress is hidden before the response is inspected, so it is cleared on every
                // outcome, including the catch path.
                leaveDetailVM.hideProgress();
                try {
                    // Success requires the exact string Success; any other value, including null,
                    // takes the error branch. A null status object throws here and is caught
                    // below.
                    if (Intrinsics.areEqual(responseModel.getStatus().getResponseStatus(), "Success")) {
                        MyInboxLeave myInboxLeave = leaveDetailVM.leave;
                        if (myInboxLeave != null) {
                            LeaveRequest response = responseModel.getResponse();
                            // The inbox leave takes the server's status, or null when the response
                            // body is absent; with no leave loaded, only the close event fires.
                            myInboxLeave.setStatus(response != null ? response.getStatus() : null);
                        }
                        leaveDetailVM.closeEvent.setValue(true);
                    } else {
                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        Application context = leaveDetailVM.application;
                        ResponseModel.Error error = responseModel.getStatus().getError();
                        // With no error object the toast is given a null message.
                        String message = error != null ? error.getMessage() : null;
                        toastUtils.showToastShort(context, message);
                    }
                } catch (Exception e) {
                    // Any exception in the branch above, such as a null status, is logged and
                    // replaced by the generic message.
                    AppLogger.instance.logCrash(e);
                    ToastUtils toastUtils2 = ToastUtils.INSTANCE;
                    Context context2 = leaveDetailVM.application;
                    toastUtils2.showToastShort(context2, context2.getString(R.string.something_went_wrong));
                }
                break;
            }
            case 1: {
                MyInboxVM inboxVM = (MyInboxVM) vm;
                Throwable e = (Throwable) value;
                inboxVM.hideProgress();
                ToastUtils utils = ToastUtils.INSTANCE;
                Application application = inboxVM.context;
                ToastUtils.INSTANCE.showToastShort(application, application.getString(R.string.something_went_wrong));
                // Same steps as ErrorHandler's label 0 path, except the request is named
                // MyInboxShiftRequest.
                inboxVM.networkErrorEvent.postValue(new RequestConfig("MyInboxShiftRequest", false, false, true, ""));
                break;
            }
            case 2: {
                applyLeaveEncashment(value);
                break;
            }
            case 3: {
                ConfirmAccountVM confirmAccountVM = (ConfirmAccountVM) vm;
                Throwable e = (Throwable) value;
                // 8 equals View.GONE, so this hides the progress indicator instead of calling
                // hideProgress.
                confirmAccountVM.getProgress().getVisibility().set(8);
                ToastUtils utils = ToastUtils.INSTANCE;
                Context context = confirmAccountVM.context;
                utils.showToastShort(context, context.getString(R.string.something_went_wrong));
                break;
            }
            default: {
                // Every label other than 0 to 3 lands here, so an unknown label is treated as a
                // change-password response.
                changePassword(value);
                break;
            }
        }
    }

    private void applyLeaveEncashment(Object value) {
        ApplyLeaveEncashmentVM applyLeaveEncashmentVM = (ApplyLeaveEncashmentVM) vm;
        Throwable e = (Throwable) value;
        applyLeaveEncashmentVM.hideProgress();
        ToastUtils utils = ToastUtils.INSTANCE;
        Application application = applyLeaveEncashmentVM.context;
        // No event is posted here; the toast is the only feedback for this failure.
        ToastUtils.INSTANCE.showToastShort(application, application.getString(R.string.something_went_wrong));
    }

    private void changePassword(Object value) {
        ChangePasswordVM changePasswordVM = (ChangePasswordVM) vm;
        LoginResponse loginResponse = (LoginResponse) value;
        changePasswordVM.hideProgress();
        try {
            // Comparing with Boolean.TRUE makes a null success flag count as failure.
            if (Intrinsics.areEqual(loginResponse.getSuccess(), Boolean.TRUE)) {
                LoginResponse.LoginData data = (LoginResponse.LoginData) loginResponse.getData();
                // The success message comes from the nested data; with no data, sendCommand
                // receives null.
                changePasswordVM.sendCommand(data != null ? data.getMessage() : null);
                // showLoading is called only on success, after the earlier hideProgress.
                changePasswordVM.showLoading();
            } else {
                changePasswordVM.sendCommand(loginResponse.getMessage());
            }
        } catch (Exception e) {
            AppLogger.instance.logCrash(e);
            // A crash while reading the response sends the generic message through the same
            // command channel.
            changePasswordVM.sendCommand(changePasswordVM.context.getString(R.string.something_went_wrong));
        }
    }
}
