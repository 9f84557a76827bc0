/*
 * One RxJava Consumer class serves many callbacks: the branch given at construction picks which
 * view model the owner is cast to and how the emitted value is handled. Branches 0, 1, 5 and the
 * default take a ResponseModel and act on whether its response status equals "Success". Branches
 * 2, 3, 4 and 6 to 10 take a Throwable and hide the owner's progress, most of them also showing a
 * generic error toast. Both fields are final, so one instance can handle repeated emissions the
 * same way.
 */
package app.callback;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;


import app.callbacks2.ExceptionDetailViewModel;
import app.model.DataRefreshEvent;
import app.model.StringPair;

import com.velnetia.kca.R;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.model.myInbox.MyInboxException;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.pubnub.socket.PNReceiver;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM;
import com.velnetia.kca.viewmodel.addlocation.LocationDetailsFragmentVM;
import com.velnetia.kca.viewmodel.dashboard.DashboardVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM;
import com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM;
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM;
import com.velnetia.kca.viewmodel.leave.LeaveDetailsVM;
import com.velnetia.kca.viewmodel.more.ReportProblemVM;
import com.velnetia.kca.viewmodel.setting.NotificationSettingsVM;

import io.reactivex.functions.Consumer;

final public class ResultConsumer implements Consumer {
    public final Object owner;
    /**
     * Selects the case in accept; any value outside 0 to 10 falls through to the default,
     * notification-settings handling.
     */
    public final int branch;

