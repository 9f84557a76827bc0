package androidx.camera.camera2.internal;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CaptureConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.camerax.fragments.PermissionsFragment;
import com.velnetia.kca.model.devicetoken.DeviceTokenRequest;
import com.velnetia.kca.network.api.CAApiService;
import com.velnetia.kca.user.UserSession;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.form.FeedbackFormActivity;
import com.velnetia.kca.view.profile.ProfileActivity;
import com.velnetia.kca.viewmodel.dashboard.DashboardVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.g8_2;

/**
 * One callback class serving many interfaces. n selects the behavior and o holds the target, whose
 * runtime type must match n or the cast in that branch fails.
 */
public final class e0_2 implements CallbackToFutureAdapter.b_2, a1.c_2, z8.a.a_2, b6.c_2, b6.g_2, androidx.activity.result.a, b6.e_2 {
    public final int n;
    public final Object o;

    @Override
    public void a(Object obj) {
        // Cases 8, 9, 10 and the default forward the ActivityResult with a fixed request code per
        // screen, so the receiver can tell which launch returned.
        switch (this.n) {
            case 7: {
                PermissionsFragment permissionsFragment = (PermissionsFragment) this.o;
                Boolean bool = (Boolean) obj;

                PermissionsFragment.Companion companion = PermissionsFragment.companion;
                m3.a.l(permissionsFragment, "this$0");
                AppLogger appLogger = AppLogger.instance;
                appLogger.logCamera(" " + permissionsFragment.tag + "  requestPermission() isGranted " + bool);
                m3.a.k(bool, "isGranted");
                // Granted navigates to the camera destination. Denied shows a toast and finishes
                // the host activity if it is still attached.
                if (bool.booleanValue()) {
                    appLogger.logCamera(" " + permissionsFragment.tag + "  requestPermission() actionPermissionsToCamera");
                    g8_2.d(permissionsFragment).m(R.id.action_permissions_to_camera, p5.n_2.b().b);
                    break;
                } else {
                    appLogger.logCamera(" " + permissionsFragment.tag + "  requestPermission() Permission request denied");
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

                int noRequestCode = AttendanceDetailsActivity.NO_REQUEST_CODE;
                m3.a.l(attendanceDetailsActivity, "this$0");
                attendanceDetailsActivity.onResultReceived(activityResult.o, 1004, activityResult.n);
                break;
            }
            case 9: {
                CheckInActivity checkInActivity = (CheckInActivity) this.o;
                ActivityResult activityResult = (ActivityResult) obj;

                m3.a.l(checkInActivity, "this$0");
                checkInActivity.onResultReceived(activityResult.o, 1007, activityResult.n);
                break;
            }
            case 10: {
                FeedbackFormActivity feedbackFormActivity = (FeedbackFormActivity) this.o;
                ActivityResult activityResult = (ActivityResult) obj;

                m3.a.l(feedbackFormActivity, "this$0");
                feedbackFormActivity.onResultReceived(activityResult.o, 1001, activityResult.n);
                break;
            }
            default: {
                ProfileActivity profileActivity = (ProfileActivity) this.o;
                ActivityResult activityResult = (ActivityResult) obj;

                int noRequestCode = ProfileActivity.NO_REQUEST_CODE;
                m3.a.l(profileActivity, "this$0");
                profileActivity.onResultReceived(activityResult.o, 1004, activityResult.n);
                break;
            }
        }
    }

    @Override
    public void b(Object obj) {
        Context context = (Context) this.o;
        Void result = (Void) obj;

        m3.a.l(context, "$context");
        AppLogger appLogger = AppLogger.instance;
    }

    @Override
    public Object d(CallbackToFutureAdapter.a completer) {
        switch (this.n) {
            // The future fails at once when control.b is false, and no request is sent.
            case 0: {
                g0_2.a request = (g0_2.a) this.o;
                j1_2 control = request.a.h;
                if (!control.b) {
                    completer.d(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    CaptureConfig.Builder builder = new CaptureConfig.Builder();
                    builder.c = control.c;
                    builder.e = true;
                    androidx.camera.core.impl.m_2 options = androidx.camera.core.impl.m_2.A();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START. It goes out as a single
                    // capture, with the completer handed to i1_2 through the capture callback.
                    Integer trigger = 1;
                    options.D(Camera2ImplConfig.z(key), trigger);
                    builder.b(new Camera2ImplConfig(androidx.camera.core.impl.n_2.z(options)));
                    builder.addCameraCaptureCallback(new i1_2(completer));
                    control.a.t(Collections.singletonList(builder.d()));
                }
                // Set whether or not the trigger was sent.
                request.b.b = true;
                // The returned string only labels the future for debugging.
                return "AePreCapture";
            }
            default:
                ((g0_2.e_2) this.o).a = completer;
                return "waitFor3AResult";
        }
    }

    @Override
    public void e(z8.b_2 provider) {
        // Registration tries "clx" first and falls back to "crash" when that returns null. If
        // neither returns a handle, owner.a and owner.b stay as they were.
        d8.a owner = (d8.a) this.o;
        Objects.requireNonNull(owner);

        Log.isLoggable("FirebaseCrashlytics", 3);
        y7.a connector = (y7.a) provider.get();
        f2.i_2 eventLogger = new f2.i_2(connector);
        d8.b_2 listener = new d8.b_2();
        y7.a.a_2 handle = connector.a("clx", listener);
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            handle = connector.a("crash", listener);
        }

        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            f8.d_2 collector = new f8.d_2();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            f8.c_2 logger = new f8.c_2(eventLogger);
            // Holding the owner lock while replaying owner.c into the collector and publishing
            // collector and logger means code synchronized on owner never sees a half-switched
            // state.
            synchronized (owner) {
                for (g8.a pending : (ArrayList<g8.a>) owner.c) {
                    collector.c(pending);
                }
                listener.b = collector;
                listener.a = logger;
                owner.b = collector;
                owner.a = logger;
            }
        }
    }

