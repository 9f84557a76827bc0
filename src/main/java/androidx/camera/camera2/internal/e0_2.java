package androidx.camera.camera2.internal;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.velnetia.kca.R;
import com.velnetia.kca.camerax.fragments.PermissionsFragment;
import com.velnetia.kca.model.devicetoken.DeviceTokenRequest;
import com.velnetia.kca.network.api.CAApiService;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.ErrorConsumer;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.form.FeedbackFormActivity;
import com.velnetia.kca.view.profile.ProfileActivity;
import com.velnetia.kca.viewmodel.dashboard.DashboardVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * One callback class serving many interfaces. n selects the behavior and o holds the target, whose
 * runtime type must match n or the cast in that branch fails.
 */
public final class e0_2 implements ActivityResultCallback, OnSuccessListener, OnCompleteListener {
    public final int n;
    public final Object o;

    @Override
    public void onActivityResult(Object obj) {
        // Cases 8, 9, 10 and the default forward the ActivityResult with a fixed request code per
        // screen, so the receiver can tell which launch returned.
        switch (this.n) {
            case 7: {
                PermissionsFragment permissionsFragment = (PermissionsFragment) this.o;
                Boolean bool = (Boolean) obj;

                Intrinsics.checkNotNullParameter(permissionsFragment, "this$0");
                AppLogger appLogger = AppLogger.instance;
                appLogger.logCamera(" " + permissionsFragment.getClass().getSimpleName() + "  requestPermission() isGranted " + bool);
                Intrinsics.checkNotNullExpressionValue(bool, "isGranted");
                // Granted navigates to the camera destination. Denied shows a toast and finishes
                // the host activity if it is still attached.
                if (bool.booleanValue()) {
                    appLogger.logCamera(" " + permissionsFragment.getClass().getSimpleName() + "  requestPermission() actionPermissionsToCamera");
                    NavHostFragment.findNavController(permissionsFragment).navigate(R.id.action_permissions_to_camera);
                    break;
                } else {
                    appLogger.logCamera(" " + permissionsFragment.getClass().getSimpleName() + "  requestPermission() Permission request denied");
                    ToastUtils.INSTANCE.showToastShort(permissionsFragment.getContext(), "Permission request denied");
                    Activity activity = permissionsFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            }
            case 8: {
                AttendanceDetailsActivity attendanceDetailsActivity = (AttendanceDetailsActivity) this.o;
                ActivityResult activityResult = (ActivityResult) obj;

                Intrinsics.checkNotNullParameter(attendanceDetailsActivity, "this$0");
                attendanceDetailsActivity.onResultReceived(activityResult.getData(), 1004, activityResult.getResultCode());
                break;
            }
            case 9: {
                CheckInActivity checkInActivity = (CheckInActivity) this.o;
                ActivityResult activityResult = (ActivityResult) obj;

                Intrinsics.checkNotNullParameter(checkInActivity, "this$0");
                checkInActivity.onResultReceived(activityResult.getData(), 1007, activityResult.getResultCode());
                break;
            }
            case 10: {
                FeedbackFormActivity feedbackFormActivity = (FeedbackFormActivity) this.o;
                ActivityResult activityResult = (ActivityResult) obj;

                Intrinsics.checkNotNullParameter(feedbackFormActivity, "this$0");
                feedbackFormActivity.onResultReceived(activityResult.getData(), 1001, activityResult.getResultCode());
                break;
            }
            default: {
                ProfileActivity profileActivity = (ProfileActivity) this.o;
                ActivityResult activityResult = (ActivityResult) obj;

                int noRequestCode = ProfileActivity.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                profileActivity.onResultReceived(activityResult.getData(), 1004, activityResult.getResultCode());
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Context context = (Context) this.o;
        Void result = (Void) obj;

        Intrinsics.checkNotNullParameter(context, "$context");
        AppLogger appLogger = AppLogger.instance;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.n) {
            case 1: {
                DashboardVM dashboardVM = (DashboardVM) this.o;
                Intrinsics.checkNotNullParameter(dashboardVM, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                PreferenceUtils.Companion companion = PreferenceUtils.Companion;
                String savedDeviceToken = companion.getInstance(dashboardVM.context).getString("device_token", "");
                String savedMessage = dashboardVM.context.getString(R.string.msg_token_saved, savedDeviceToken);
                Intrinsics.checkNotNullExpressionValue(savedMessage, "context.getString(R.stri\u2026_saved, savedDeviceToken)");
                AppLogger appLogger = AppLogger.instance;
                appLogger.logDebug("DashboardVM " + savedMessage);
                if (!task.isSuccessful()) {
                    dashboardVM.context.getString(R.string.msg_token_failed, task.getException());
                } else {
                    String newDeviceToken = (String) task.getResult();
                    String newMessage = dashboardVM.context.getString(R.string.msg_token_new, newDeviceToken);
                    Intrinsics.checkNotNullExpressionValue(newMessage, "context.getString(R.stri\u2026oken_new, newDeviceToken)");
                    appLogger.logDebug("DashboardVM " + newMessage);
                    Intrinsics.checkNotNullExpressionValue(newDeviceToken, "newDeviceToken");
                    appLogger.logDebug("DashboardVM requestUpdateDeviceToken " + newDeviceToken);
                    Utils utils = Utils.INSTANCE;
                    // The server update runs only with a network connection and a logged-in user;
                    // otherwise the new token is only logged.
                    if (utils.isInternetConnected(dashboardVM.context) && UserSession.INSTANCE.isUserLoggedIn2(dashboardVM.context)) {
                        String currentDeviceToken = companion.getInstance(dashboardVM.context).getString("device_token", "");
                        if (currentDeviceToken.equalsIgnoreCase(newDeviceToken)) {
                            appLogger.logDebug("DashboardVM requestUpdateDeviceToken Device token is already saved " + currentDeviceToken);
                        }
                        appLogger.logDebug("DashboardVM requestUpdateDeviceToken " + currentDeviceToken);
                        DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest(newDeviceToken, UserSession.INSTANCE.getEmpCode(dashboardVM.context));
                        appLogger.logDebug("DashboardVM requestUpdateDeviceToken deviceTokenRequest " + deviceTokenRequest);
                        // ParamResponseConsumer receives the response together with the new token.
                        Disposable subscribe = CAApiService.ServiceFactory.getDefaultService2().updateDeviceToken(deviceTokenRequest)
                                .subscribeOn(utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new com.velnetia.kca.utils.ParamResponseConsumer(dashboardVM, newDeviceToken, 1), ErrorConsumer.loggingInstance);
                        Objects.requireNonNull(subscribe, "disposable is null");
                        dashboardVM.addDisposable(subscribe);
                    }
                }
                break;
            }
            default: {
                // o is a no-argument callback, invoked whatever the task outcome.
                Function0<?> listener = (Function0<?>) this.o;
                Intrinsics.checkNotNullParameter(listener, "$onCompleteListener");
                Intrinsics.checkNotNullParameter(task, "it");
                listener.invoke();
                break;
            }
        }
    }

    /**
     * type selects the branch taken in every callback method.
     */
    public e0_2(Object target, int type) {
        this.n = type;
        this.o = target;
    }
}