    /**
     * The owner must be of the type its branch casts to; a mismatch shows up only later, as a
     * ClassCastException on the first accept, not here.
     */
    public ResultConsumer(Object owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        // For example, new ResultConsumer(vm, 5) with a MyInboxApproveRejectExceptionVM expects
        // ResponseModel emissions, while branch 6 expects the Throwable from an error path.
        switch (branch) {
            case 0: {
                PNReceiver receiver = (PNReceiver) owner;
                ResponseModel model = (ResponseModel) obj;
                // Fails fast on a null receiver before any location or logging work starts.
                Intrinsics.checkNotNullParameter(receiver, "this$0");
                try {
                    // Updates are ended before the status is read, and the catch ends them again,
                    // so the tracker is stopped whichever path is taken.
                    receiver.getLocationTracker().endUpdates();
                    // Intrinsics.areEqual is a null-safe equals, so a null status string is logged
                    // as a failure; a null status object throws and is logged by the catch.
                    if (Intrinsics.areEqual(model.getStatus().getResponseStatus(), "Success")) {
                        AppLogger.instance.logPubNub("PNReceiver updateCurrentLocation() API request Success");
                    } else
                        AppLogger.instance.logPubNub("PNReceiver updateCurrentLocation() API request Failure");
                    return;
                } catch (Exception e) {
                    receiver.getLocationTracker().endUpdates();
                    AppLogger.instance.logPubNub("PNReceiver updateCurrentLocation() Exception " + e.getMessage());
                    return;
                }
            }
            case 1: {
                AddNewLocationVM viewModel = (AddNewLocationVM) owner;
                ResponseModel data = (ResponseModel) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                try {
                    // Progress is hidden before the response is read, so it disappears even when
                    // reading the status throws.
                    viewModel.hideProgress();
                    // Success maps to 1 and any other status, including a null one, to 0, giving
                    // observers a two-valued outcome.
                    if (Intrinsics.areEqual(data.getStatus().getResponseStatus(), "Success")) {
                        viewModel.getLocationUpdateStatus().setValue(1);
                    } else {
                        viewModel.getLocationUpdateStatus().setValue(0);
                    }
                } catch (Exception e) {
                    // A malformed response is only logged, and the status keeps its previous value.
                    AppLogger.instance.logCrash(e);
                }
                return;
            }
            case 2: {
                LocationDetailsFragmentVM viewModel = (LocationDetailsFragmentVM) owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Error path: the raw Throwable is not inspected; the user sees only the generic
                // "something went wrong" text.
                viewModel.hideProgress();
                ToastUtils.INSTANCE.showToastShort(viewModel.getApplication(), viewModel.getApplication().getString(R.string.something_went_wrong));
                return;
            }
            case 3: {
                DashboardVM viewModel = (DashboardVM) owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                AppLogger appLogger = AppLogger.instance;
                error.getMessage();
                // Only the progress indicator is hidden here; no toast is shown for this error.
                viewModel.hideProgress();
                return;
            }
            case 4: {
                ExceptionDetailViewModel viewModel = (ExceptionDetailViewModel) owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // As in branch 3, the error produces no message for the user, only a hidden
                // progress indicator.
                viewModel.hideProgress();
                AppLogger appLogger = AppLogger.instance;
                error.getLocalizedMessage();
                return;
            }
            case 5: {
                MyInboxApproveRejectExceptionVM viewModel = (MyInboxApproveRejectExceptionVM) owner;
                ResponseModel model = (ResponseModel) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                try {
                    // Hidden first so a failure anywhere below still removes the progress
                    // indicator.
                    viewModel.hideProgress();
                    if (Intrinsics.areEqual(model.getStatus().getResponseStatus(), "Success")) {
                        EventBus eventBus = EventBus.getDefault();
                        MyInboxException sortKeySource = viewModel.selectedItem;
                        String status = null;
                        String sortKey = sortKeySource != null ? sortKeySource.getSortKey() : null;
                        MyInboxException employeeSource = viewModel.selectedItem;
                        String employeeId = employeeSource != null ? employeeSource.getEmployeeId() : null;
                        MyInboxException idSource = viewModel.selectedItem;
                        Long id = idSource != null ? idSource.getId() : null;
                        // Throws when there is no selected item or it has no id; the catch then
                        // logs it, and neither event is posted nor the dialog event set.
                        Intrinsics.checkNotNull(id);
                        long longValue = id.longValue();
                        MyInboxException statusSource = viewModel.selectedItem;
                        if (statusSource != null) {
                            // Marking the day as leave approves the request: the inbox row takes that status.
                            statusSource.setStatus(ExceptionsResponse.ExceptionStatus.Approved.name());
                            status = statusSource.getStatus();
                        }
                        // The status is null only when selectedItem was null at this point, so
                        // normally subscribers receive the row's sort key with its new Approved
                        // status.
                        eventBus.post(new StringPair(sortKey, status));
                        // Posted after the StringPair, so subscribers see the row update before
                        // the general refresh request.
                        EventBus.getDefault().post(new DataRefreshEvent());
                        // Set last, only once both events have been posted.
                        viewModel.dialogEvent.setValue(Boolean.TRUE);
                    } else {
                        // A non-success response may carry no error object at all, which the null
                        // check below covers.
                        ResponseModel.Error error = model.getStatus().getError();
                        String message;
                        // Fall back to a generic text when the server sent no error message
                        if (error == null || (message = error.getMessage()) == null) {
                            message = viewModel.context.getString(R.string.something_went_wrong);
                        }
                        ToastUtils.INSTANCE.showToastShort(viewModel.context, message);
                    }
                } catch (Exception e) {
                    AppLogger.instance.logCrash(e);
                }
                return;
            }
            case 6: {
                MyInboxShiftDetailsVM viewModel = (MyInboxShiftDetailsVM) owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.hideProgress();
                ToastUtils.INSTANCE.showToastShort(viewModel.application, viewModel.application.getString(R.string.something_went_wrong));
                return;
            }
            case 7: {
                ViewVisitVM viewModel = (ViewVisitVM) owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.hideProgress();
                ToastUtils.INSTANCE.showToastShort(viewModel.getContext(), viewModel.getContext().getString(R.string.something_went_wrong));
                return;
            }
            case 8: {
                ApplyLeaveVM viewModel = (ApplyLeaveVM) owner;
                Throwable error = (Throwable) obj;
                // Unlike most branches there is no owner null check first; a null owner fails at
                // this call instead.
                viewModel.hideProgress();
                ToastUtils.INSTANCE.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong));
                return;
            }
            case 9: {
                LeaveDetailsVM viewModel = (LeaveDetailsVM) owner;
                Throwable error = (Throwable) obj;
                viewModel.hideProgress();
                AppLogger appLogger = AppLogger.INSTANCE;
                // This is one of the few error branches that logs the Throwable before showing the
                // generic toast.
                appLogger.logCrash(error);
                ToastUtils.INSTANCE.showToastShort(viewModel.application, viewModel.application.getString(R.string.something_went_wrong));
                return;
            }
            case 10: {
                ReportProblemVM viewModel = (ReportProblemVM) owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.hideProgress();
                ToastUtils.INSTANCE.showToastShort(viewModel.context, viewModel.context.getString(R.string.something_went_wrong));
                return;
            }
            default: {
                NotificationSettingsVM viewModel = (NotificationSettingsVM) owner;
                ResponseModel responseModel = (ResponseModel) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // Called outside the try, so progress is hidden even when the response turns out
                // to be malformed.
                viewModel.hideProgress();
                try {
                    // Only a successful update gives feedback; any other status returns silently
                    // with no toast.
                    if (Intrinsics.areEqual(responseModel.getStatus().getResponseStatus(), "Success")) {
                        ToastUtils.INSTANCE.showToastShort(viewModel.getApplication(), viewModel.getApplication().getString(R.string.notification_settings_updated_successfully));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.instance.logCrash(e);
                    return;
                }
            }
        }
    }
}