    @Override
    public void onComplete(b6.j_2 task) {
        switch (this.n) {
            case 0:
                ((f9.o0.a) this.o).a();
                break;
            case 1: {
                DashboardVM dashboardVM = (DashboardVM) this.o;
                m3.a.l(dashboardVM, "this$0");
                m3.a.l(task, "task");
                PreferenceUtils.Companion companion = PreferenceUtils.Companion;
                String savedDeviceToken = companion.getInstance(dashboardVM.context).getString("device_token");
                String savedMessage = dashboardVM.context.getString(R.string.msg_token_saved, savedDeviceToken);
                m3.a.k(savedMessage, "context.getString(R.stri\u2026_saved, savedDeviceToken)");
                AppLogger appLogger = AppLogger.instance;
                appLogger.logDebug("DashboardVM " + savedMessage);
                if (!task.q()) {
                    dashboardVM.context.getString(R.string.msg_token_failed, task.l());
                } else {
                    String newDeviceToken = (String) task.m();
                    String newMessage = dashboardVM.context.getString(R.string.msg_token_new, newDeviceToken);
                    m3.a.k(newMessage, "context.getString(R.stri\u2026oken_new, newDeviceToken)");
                    appLogger.logDebug("DashboardVM " + newMessage);
                    m3.a.k(newDeviceToken, "newDeviceToken");
                    appLogger.logDebug("DashboardVM requestUpdateDeviceToken " + newDeviceToken);
                    Utils utils = Utils.INSTANCE;
                    // The server update runs only with a network connection and a logged-in user;
                    // otherwise the new token is only logged.
                    if (utils.isInternetConnected(dashboardVM.context) && UserSession.isUserLoggedIn2(dashboardVM.context)) {
                        String currentDeviceToken = companion.getInstance(dashboardVM.context).getString("device_token");
                        if (wg.f_2.v0(currentDeviceToken, newDeviceToken, true)) {
                            appLogger.logDebug("DashboardVM requestUpdateDeviceToken Device token is already saved " + currentDeviceToken);
                        }
                        appLogger.logDebug("DashboardVM requestUpdateDeviceToken " + currentDeviceToken);
                        DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest(newDeviceToken, UserSession.getEmpCode(dashboardVM.context));
                        appLogger.logDebug("DashboardVM requestUpdateDeviceToken deviceTokenRequest " + deviceTokenRequest);
                        // ParamResponseConsumer receives the response together with the new token.
                        kf.b_2 subscribe = CAApiService.Companion.getDefaultService2().updateDeviceToken(deviceTokenRequest)
                                .subscribeOn(utils.getScheduler())
                                .observeOn(if_.b_2.a())
                                .subscribe(new com.velnetia.kca.utils.ParamResponseConsumer(dashboardVM, newDeviceToken, 1), androidx.fragment.app.k_2.n);
                        Objects.requireNonNull(subscribe, "disposable is null");
                        try {
                            new yf.c_2<>(16).a(subscribe);
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }
                break;
            }
            default: {
                // o is a no-argument callback, invoked whatever the task outcome.
                ng.a listener = (ng.a) this.o;
                m3.a.l(listener, "$onCompleteListener");
                m3.a.l(task, "it");
                listener.invoke();
                break;
            }
        }
    }

    @Override
    public Object then(b6.j_2 task) {
        // Copies the outcome of task into completionSource. When q() is false and l() is null,
        // completionSource is left untouched.
        b6.k_2 completionSource = (b6.k_2) this.o;
        ExecutorService executorService = h8.f0_2.a;
        if (task.q()) {
            completionSource.d(task.m());
        } else if (task.l() != null) {
            completionSource.c(task.l());
        }
        return null;
    }

    /**
     * type selects the branch taken in every callback method.
     */
    public e0_2(Object target, int type) {
        this.n = type;
        this.o = target;
    }
}
