package app.alvario;

import api.ApiCallback;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.r_2;

import com.velnetia.kca.R;
import com.velnetia.kca.firebase.fcm.AppFirebaseMessagingService;
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse;
import com.velnetia.kca.model.journeyplans.AlvaRio;
import com.velnetia.kca.model.journeyplans.Visit;
import com.velnetia.kca.model.journeyplans.VisitStatus;
import com.velnetia.kca.model.journeyplans.VisitTrackingStatus;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.CheckInOutUtils;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM;

import fg.i_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lf.f_2;

/**
 * One consumer serves three callbacks. kind picks the case, and receiver and argument must have
 * the types that case casts them to, or accept throws ClassCastException.
 */
public final class ResponseConsumer implements f_2 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Argument order is receiver, argument, kind. Kind 0 handles a device-token update response, 1
     * a check-in/out error, and any other value a visit attendance response.
     */
    public ResponseConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = 1;
        switch (this.kind) {
            case 0:
                final AppFirebaseMessagingService appFirebaseMessagingService = (AppFirebaseMessagingService) this.receiver;
                final String str = (String) this.argument;
                final ResponseModel responseModel = (ResponseModel) obj;
                String str2 = AppFirebaseMessagingService.TAG;
                Intrinsics.checkNotNullParameter(appFirebaseMessagingService, "this$0");
                Intrinsics.checkNotNullParameter(str, "$newDeviceToken");
                // A null response or null status leaves this null, so the update counts as a
                // failure instead of throwing.
                Object responseStatus = null;
                try {
                    if (responseModel != null) {
                        ResponseModel.Status status = responseModel.getStatus();
                        if (status != null) {
                            responseStatus = status.getResponseStatus();
                        }
                    }
                    // The new token is saved only when the server reports "Success". On failure
                    // the stored "device_token" preference is left unchanged.
                    if (Intrinsics.areEqual(responseStatus, "Success")) {
                        AppLogger.INSTANCE.logDebug(AppFirebaseMessagingService.TAG + " requestUpdateDeviceToken Success");
                        PreferenceUtils.Companion companion = PreferenceUtils.Companion;
                        Context applicationContext = appFirebaseMessagingService.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        companion.getInstance(applicationContext).setString("device_token", str);
                    } else {
                        AppLogger.INSTANCE.logDebug(AppFirebaseMessagingService.TAG + " requestUpdateDeviceToken Failure");
                    }
                    return;
                } catch (Exception e) {
                    AppLogger appLogger = AppLogger.INSTANCE;
                    e.getMessage();
                    return;
                }
            case 1:
                // Here obj is the Throwable from the failed call, not a ResponseModel.
                CheckInOutUtils.onCheckInOutVisitError((LayoutProgressVM) this.receiver, (ApiCallback) this.argument, (Throwable) obj);
                return;
            default:
                ViewVisitVM viewVisitVM = (ViewVisitVM) this.receiver;
                Visit visit = (Visit) this.argument;
                ResponseModel responseModel2 = (ResponseModel) obj;
                Intrinsics.checkNotNullParameter(viewVisitVM, "this$0");
                Intrinsics.checkNotNullParameter(visit, "$visit");
                try {
                    // Unlike kind 0, a null response or status throws here. The catch block then
                    // logs it and shows the generic error.
                    if (Intrinsics.areEqual(responseModel2.getStatus().getResponseStatus(), "Success")) {
                        viewVisitVM.toolbar.c(visit.getTaskStatus());
                        ((r_2) viewVisitVM.attendanceLiveData).j(responseModel2.getResponse());
                        // Visit state is set only when the plan belongs to the logged-in employee.
                        // A missing plan, a missing employee id or a different id leaves
                        // visitIndex untouched.
                        AlvaRio alvaRio = viewVisitVM.alvaRio;
                        boolean z3 = false;
                        if (alvaRio != null) {
                            Long employeeId = alvaRio.getEmployeeId();
                            Application context = viewVisitVM.context;
                            Intrinsics.checkNotNullParameter(context, "context");
                            // The stored id is read as an int and widened to long before it is
                            // compared.
                            long j = PreferenceUtils.Companion.getInstance(context).getInt("emp_id");
                            if (employeeId != null && employeeId.longValue() == j) {
                                z3 = true;
                            }
                        }
                        if (z3) {
                            List list = (List) responseModel2.getResponse();
                            if (list != null && !list.isEmpty()) {
                                AttendanceTransactionResponse attendanceTransactionResponse = (AttendanceTransactionResponse) i_2.Q(list);
                                Boolean isCheckIn = null;
                                if (attendanceTransactionResponse != null) {
                                    Integer txnType = attendanceTransactionResponse.getTxnType();
                                    // txnType 1 marks a check-in and 0 a check-out. Null or any
                                    // other value sets neither flag, so neither branch below runs.
                                    isCheckIn = txnType != null && txnType.intValue() == 1;
                                }
                                Boolean isCheckOut = null;
                                if (attendanceTransactionResponse != null) {
                                    Integer txnType = attendanceTransactionResponse.getTxnType();
                                    isCheckOut = txnType != null && txnType.intValue() == 0;
                                }
                                // Check-out is tested first. It sets visitIndex 3 and turns
                                // editing off, and moves the visit to COMPLETED unless it is
                                // already there.
                                if (Intrinsics.areEqual(isCheckOut, Boolean.TRUE)) {
                                    viewVisitVM.visitIndex = 3;
                                    viewVisitVM.setEditable(false);
                                    if (!Intrinsics.areEqual(visit.getTaskStatus(), VisitStatus.COMPLETED.name())) {
                                        CheckInOutUtils.INSTANCE.updateVisitStatusAndTrackingStatus(viewVisitVM.context, visit, VisitStatus.COMPLETED.name(), VisitTrackingStatus.COMPLETED.name());
                                    }
                                } else if (Intrinsics.areEqual(isCheckIn, Boolean.TRUE)) {
                                    // Check-in sets visitIndex 2 and turns editing on. The remark
                                    // becomes the check-in time as HH:mm, and a missing time
                                    // formats 0 ms. Only a PENDING visit is moved to
                                    // ACTIVE/INPROGRESS.
                                    viewVisitVM.visitIndex = 2;
                                    viewVisitVM.setEditable(true);
                                    Long time = attendanceTransactionResponse.getTime();
                                    String timeReadableValue = TimeManager.INSTANCE.getTimeReadableValue(time != null ? time.longValue() : 0L, "HH:mm");
                                    if (timeReadableValue == null) {
                                        timeReadableValue = "";
                                    }
                                    viewVisitVM.remark = timeReadableValue;
                                    if (Intrinsics.areEqual(visit.getTaskStatus(), VisitStatus.PENDING.name())) {
                                        CheckInOutUtils.INSTANCE.updateVisitStatusAndTrackingStatus(viewVisitVM.context, visit, VisitStatus.ACTIVE.name(), VisitTrackingStatus.INPROGRESS.name());
                                    }
                                }
                            } else {
                                // With no transactions, visitIndex is 1 if the user is checked in
                                // and 0 otherwise.
                                viewVisitVM.visitIndex = !UserSession.isUserCheckedIn(viewVisitVM.context) ? 0 : i;
                            }
                        }
                    }
                    return;
                } catch (Exception e2) {
                    AppLogger.INSTANCE.logCrash(e2);
                    viewVisitVM.emitEvent(R.string.something_went_wrong);
                    return;
                } finally {
                    // Runs on success, on exception and on the early return alike, so the progress
                    // indicator never stays up.
                    viewVisitVM.hideProgress();
                }
        }
    }
}
