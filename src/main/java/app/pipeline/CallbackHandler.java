package app.pipeline;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ViewCompat;
import androidx.room.RoomDatabase;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ApiException;
import com.velnetia.kca.geofencing.GeofencingTracker;
import com.velnetia.kca.location.LocationTracker;
import com.velnetia.kca.location.LocationUpdateListener;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.base.BaseActivity;
import com.velnetia.kca.view.inbox.MyInboxActivity;
import com.velnetia.kca.view.leave.LeavesFragment;
import com.velnetia.kca.viewmodel.inbox.MyInboxVM;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import analytics.AnalyticsLogger;
import app.binding.MyInboxBinding;

/**
 * What target must be depends on kind and on which callback runs. Each method casts target, so a
 * mismatched target and kind fails with ClassCastException on the first call.
 */
public final class CallbackHandler implements CallbackToFutureAdapter.Resolver, inputcontent.CommitContentListener,
        arch.Mapper, guard.SynchronizationGuard.CriticalSection, tasks.TaskContinuation,
        tasks.SuccessListener, tasks.TaskFailureListener, ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener {

    public final Object target;
    public final int kind;

    @Override
    public final void onActivityResult(Object result) {
        BaseActivity activity = (BaseActivity) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        int responseLauncherKey = BaseActivity.DEFAULT_VALUE;
        activity.onResultReceived(activityResult.o, activity.resultCode, activityResult.n);
    }

    @Override
    public final void onResult(Object result) {
        // Kind 6 logs a geofence registration, kind 7 handles a cached location, and every other
        // kind treats the result as a face list.
        switch (this.kind) {
            case 6: // GeofencingTracker
                GeofencingTracker tracker = (GeofencingTracker) this.target;
                AppLogger logger = AppLogger.instance;
                androidx.appcompat.widget.x0_2.c(tracker.tag, " addGeofencing() add geofence check-out registration successfully ", logger);
                break;

            case 7: // LocationTracker
                LocationTracker locationTracker = (LocationTracker) this.target;
                int REQUEST_CHECK_SETTINGS = LocationTracker.unset;
                Location location = (Location) result;
                AppLogger appLogger = AppLogger.instance;
                String locationDetails = location != null ? location.toString() : "null";
                appLogger.logAttendance("a getCachedPosition() getLastLocation " + locationDetails);
                if (location != null) {
                    Utils utils = Utils.INSTANCE;
                    Context context = locationTracker.context;
                    // A mock location stops updates and the fix is dropped without reaching the
                    // listener.
                    if (utils.isMockLocationEnabled(context, location, false)) {
                        locationTracker.endUpdates2();
                        return;
                    }
                    boolean isLatitudeZero = location.getLatitude() == 0.0;
                    boolean isLongitudeZero = location.getLongitude() == 0.0;
                    // Either coordinate being exactly 0.0 discards the fix. The listener is not
                    // called and the stored coordinates stay unchanged.
                    if (isLatitudeZero || isLongitudeZero) {
                        return;
                    }
                    LocationUpdateListener listener = locationTracker.listener;
                    if (listener != null) {
                        listener.onLocationChanged(location, true);
                    }
                    // The shared last coordinates change only after a fix passes both checks
                    // above.
                    AnalyticsLogger.lastLatitude = location.getLatitude();
                    AnalyticsLogger.lastLongitude = location.getLongitude();
                } else {
                    locationTracker.checkLocationSettings();
                    locationTracker.beginUpdates2();
                    locationTracker.endUpdates2();
                }
                break;

            default: // hands detected faces to the success listener
                app.functional.Function1 successListener = (app.functional.Function1) this.target;
                List faceList = (List) result;
                // An empty list is not forwarded, so the listener only ever receives at least one
                // face.
                if (!faceList.isEmpty()) {
                    successListener.invoke(faceList);
                }
                break;
        }
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 10: // MyInboxActivity
                MyInboxActivity activity = (MyInboxActivity) this.target;
                int INITIAL_PAGE = MyInboxActivity.INITIAL_PAGE;
                MyInboxBinding binding = activity.binding;
                // Visibility 0 is View.VISIBLE: while the empty state shows, the refresh spinner
                // is stopped instead of reloading.
                if (binding.emptyState.emptyView.getVisibility() == 0) {
                    MyInboxBinding refreshBinding = activity.binding;
                    refreshBinding.refreshMessages.setRefreshing(false);
                } else {
                    // The page is reset to 0 before fetching so the list reloads from its first
                    // page.
                    activity.exceptionPage = 0;
                    MyInboxVM.fetchMyInboxExceptions(activity.getViewModel(), true, 0, false, 6);
                }
                break;

            default: // LeavesFragment
                LeavesFragment fragment = (LeavesFragment) this.target;
                int TYPE_SENT = LeavesFragment.DEFAULT_VALUE3;
                fragment.getViewModel().loadLeaveHistory(true);
                break;
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: // DeferrableSurface
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                // The completer is stored while holding the surface's own lock; the returned
                // string only labels the future.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";

            default: // YuvToJpegProcessor
                imaging.JpegProcessor jpegProcessor = (imaging.JpegProcessor) this.target;
                // The completer is stored under the processor's lock, the same way as for kind 0.
                synchronized (jpegProcessor.lock) {
                    jpegProcessor.closeCompleter = completer;
                }
                return "YuvToJpegProcessor-close";
        }
    }

    public final boolean commitContent(inputcontent.ContentInfoWrapper inputContentInfoCompat, int flags, Bundle opts) {
        // Flag 1 asks for read permission on the content URI. If that request fails, false is
        // returned and nothing is committed.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo inputContentInfoCompatImpl = (InputContentInfo) inputContentInfoCompat.impl.getInputContentInfo();
            // A copy is filled so the caller's bundle is not modified.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoCompatImpl);
        }

        ClipDescription description = inputContentInfoCompat.impl.getDescription();
        androidx.core.view.c_2.b_2 clipData;

        // Both branches build the same clip from the description and content URI; only the builder
        // class differs by API level.
        if (Build.VERSION.SDK_INT >= 31) {
            clipData = new androidx.core.view.c_2.a(new ClipData(description, new ClipData.Item(inputContentInfoCompat.impl.getContentUri())), 2);
        } else {
            clipData = new androidx.core.view.c_2.c_3(new ClipData(description, new ClipData.Item(inputContentInfoCompat.impl.getContentUri())), 2);
        }

        clipData.d(inputContentInfoCompat.impl.getLinkUri());
        clipData.c(opts);

        return ViewCompat.x((View) this.target, clipData.b()) == null;
    }

    @Override
    public final Object execute() {
        scheduling.SchedulingInitializer geofenceTransition = (scheduling.SchedulingInitializer) this.target;

        // Every context the store reports as active is scheduled again; the section itself
        // produces no value.
        for (runtime.TransportContext geofence : geofenceTransition.store.loadActiveContexts()) {
            geofenceTransition.scheduler.schedule(geofence, 1);
        }

        return null;
    }

    @Override
    public final void onFailure(Exception exception) {
        MapFragment mapFragment = (MapFragment) this.target;
        int DEFAULT_ZOOM = MapFragment.DEFAULT_ZOOM;
        // Only ApiException is logged; any other failure is ignored.
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            AppLogger.instance.logInfo("Place not found: " + apiException.n.n);
        }
    }

    @Override
    public final Object then(tasks.Task task) {
        try {
            Objects.requireNonNull((rpc.RegistrationRpc) this.target);

            // An IOException held by the task is rethrown as is.
            Bundle response = (Bundle) task.getResult(IOException.class);
            if (response == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }

            // Checked in order: registration id, then unregistered, then error. The first present
            // value decides the outcome.
            String regId = response.getString("registration_id");
            if (regId != null) {
                return regId;
            }

            String unregisteredId = response.getString("unregistered");
            if (unregisteredId != null) {
                return unregisteredId;
            }

            String error = response.getString("error");
            // The error value "RST" becomes INSTANCE_ID_RESET, and any other error text becomes
            // the exception message.
            if ("RST".equals(error)) {
                throw new IOException("INSTANCE_ID_RESET");
            }

            if (error != null) {
                throw new IOException(error);
            }

            String responseString = response.toString();
            Throwable throwable = new Throwable();

            // A bundle with none of the three keys is reported as SERVICE_NOT_AVAILABLE.
            throw new IOException("SERVICE_NOT_AVAILABLE");

        } catch (Throwable t) {
            // Every throwable, including the checked IOException, reaches the caller unwrapped
            // even though then declares none.
            throw sneakyThrow(t);
        }
    }

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object database) {
        RoomDatabase roomDatabase = (RoomDatabase) this.target;
        roomDatabase.l();
        return null;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
