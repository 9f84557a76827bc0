package com.velnetia.kca.utils;

import android.content.Context;

import com.velnetia.kca.R;
import com.velnetia.kca.model.checkin.CheckInOutResponse;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.dashboard.DashboardVM;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM;

import jf.v_2;

import lf.f_2;

import app.model.DataRefreshEvent;
import app.model.StringPair;
import app.attendance2.OfflineAttendanceEntity;
import app.callbacks2.ExceptionDetailViewModel;

/**
 * Handler with one extra captured argument. The constructor takes the target, then the argument,
 * then the type. The argument's expected class depends on the type.
 */
public final class ParamResponseConsumer implements f_2 {
    public final int type;
    public final Object target;
    public final Object argument;

    public ParamResponseConsumer(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                CheckInOutUtils.handleOfflineCheckInResponse((OfflineAttendanceEntity) this.target, (v_2) this.argument, (CheckInOutResponse) obj);
                break;
            case 1:
                DashboardVM dashboardVM = (DashboardVM) this.target;
                // For type 1, the argument is the new device token as a String.
                String newDeviceToken = (String) this.argument;
                ResponseModel response = (ResponseModel) obj;
                m3.a.l(dashboardVM, "this$0");
                m3.a.l(newDeviceToken, "$newDeviceToken");
                try {
                    // The token is saved under "device_token" only in the "Success" branch. Any
                    // other status, or an exception, leaves the stored value unchanged.
                    if (m3.a.g(response.getStatus().getResponseStatus(), "Success")) {
                        AppLogger appLogger = AppLogger.instance;
                        PreferenceUtils.Companion.getInstance(dashboardVM.context).setString("device_token", newDeviceToken);
                    } else {
                        AppLogger appLogger2 = AppLogger.instance;
                    }
                } catch (Exception e) {
                    AppLogger appLogger3 = AppLogger.instance;
                    e.getMessage();
                }
                break;
            case 2:
                ExceptionDetailViewModel exceptionViewModel = (ExceptionDetailViewModel) this.target;
                MyInboxException myInboxExceptionModel = (MyInboxException) this.argument;
                // The response body is never read. The decline toast is shown for any response
                // that reaches this handler.
                ResponseModel responseModel = (ResponseModel) obj;
                m3.a.l(exceptionViewModel, "this$0");
                m3.a.l(myInboxExceptionModel, "$myInboxExceptionModel");
                try {
                    // Progress is hidden first, so the spinner clears even if posting the events
                    // throws.
                    exceptionViewModel.hideProgress();
                    mh.b_2 eventBus = mh.b_2.b();
                    String sortKey = myInboxExceptionModel.getSortKey();
                    String.valueOf(myInboxExceptionModel.getEId());
                    myInboxExceptionModel.getId();
                    String status = myInboxExceptionModel.getStatus();
                    // The item's sort key and status are posted before the general
                    // DataRefreshEvent.
                    eventBus.g(new StringPair(sortKey, status));
                    mh.b_2.b().g(new DataRefreshEvent());
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    Context context = exceptionViewModel.context;
                    toastUtils.showToastShort(context, context.getString(R.string.regularise_declined));
                } catch (Exception e2) {
                    AppLogger appLogger4 = AppLogger.instance;
                    appLogger4.logCrash(e2);
                }
                break;
            default:
                // The default branch expects a String argument and hands the whole response to
                // MyTeamDayViewFragmentVM.
                MyTeamDayViewFragmentVM.handleMyTeamResponse((MyTeamDayViewFragmentVM) this.target, (String) this.argument, (ResponseModel) obj);
                break;
        }
    }
}
