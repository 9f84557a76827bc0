/*
 * Rx consumer for results that need a target and one extra argument captured at subscription time;
 * type chooses the branch and fixes which classes the target, argument and emitted value must be.
 * Type 0 hands an offline attendance record, its SingleObserver and the check-in response to
 * CheckInOutUtils; type 1 saves a new device token; type 2 completes an inbox exception decline;
 * other types pass a String and the response to the team day view model.
 */
package com.velnetia.kca.utils;

import android.content.Context;

import com.velnetia.kca.R;
import com.velnetia.kca.model.checkin.CheckInOutResponse;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.dashboard.DashboardVM;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM;

import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import app.model.DataRefreshEvent;
import app.model.StringPair;
import app.attendance2.OfflineAttendanceEntity;
import app.callbacks2.ExceptionDetailViewModel;

public final class ParamResponseConsumer implements Consumer {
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
                CheckInOutUtils.handleOfflineCheckInResponse((OfflineAttendanceEntity) this.target, (SingleObserver) this.argument, (CheckInOutResponse) obj);
                break;
            case 1:
                DashboardVM dashboardVM = (DashboardVM) this.target;
                String newDeviceToken = (String) this.argument;
                ResponseModel response = (ResponseModel) obj;
                Intrinsics.checkNotNullParameter(dashboardVM, "this$0");
                Intrinsics.checkNotNullParameter(newDeviceToken, "$newDeviceToken");
                // A failure such as a null status is caught here, so the stored token stays as it
                // was.
                try {
                    // Only the exact status "Success" counts; any other value leaves the old token
                    // in place.
                    if (Intrinsics.areEqual(response.getStatus().getResponseStatus(), "Success")) {
                        AppLogger appLogger = AppLogger.instance;
                        // Saved under the "device_token" key through the view model context's
                        // preferences.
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
                ResponseModel responseModel = (ResponseModel) obj;
                Intrinsics.checkNotNullParameter(exceptionViewModel, "this$0");
                Intrinsics.checkNotNullParameter(myInboxExceptionModel, "$myInboxExceptionModel");
                try {
                    // Progress is hidden first so it is gone even if a later step throws.
                    exceptionViewModel.hideProgress();
                    EventBus eventBus = EventBus.getDefault();
                    String sortKey = myInboxExceptionModel.getSortKey();
                    String.valueOf(myInboxExceptionModel.getEId());
                    myInboxExceptionModel.getId();
                    String status = myInboxExceptionModel.getStatus();
                    // Posts the exception's sort key and status as a StringPair, then a separate
                    // DataRefreshEvent.
                    eventBus.post(new StringPair(sortKey, status));
                    EventBus.getDefault().post(new DataRefreshEvent());
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    Context context = exceptionViewModel.context;
                    // The decline confirmation toast shows only after both events are posted.
                    toastUtils.showToastShort(context, context.getString(R.string.regularise_declined));
                } catch (Exception e2) {
                    AppLogger appLogger4 = AppLogger.instance;
                    // Any exception in this block goes to logCrash instead of reaching the Rx
                    // error path.
                    appLogger4.logCrash(e2);
                }
                break;
            default:
                ((MyTeamDayViewFragmentVM) this.target).handleMyTeamResponse((String) this.argument, (ResponseModel) obj);
                break;
        }
    }
}
