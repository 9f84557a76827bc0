/*
 * Handles two taps on the attendance details screen, chosen by the action code. Code 0 withdraws
 * the activity's current leave. Without a connection it only shows a no-internet toast. Otherwise
 * it shows the view model's progress indicator and sends an update whose body marks the leave as
 * withdrawn, adding the subscription's disposable to the view model. Any other code checks
 * foreground location permission and either requests it or, if it is already granted, starts
 * location updates on the activity.
 */
package app.attendance.ui;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveStatus;
import com.velnetia.kca.network.api.CAApiService;
import com.velnetia.kca.utils.CallbackDispatcher;
import com.velnetia.kca.utils.LocationPermissionUtil;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.ViewModelErrorConsumer;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM;

import java.util.Objects;

public final class LeaveWithdrawClickListener implements View.OnClickListener {
    /**
     * Behaviour selector: 0 means withdraw the leave, and every other value means the foreground
     * location flow.
     */
    public final int action;
    public final AttendanceDetailsActivity activity;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AttendanceDetailsActivity attendanceDetailsActivity = activity;
                AttendanceDetailsVM viewModel = attendanceDetailsActivity.getViewModel();
                // leaveId is read from the activity at click time, so the request targets
                // whichever leave the screen holds when tapped.
                int leaveId = attendanceDetailsActivity.leaveId;
                Objects.requireNonNull(viewModel);
                Utils utils = Utils.INSTANCE;
                // The connectivity check runs before any state changes, so offline taps leave the
                // progress indicator and the view model untouched.
                if (!utils.isInternetConnected(viewModel.getContext())) {
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    Context context = viewModel.getContext();
                    toastUtils.showToastShort(context, context.getString(R.string.no_internet));
                } else {
                    // 0 equals View.VISIBLE, so the progress indicator shows before the request is
                    // built.
                    viewModel.getProgress().getVisibility().set(0);
                    JsonObject body = new JsonObject();
                    // The body carries a single JSON property, status, set to the withdrawn leave
                    // type.
                    body.addProperty("status", LeaveStatus.WITHDRAWN.getType());
                    CAApiService service = CAApiService.ServiceFactory.getDefaultService();
                    Integer leaveIdValue = leaveId;
                    // Network work is subscribed on the scheduler from Utils, and results are
                    // observed on the Android main thread, so the handlers can touch the UI.
                    Application application = viewModel.getContext();
                    // The employee id is read from preferences under emp_id at click time; the
                    // disposable is handed to the view model.
                    // The response goes to ViewModelErrorConsumer and a failure to CallbackDispatcher, as
                    // in the app's other subscriptions to these two holders.
                    viewModel.addDisposable(service.updateLeaveRequest(leaveIdValue,
                            PreferenceUtils.Companion.getInstance(application).getInt("emp_id", 0), body, "App")
                            .subscribeOn(utils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ViewModelErrorConsumer(viewModel, 1), new CallbackDispatcher(viewModel, 1)));
                }
                return;
            }
            default: {
                AttendanceDetailsActivity attendanceDetailsActivity2 = activity;
                AppLogger logger = AppLogger.INSTANCE;
                logger.log("AttendanceDetailsActivity checkLocationPermissions() requestForegroundLocationPermissions");
                logger.log("AttendanceDetailsActivity requestForegroundLocationPermissions()");
                LocationPermissionUtil permissionUtil = LocationPermissionUtil.INSTANCE;
                // Only foreground access is checked in this branch, so location updates can start
                // without background access.
                if (!permissionUtil.foregroundLocationPermissionApproved(attendanceDetailsActivity2)) {
                    logger.log("AttendanceDetailsActivity requestForegroundLocationPermissions() requestForegroundLocationPermissions");
                    permissionUtil.requestForegroundLocationPermissions(attendanceDetailsActivity2);
                } else {
                    logger.log("AttendanceDetailsActivity requestForegroundLocationPermissions() startLocationUpdate");
                    attendanceDetailsActivity2.startLocationUpdate();
                }
                return;
            }
        }
    }

    public LeaveWithdrawClickListener(AttendanceDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
