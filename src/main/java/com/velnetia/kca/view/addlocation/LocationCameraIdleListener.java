/*
 * Reacts each time the Google Map camera stops moving on AddNewLocationActivity by reading the
 * camera target and deciding whether to fetch an address for it. It only proceeds when the device
 * reports an internet connection and the target differs from the coordinates last stored on the
 * activity. A changed target updates the activity's view-model visibility state and stores the new
 * coordinates. Then either the map is recentered with a range toast, or an address lookup
 * coroutine is launched in the activity's lifecycle scope. It holds no state of its own;
 * everything it reads and writes lives on the activity.
 */
package com.velnetia.kca.view.addlocation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velnetia.kca.R;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.Utils;
import com.velnetia.kca.utils.logger.AppLogger;

import java.util.Arrays;
import java.util.Objects;

import app.binding.AddNewLocationBinding;

import coroutines.CoroutineLauncher;

import coroutines.MainDispatcherSource;

import config.AnalyticsLogger;

import checks.Checks;

public final class LocationCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final AddNewLocationActivity activity;

    public LocationCameraIdleListener(AddNewLocationActivity addNewLocationActivity) {
        this.activity = addNewLocationActivity;
    }

    @Override
    public final void onCameraIdle() {
        AddNewLocationActivity activity = this.activity;
        AppLogger logger = AppLogger.INSTANCE;
        GoogleMap googleMap = activity.googleMap;
        CameraPosition cameraPosition;
        LatLng target;
        // The target is only read for the string conversion below; the coordinates used later are
        // fetched again from the map.
        if (googleMap != null && (cameraPosition = googleMap.getCameraPosition()) != null) {
            target = cameraPosition.target;
        } else {
            target = null;
        }
        Objects.toString(target);
        // Without a connection nothing changes, and lastLatitude and lastLongitude keep their old
        // values, so the next idle with a connection still sees the move.
        if (Utils.INSTANCE.isInternetConnected(activity)) {
            GoogleMap currentMap = activity.googleMap;
            // A missing map, camera position or target yields 0.0 for that coordinate. Example:
            // with no map both values are 0.0, and if the stored values are also 0.0 nothing
            // happens.
            double longitude = 0.0;
            CameraPosition currentPosition;
            LatLng currentTarget;
            double latitude;
            if (currentMap != null && (currentPosition = currentMap.getCameraPosition()) != null
                    && (currentTarget = currentPosition.target) != null) {
                latitude = currentTarget.latitude;
            } else {
                latitude = 0.0;
            }
            GoogleMap longitudeMap = activity.googleMap;
            if (longitudeMap != null) {
                CameraPosition longitudePosition = longitudeMap.getCameraPosition();
                if (longitudePosition != null) {
                    LatLng longitudeTarget = longitudePosition.target;
                    if (longitudeTarget != null) {
                        longitude = longitudeTarget.longitude;
                    }
                }
            }
            // Only react when the camera target actually moved.
            if (activity.lastLatitude != latitude || activity.lastLongitude != longitude) {
                activity.getViewModel().locationVisibility.set(0);
                activity.getViewModel().loaderState.getVisibility().set(0);
                activity.getViewModel().loaderState.getLoaderVisibility().set(4);
                // The coordinates are stored before the range check, so an out-of-range target is
                // not acted on again until the camera moves to a different point.
                activity.lastLatitude = latitude;
                activity.lastLongitude = longitude;
                // isOutOfRange reads the activity's state, which now holds the new coordinates.
                if (activity.isOutOfRange()) {
                    AddNewLocationBinding mBinding = activity.mBinding;
                    // Clicking the recenter button reuses its handler to move the camera back;
                    // that move triggers another idle callback.
                    mBinding.recenterButton.performClick();
                    ToastUtils utils = ToastUtils.INSTANCE;
                    String string = activity.getString(R.string.map_range);
                    // The toast text fills the map_range string's format placeholder with
                    // AnalyticsLogger.mapRange.
                    String message = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(AnalyticsLogger.mapRange)}, 1));
                    utils.showToastShort(activity, message);
                } else if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // Runs on the main dispatcher within the activity's lifecycle scope, so the
                    // lookup ends when that scope does.
                    CoroutineLauncher.launch(Checks.lifecycleScope(activity), MainDispatcherSource.dispatcher,
                            new AddNewLocationActivity$getAddressOnLocationChange$1(activity, latitude, longitude, null), 2);
                }
            }
        }
    }
}
