/*
 * One callback object serving several listener interfaces. Each event is routed by the kind code
 * fixed at construction, and the stored target is cast to the type that kind expects. Success
 * results are handled in one of three ways: a geofence registration is logged, a last known
 * location is checked and forwarded, or a non-empty face list is passed on. Refreshes reload inbox
 * exceptions or leave history, activity results go to a base activity, and failures from a place
 * lookup are logged. A target of the wrong type for its kind, or for the interface invoked, fails
 * with a ClassCastException.
 */
package app.pipeline;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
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

import java.util.List;
import java.util.Objects;

import analytics.AnalyticsLogger;

public final class CallbackHandler implements OnSuccessListener, OnFailureListener, ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Receiver of every event; its required type depends on kind and on which callback fires.
     */
    public final Object target;
    /**
     * Selects the branch in onSuccess and onRefresh; onActivityResult and onFailure ignore it.
     */
    public final int kind;

    @Override
    public final void onActivityResult(Object result) {
        BaseActivity activity = (BaseActivity) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        // Passes the returned intent, then the activity's own result code, then the code carried
        // in the ActivityResult, in that order.
        activity.onResultReceived(activityResult.getData(), activity.getResultCode(), activityResult.getResultCode());
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 6: // GeofencingTracker
                GeofencingTracker tracker = (GeofencingTracker) this.target;
                AppLogger logger = AppLogger.instance;
                logger.logAttendance(tracker.tag + " addGeofencing() add geofence check-out registration successfully ");
                break;

            case 7: // LocationTracker
                LocationTracker locationTracker = (LocationTracker) this.target;
                int REQUEST_CHECK_SETTINGS = LocationTracker.Companion.getUnset();
                Location location = (Location) result;
                AppLogger appLogger = AppLogger.instance;
                // A null location is logged as the text null, so the log line is written whether
                // or not a fix exists.
                String locationDetails = location != null ? location.toString() : "null";
                appLogger.logAttendance("a getCachedPosition() getLastLocation " + locationDetails);
                if (location != null) {
                    Utils utils = Utils.INSTANCE;
                    Context context = locationTracker.getContext();
                    // A location flagged as mocked stops updates and is neither forwarded nor
                    // recorded.
                    if (utils.isMockLocationEnabled(context, location, false)) {
                        locationTracker.endUpdates();
                        return;
                    }
                    boolean isLatitudeZero = location.getLatitude() == 0.0;
                    boolean isLongitudeZero = location.getLongitude() == 0.0;
                    // A fix with either coordinate exactly 0.0 is dropped silently; for example,
                    // latitude 12.5 with longitude 0.0 reaches neither the listener nor the stored
                    // coordinates.
                    if (isLatitudeZero || isLongitudeZero) {
                        return;
                    }
                    LocationUpdateListener listener = locationTracker.getListener();
                    if (listener != null) {
                        listener.onLocationChanged(location, true);
                    }
                    // The last accepted coordinates go into static fields, so they outlive this
                    // handler and are shared by every caller.
                    AnalyticsLogger.lastLatitude = location.getLatitude();
                    AnalyticsLogger.lastLongitude = location.getLongitude();
                } else {
                    // With no cached location, starts location, begins updates and then ends them,
                    // in that order.
                    locationTracker.startLocation();
                    locationTracker.beginUpdates();
                    locationTracker.endUpdates();
                }
                break;

            default: // hands detected faces to the success listener
                app.functional.Function1 successListener = (app.functional.Function1) this.target;
                List faceList = (List) result;
                // Empty lists are not forwarded, so the listener only ever sees at least one face.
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
                // The page counter is reset before fetching, so paging after a pull-to-refresh
                // continues from page 0.
                activity.exceptionPage = 0;
                MyInboxVM.fetchMyInboxExceptions(activity.getViewModel(), true, 0, false);
                break;

            default: // LeavesFragment
                LeavesFragment fragment = (LeavesFragment) this.target;
                fragment.getViewModel().loadLeaveHistory(true);
                break;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // The target is cast to MapFragment first, so another type fails here even for non-API
        // exceptions; only ApiException failures are logged and any other exception is ignored.
        MapFragment mapFragment = (MapFragment) this.target;
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            AppLogger.instance.logInfo("Place not found: " + apiException.getMessage());
        }
    }

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
