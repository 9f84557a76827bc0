/*
 * Streams device location fixes from the fused location provider to a LocationUpdateListener.
 * startLocation first runs a settings check against the shared request. On success it starts
 * updates. When the user must change settings, it instead sends the listener an empty Location
 * with the dialog flag set. beginUpdates keeps at most one owned callback, which endUpdates
 * removes; the recheck pair registers and removes callbacks the caller owns.
 */
package com.velnetia.kca.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import analytics.AnalyticsLogger
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import java.util.Random

class LocationTracker(
    val context: Context,
    val listener: LocationUpdateListener?,
    private val recheckOnStart: Boolean = true
) {

    private val TAG = LocationTracker::class.java.simpleName
    private val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Callback owned by beginUpdates; it is null when none is registered, so endUpdates then does
     * nothing.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Used by beginUpdates, the settings check and rechecks: high accuracy, waiting for an
     * accurate first fix, with interval, fastest interval and maximum wait all 10000 ms, so fixes
     * come about every 10 s.
     */
    private var locationRequest: LocationRequest =
        LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
            setWaitForAccurateLocation(true)
            fastestInterval = 10000
            maxWaitTime = 10000
        }

    init {
        // The last known location is reported once, after construction, when its task completes;
        // if none is cached, nothing is sent.
        if(recheckOnStart){
            // Report the last known location once, if there is one
            locationClient.lastLocation.addOnCompleteListener {
                if (it.isSuccessful && it.result != null) {
                    listener?.onLocationChanged(it.result, false)
                }
            }
        }
    }


    @SuppressLint("MissingPermission")
    fun beginUpdates() {
        AppLogger.getInstance().logAttendance("$TAG beginUpdates()")
        // Removing any earlier owned callback first keeps repeated calls from leaving two
        // registrations that deliver duplicate fixes.
        endUpdates()
        locationCallback = object : LocationCallback() {

            override fun onLocationResult(locationResult: LocationResult) {
                AppLogger.getInstance().logAttendance("$TAG beginUpdates() onLocationResult locationResult != null getLocations")
                var location: Location?
                val iterator: Iterator<Location> = locationResult.locations.iterator()

                // Only the first location in each result is examined; later ones in the batch are
                // ignored.
                if (iterator.hasNext()) {
                    location = iterator.next()
                    // A mock fix stops the owned updates and is not forwarded, and the listener is
                    // not told.
                    if (Utils.isMockLocationEnabled(context, location, false)) {
                        //fraudulent location found
                        endUpdates()
                    } else {
                        if (location != null) {
                            // A fix is dropped when either coordinate is exactly 0.0, so (12.9,
                            // 0.0) is not reported; accepted fixes are also kept as the analytics
                            // logger's last coordinates.
                            if (location.latitude != 0.0 && location.longitude != 0.0) {
                                listener?.onLocationChanged(location, false)
                                AnalyticsLogger.lastLatitude = location.latitude
                                AnalyticsLogger.lastLongitude = location.longitude
                            }
                        }
                    }
                }

            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                // Only loss of availability is reported; regaining it sends nothing until the next
                // fix.
                if (!locationAvailability.isLocationAvailable) listener?.onLocationUnavailable()
            }
        }

        locationClient.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
    }


    private fun checkLocationSettings() {
        AppLogger.getInstance().logAttendance("$TAG checkLocationSetting()")
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
        val settingClient: SettingsClient = LocationServices.getSettingsClient(context)
        val locationSettingsResponseTask: Task<LocationSettingsResponse> = settingClient.checkLocationSettings(builder.build())

        // On failure both listeners fire; this one then does nothing, and the failure listener
        // acts.
        locationSettingsResponseTask.addOnCompleteListener {
            OutPutListener(it)
        }

        locationSettingsResponseTask.addOnFailureListener {
            // Only a resolvable settings error asks the listener for a dialog; other failures are
            // silent.
            if (it is ResolvableApiException && it.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                listener?.onLocationChanged(Location(""), true)
            }
        }
    }


    private fun OutPutListener(it: Task<*>) {
        if (it.isSuccessful) {
            beginUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    fun endUpdates() {
        AppLogger.getInstance().logAttendance("$TAG endUpdates()")
            if (locationCallback != null) {
                AppLogger.getInstance().logAttendance("$TAG endUpdates() locationCallback != null")
                locationClient.removeLocationUpdates(locationCallback!!)
                // Clearing the field keeps a second call from removing the same callback again.
                locationCallback = null
            }
    }

    @SuppressLint("MissingPermission")
    fun recheckCurrentLocation(locationCallbackk: LocationCallback?) {
        AppLogger.getInstance().logAttendance("$TAG recheckCurrentLocation()")
        // The caller owns this callback and must pass the same instance to
        // removeRecheckCurrentLocationUpdate, because endUpdates never removes it; a null argument
        // throws NullPointerException.
        locationClient.requestLocationUpdates(locationRequest, locationCallbackk!!, Looper.getMainLooper())
    }

    @SuppressLint("MissingPermission")
    fun removeRecheckCurrentLocationUpdate(locationCallbackk: LocationCallback?) {
        AppLogger.getInstance().logAttendance("$TAG removeRecheckCurrentLocationUpdate()")
        locationClient.removeLocationUpdates(locationCallbackk!!)
    }

    fun startLocation() {
        AppLogger.getInstance().logAttendance("$TAG startLocation()")
        // Updates begin only after the settings check succeeds, not at once.
        checkLocationSettings()
    }

    companion object {
        val unset = 0
        private val random = Random()
        private val sqrtTwo = Math.sqrt(2.0)
    }
}
