/*
 * Wraps Android location permission checks and requests, plus queries on whether the GPS and
 * network location providers are on. Check methods read grant state through ContextCompat and
 * combine the results. Request methods open the system dialog with one of the request codes
 * declared here, so the caller's permission-result callback can tell which request came back.
 * Behaviour on API 29 differs from other levels through the runningOnQ flag. The object holds no
 * mutable state.
 */
package com.velnetia.kca.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velnetia.kca.utils.logger.AppLogger

object LocationPermissionUtil {

    // Location permission request handling
    const val REQUEST_FOREGROUND_AND_BACKGROUND_PERMISSION_REQUEST_CODE = 33
    /**
     * Request codes come back unchanged in onRequestPermissionsResult, so handlers match on them
     * to learn which set was asked for. Code 34 is also used when the combined request drops
     * background location on levels other than API 29.
     */
    const val REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE = 34
    const val REQUEST_BACKGROUND_ONLY_PERMISSIONS_REQUEST_CODE = 35
    const val REQUEST_FOREGROUND_SERVICE_ONLY_PERMISSIONS_REQUEST_CODE = 36


    /**
     * These are positions in the array built by requestForegroundAndBackgroundLocationPermissions.
     * Fine location is placed first at 0 and background is appended at 1, so grantResults from a
     * code-33 result can be read with these indexes.
     */
    const val FOREGROUND_LOCATION_PERMISSION_INDEX = 0
    const val BACKGROUND_LOCATION_PERMISSION_INDEX = 1

    /**
     * True only on exactly API 29. On API 30 and above it is false, so the combined request and
     * check below treat those levels like older ones.
     */
    private val runningOnQ = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

    fun foregroundLocationPermissionApproved(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun backgroundLocationPermissionApproved(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Casts the context to Activity, so passing an application or service context throws
     * ClassCastException before any dialog shows.
     */
    fun requestForegroundLocationPermissions(context: Context) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * Uses the Fragment's own request, so the result is delivered to that fragment's callback
     * rather than the host activity's.
     */
    fun requestForegroundLocationPermissions(fragment: Fragment) {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE
        )
    }

    /**
     * Asks only for background location, with code 35, and needs an Activity context just like the
     * foreground request.
     */
    fun requestBackgroundLocationPermissions(context: Context) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            REQUEST_BACKGROUND_ONLY_PERMISSIONS_REQUEST_CODE
        )
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun requestForegroundAndBackgroundLocationPermissions(context: Context) {
        // Starts with fine location at index 0. The += below replaces the array with a longer copy
        // rather than growing it in place.
        var permissionArray = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // On API 29 the array becomes fine plus background and the code is 33. On API 30, only
        // fine location is sent, with code 34, so a handler keyed on 33 never sees that call.
        val resultCode = when {
            runningOnQ -> {
                permissionArray += Manifest.permission.ACCESS_BACKGROUND_LOCATION
                REQUEST_FOREGROUND_AND_BACKGROUND_PERMISSION_REQUEST_CODE
            }
            else -> REQUEST_FOREGROUND_ONLY_PERMISSIONS_REQUEST_CODE
        }
        ActivityCompat.requestPermissions(
            context as Activity, permissionArray, resultCode)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun foregroundAndBackgroundLocationPermissionApproved(context: Context): Boolean {
        val foregroundLocationApproved = (
                ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
                )
        // On levels other than API 29, background is counted as granted, so the result there
        // depends on fine location alone.
        val backgroundPermissionApproved =
            if (runningOnQ) {
                ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
            } else {
                true
            }
        return foregroundLocationApproved && backgroundPermissionApproved
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun foregroundServiceLocationPermissionApproved(context: Context): Boolean {
        // This runtime check keeps the method usable below API 34 despite the annotation; such
        // calls fall through to the combined check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val isLocationPermissionGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val isBackgroundLocationGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            val isForegroundServicePermissionGranted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.FOREGROUND_SERVICE
            ) == PackageManager.PERMISSION_GRANTED

            // On API 34 and up, fine location, background location and the foreground service
            // permission must all be granted.
            return isLocationPermissionGranted && isBackgroundLocationGranted && isForegroundServicePermissionGranted
        } else {
            return foregroundAndBackgroundLocationPermissionApproved(context)
        }
    }


    fun isGpsProviderEnabled(context: Context): Boolean{
        val locationManager: LocationManager = context.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
        // Stays false if the provider query throws; the exception is logged through
        // AppLogger.logCrash, so callers get false both when GPS is off and when the query fails.
        var gpsEnabledVariable = false
        try {
            gpsEnabledVariable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            AppLogger.logCrash(e)
        }
        return gpsEnabledVariable
    }
    fun isNetworkProviderEnabled(context: Context): Boolean{
        val locationManager: LocationManager = context.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
        // Returned unchanged as false when isProviderEnabled throws, so a failed query looks the
        // same to callers as a disabled network provider.
        var networkEnabledVariable = false

        // exceptions will be thrown if provider is not permitted.
        try {
            networkEnabledVariable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            AppLogger.logCrash(e)
        }
        return networkEnabledVariable
    }
}
