package androidx.camera.camera2.internal;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import camera.CameraHelper;
import flags.FeatureFlags;
import liveness.CameraLayoutBindings;
import app.observers.LiveDataObserver;
import app.observers.LiveDataObserver3;
import observers.ObserverDispatcher;
import app.observers.ObserverDispatcher2;
import app.observers.SwitchingObserver;
import app.util.LiveDataExtensionsKt;
import app.util.PermissionRationale;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.snackbar.Snackbar;
import com.velnetia.kca.R;
import com.velnetia.kca.utils.ScreenActionClickListener;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.view.leave.LeavesFragment;
import com.jaltavik.domain.model.exceptions.LivenessCameraXException;
import com.jaltavik.livenesscamerax.presentation.fragment.CameraXFragment;
import com.jaltavik.livenesscamerax.presentation.viewmodel.LivenessViewModel;
import com.jaltavik.livenesscamerax.presentation.widgets.OverlayView;

import java.util.Objects;

/**
 * One callback object serving several interfaces. The int passed with the target picks the
 * behaviour, so the target's class must match that int or the cast in the called method throws
 * ClassCastException.
 */
public final class o0 implements GoogleMap.OnMapLoadedCallback, ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    public final int n;
    public final Object o;

    public o0(Object target, int type) {
        n = type;
        o = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Types 6 and 7 forward an activity result with a fixed request code. Every other type is
        // treated as a camera permission result for a CameraXFragment.
        switch (n) {
            case 6: {
                CheckInActivity activity = (CheckInActivity) o;
                ActivityResult activityResult = (ActivityResult) result;

                CheckInActivity.Companion companion = CheckInActivity.Companion;

                m3.a.l(activity, "this$0");
                // The request code is fixed per case rather than read from the result: 1004 here,
                // 1001 for ApplyLeaveActivity.
                activity.onResultReceived(activityResult.o, 1004, activityResult.n);
                break;
            }
            case 7: {
                ApplyLeaveActivity activity = (ApplyLeaveActivity) o;
                ActivityResult activityResult = (ActivityResult) result;

                ApplyLeaveActivity.Companion companion = ApplyLeaveActivity.Companion;

                activity.onResultReceived(activityResult.getData(), 1001, activityResult.getResultCode());
                break;
            }
            default: {
                CameraXFragment fragment = (CameraXFragment) o;
                Boolean isGranted = (Boolean) result;

                int marker = CameraXFragment.INIT_MARKER;
                m3.a.l(fragment, "this$0");

                boolean granted = FeatureFlags.isTrue(isGranted);

                CameraLayoutBindings layoutBindings = fragment.binding;
                m3.a.i(layoutBindings);

                View clRoot = layoutBindings.clRoot;
                m3.a.k(clRoot, "binding.clRoot");

                // The camera is wired and observers are registered only on the granted path. On
                // denial the helper never gets its lifecycle observer, and the activity is
                // finished.
                if (granted) {
                    CameraHelper helper = fragment.getCameraHelper();

                    CameraLayoutBindings layoutBindings1 = fragment.binding;
                    m3.a.i(layoutBindings1);

                    PreviewView viewFinder = layoutBindings1.viewFinder;
                    m3.a.k(viewFinder, "binding.viewFinder");
                    helper.attachPreview(viewFinder);

                    CameraLayoutBindings layoutBindings2 = fragment.binding;
                    m3.a.i(layoutBindings2);
                    layoutBindings2.actionButton.setOnClickListener(new ScreenActionClickListener(fragment, 5));

                    CameraLayoutBindings layoutBindings3 = fragment.binding;
                    m3.a.i(layoutBindings3);
                    OverlayView overlayView = layoutBindings3.overlayView;
                    m3.a.k(overlayView, "");
                    OverlayView.configure(overlayView);
                    overlayView.invalidate();

                    CameraLayoutBindings layoutBindings4 = fragment.binding;
                    m3.a.i(layoutBindings4);
                    View tvStepText = layoutBindings4.tvStepText;
                    m3.a.k(tvStepText, "binding.tvStepText");
                    // 0 is View.VISIBLE.
                    tvStepText.setVisibility(0);

                    // The lifecycle observer is added only after the preview is attached and the
                    // overlay configured.
                    fragment.getLifecycle().a(fragment.getCameraHelper().getLifecycleObserver());

                    // State is observed with a plain registration, unlike the six streams below,
                    // which go through observeOnce.
                    fragment.getViewModel().stateLiveData.e(fragment.getViewLifecycleOwner(), new LiveDataObserver(fragment, 15));

                    // camera helper → view model source & mode
                    LivenessViewModel viewModel = fragment.getViewModel();
                    // Source and mode are copied from the helper before any result observers are
                    // registered.
                    viewModel.setSource(fragment.getCameraHelper().getSource());
                    viewModel.setMode(fragment.getCameraHelper().getMode());

                    // resultLiveData → observeOnce
                    androidx.lifecycle.r_2 resultLiveData = viewModel.resultLiveData;
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    m3.a.k(viewLifecycleOwner, "viewLifecycleOwner");
                    // Each stream is tied to the view lifecycle owner, not the fragment, so these
                    // registrations end when the view is destroyed.
                    LiveDataExtensionsKt.observeOnce(resultLiveData, viewLifecycleOwner, new ObserverDispatcher(fragment, 20));

                    // errorLiveData → observeOnce
                    androidx.lifecycle.r_2 errorLiveData = viewModel.errorLiveData;
                    LifecycleOwner viewLifecycleOwner2 = fragment.getViewLifecycleOwner();
                    m3.a.k(viewLifecycleOwner2, "viewLifecycleOwner");
                    LiveDataExtensionsKt.observeOnce(errorLiveData, viewLifecycleOwner2, new ui.ObserverDispatcher(fragment, 19));

                    // progressLiveData → observeOnce
                    androidx.lifecycle.r_2 progressLiveData = viewModel.progressLiveData;
                    LifecycleOwner viewLifecycleOwner3 = fragment.getViewLifecycleOwner();
                    m3.a.k(viewLifecycleOwner3, "viewLifecycleOwner");
                    LiveDataExtensionsKt.observeOnce(progressLiveData, viewLifecycleOwner3, new ChangeObserverDispatcher(fragment, 13));

                    // finishLiveData → observeOnce
                    androidx.lifecycle.r_2 finishLiveData = viewModel.finishLiveData;
                    LifecycleOwner viewLifecycleOwner4 = fragment.getViewLifecycleOwner();
                    m3.a.k(viewLifecycleOwner4, "viewLifecycleOwner");
                    LiveDataExtensionsKt.observeOnce(finishLiveData, viewLifecycleOwner4, new SwitchingObserver(fragment, 13));

                    // stepLiveData → observeOnce
                    androidx.lifecycle.r_2 stepLiveData = viewModel.stepLiveData;
                    LifecycleOwner viewLifecycleOwner5 = fragment.getViewLifecycleOwner();
                    m3.a.k(viewLifecycleOwner5, "viewLifecycleOwner");
                    LiveDataExtensionsKt.observeOnce(stepLiveData, viewLifecycleOwner5, new ObserverDispatcher2(fragment, 19));

                    // completeLiveData → observeOnce
                    androidx.lifecycle.r_2 completeLiveData = viewModel.completeLiveData;
                    LifecycleOwner viewLifecycleOwner6 = fragment.getViewLifecycleOwner();
                    m3.a.k(viewLifecycleOwner6, "viewLifecycleOwner");
                    LiveDataExtensionsKt.observeOnce(completeLiveData, viewLifecycleOwner6, new LiveDataObserver3(fragment, 16));

                } else {
                    // Not granted
                    FragmentActivity activity = fragment.requireActivity();
                    m3.a.k(activity, "requireActivity()");

                    // Both denial branches emit an error event, finish the activity, then call l()
                    // on the snackbar. They differ only in the message and in the exception type.
                    if (PermissionRationale.shouldShowRationale(activity, fragment.permission)) {
                        String message = clRoot.getResources().getString(R.string.liveness_camerax_message_permission_denied);
                        m3.a.k(message, "resources.getString(messageRes)");
                        // Duration 0 is Snackbar.LENGTH_LONG.
                        Snackbar snackbar = Snackbar.make(clRoot, message, 0);
                        fragment.getErrorEvents().emit(new LivenessCameraXException.PermissionDenied(null, 1, null));
                        fragment.requireActivity().finish();
                        snackbar.l();
                    } else {
                        String message = clRoot.getResources().getString(R.string.liveness_camerax_message_permission_unknown);
                        m3.a.k(message, "resources.getString(messageRes)");
                        Snackbar snackbar = Snackbar.make(clRoot, message, 0);
                        fragment.getErrorEvents().emit(new LivenessCameraXException.PermissionUnknown(null, 1, null));
                        fragment.requireActivity().finish();
                        snackbar.l();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onMapLoaded() {
        MapFragment fragment = (MapFragment) o;

        int marker = MapFragment.INIT_MARKER;
        m3.a.l(fragment, "this$0");

        fragment.getLocationHelper().onMapLoaded();
    }

    @Override
    public final void onRefresh() {
        LeavesFragment fragment = (LeavesFragment) o;
        int marker = LeavesFragment.DEFAULT_VALUE3;
        fragment.getViewModel().loadLeaveBalance(true);
    }

}
