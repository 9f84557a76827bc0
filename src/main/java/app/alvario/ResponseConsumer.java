/*
 * Applies a visit-attendance server response to a ViewVisitVM for one Visit, as an RxJava
 * consumer. A "Success" status updates the toolbar and the attendance list. Only when the visit's
 * AlvaRio employee id equals the stored "emp_id" does the last transaction set the visit step,
 * editability and status. A txnType of 0 moves the visit to step 3 and completes it, and 1 moves
 * it to step 2 and activates a pending visit. An empty list falls back to the session's check-in
 * state. Errors are logged and reported as an event, and the progress indicator is hidden once the
 * response is handled.
 */
package app.alvario;

import android.app.Application;
import android.content.Context;


import com.velnetia.kca.R;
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
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseConsumer implements Consumer<Object> {
    /**
     * Chooses the branch in accept; every value other than those the constructor notes names takes
     * the visit attendance path.
     */
    public final int kind;
    /**
     * Cast to ViewVisitVM in accept, while argument is cast to Visit and the emitted object to
     * ResponseModel.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Argument order is receiver, argument, kind. Kind 0 handled a device-token update response and 1
     * a check-in/out error (those cases are kept in ResponseConsumer.java.txt); any other value is a
     * visit attendance response.
     */
    public ResponseConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        // Step index used when the attendance list is empty but the user is checked in.
        int i = 1;
        switch (this.kind) {
            default:
                ViewVisitVM viewVisitVM = (ViewVisitVM) this.receiver;
                Visit visit = (Visit) this.argument;
                ResponseModel responseModel2 = (ResponseModel) obj;
                // These checks sit outside the try, so a null here throws before the finally block
                // and leaves the progress indicator showing.
                Intrinsics.checkNotNullParameter(viewVisitVM, "this$0");
                Intrinsics.checkNotNullParameter(visit, "$visit");
                try {
                    // areEqual is null-safe, so a null status string counts as a failure and only
                    // hides progress. A null getStatus() throws and is caught below.
                    if (Intrinsics.areEqual(responseModel2.getStatus().getResponseStatus(), "Success")) {
                        viewVisitVM.getToolbar().setStatus(visit.getTaskStatus());
                        viewVisitVM.get_attendanceResult().setValue((List) responseModel2.getResponse());
                        AlvaRio alvaRio = viewVisitVM.getAlvaRio();
                        // Becomes true only when the visit belongs to the employee stored on this
                        // device.
                        boolean z3 = false;
                        if (alvaRio != null) {
                            Long employeeId = alvaRio.getEmployeeId();
                            Application context = viewVisitVM.getContext();
                            Intrinsics.checkNotNullParameter(context, "context");
                            // The stored id is read as an int and widened to long. With nothing
                            // stored it is 0, which matches an employee id of 0.
                            long j = PreferenceUtils.Companion.getInstance(context).getInt("emp_id", 0);
                            // A null employee id never matches, so the visit step is left
                            // unchanged.
                            if (employeeId != null && employeeId.longValue() == j) {
                                z3 = true;
                            }
                        }
                        if (z3) {
                            List list = (List) responseModel2.getResponse();
                            if (list != null && !list.isEmpty()) {
                                // Only the most recent transaction decides the state. The list is
                                // non-empty, so the result is null only if that element itself is
                                // null.
                                AttendanceTransactionResponse attendanceTransactionResponse = (AttendanceTransactionResponse) CollectionsKt.lastOrNull(list);
                                Boolean isCheckIn = null;
                                if (attendanceTransactionResponse != null) {
                                    Integer txnType = attendanceTransactionResponse.getTxnType();
                                    // txnType 1 marks a check-in and 0 a check-out. A null or
                                    // other value sets neither flag, and the visit is left as it
                                    // is.
                                    isCheckIn = txnType != null && txnType.intValue() == 1;
                                }
                                Boolean isCheckOut = null;
                                if (attendanceTransactionResponse != null) {
                                    Integer txnType = attendanceTransactionResponse.getTxnType();
                                    isCheckOut = txnType != null && txnType.intValue() == 0;
                                }
                                // Check-out is tested first, so it wins if both flags could hold.
                                if (Intrinsics.areEqual(isCheckOut, Boolean.TRUE)) {
                                    viewVisitVM.setVisitIndex(3);
                                    viewVisitVM.setEditable(false);
                                    // Skips the status update when the visit is already COMPLETED.
                                    if (!Intrinsics.areEqual(visit.getTaskStatus(), VisitStatus.COMPLETED.name())) {
                                        CheckInOutUtils.INSTANCE.updateVisitStatusAndTrackingStatus(viewVisitVM.getContext(), visit, VisitStatus.COMPLETED.name(), VisitTrackingStatus.COMPLETED.name());
                                    }
                                } else if (Intrinsics.areEqual(isCheckIn, Boolean.TRUE)) {
                                    viewVisitVM.setVisitIndex(2);
                                    viewVisitVM.setEditable(true);
                                    Long time = attendanceTransactionResponse.getTime();
                                    // A null time is formatted as epoch 0 instead of failing, and
                                    // a null result becomes an empty remark.
                                    String timeReadableValue = TimeManager.INSTANCE.getTimeReadableValue(time != null ? time.longValue() : 0L, "HH:mm");
                                    if (timeReadableValue == null) {
                                        timeReadableValue = "";
                                    }
                                    viewVisitVM.setRemark(timeReadableValue);
                                    // Only a PENDING visit moves to ACTIVE/INPROGRESS. An ACTIVE
                                    // or COMPLETED visit keeps its status.
                                    if (Intrinsics.areEqual(visit.getTaskStatus(), VisitStatus.PENDING.name())) {
                                        CheckInOutUtils.INSTANCE.updateVisitStatusAndTrackingStatus(viewVisitVM.getContext(), visit, VisitStatus.ACTIVE.name(), VisitTrackingStatus.INPROGRESS.name());
                                    }
                                }
                            } else {
                                // For a null or empty list the step is 1 if the session says the
                                // user is checked in, otherwise 0.
                                viewVisitVM.setVisitIndex(!UserSession.INSTANCE.isUserCheckedIn(viewVisitVM.getContext()) ? 0 : i);
                            }
                        }
                    }
                    return;
                } catch (Exception e2) {
                    // Also catches ClassCastException from the casts of the response and its list
                    // elements.
                    AppLogger.INSTANCE.logCrash(e2);
                    viewVisitVM.emitEvent(R.string.something_went_wrong);
                    return;
                } finally {
                    // Runs after the return statements above, on both the success and the failure
                    // path.
                    viewVisitVM.hideProgress();
                }
        }
    }
}
