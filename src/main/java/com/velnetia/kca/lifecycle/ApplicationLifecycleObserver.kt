/*
 * Records each lifecycle event in AnalyticsLogger.appLifecycleState and starts or stops the
 * background location update service when the app starts or stops. Each callback writes the name
 * of its event; onForeground also runs on ON_START and onBackground also runs on ON_STOP, and both
 * call handleLocationUpdateService, so each of those two events has two handlers. The service
 * decision depends only on the profile flags and the check-in state.
 */
package com.velnetia.kca.lifecycle

import analytics.AnalyticsLogger
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.logger.AppLogger

class ApplicationLifecycleObserver(private val context: Context) : LifecycleObserver  {

    private val TAG = "ApplicationLifecycleObserver"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Only the logger instance is read here; nothing is logged.
        AppLogger.instance
        AnalyticsLogger.appLifecycleState = "ON_CREATE"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        AppLogger.instance
        AnalyticsLogger.appLifecycleState = "ON_START"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        AppLogger.instance
        AnalyticsLogger.appLifecycleState = "ON_RESUME"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        AppLogger.instance
        AnalyticsLogger.appLifecycleState = "ON_PAUSE"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        AppLogger.instance
        AnalyticsLogger.appLifecycleState = "ON_STOP"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppLogger.instance
        AnalyticsLogger.appLifecycleState = "ON_DESTROY"
    }


    /**
     * This shares ON_STOP with onStop; both write the same state, so the order in which the two
     * run does not change the stored value.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        AnalyticsLogger.appLifecycleState = "ON_STOP"
        AppLogger.instance.logAttendance(TAG + " onBackground()")
        // true: the app is going to the background
        handleLocationUpdateService(true)
    }

    /**
     * isAppInBackground is only logged, so foreground and background reach the same decision. For
     * example, with live tracking off, precise auto check-out on and auto check-out off, neither
     * branch runs and the service is left as it is.
     */
    fun handleLocationUpdateService(isAppInBackground: Boolean) {
        AppLogger.instance.logAttendance(TAG + " handleLocationUpdateService()")
        AppLogger.instance.logAttendance(TAG + " handleLocationUpdateService() isAppInBackground "+isAppInBackground)
        // A missing profile reads every flag as false, which skips the service logic entirely.
        val isLiveLocationTrackingAllowed = UserSession.getProfile()?.isLiveLocationTrackingAllowed?:false
        val isPreciseAutoCheckOutAllowed = UserSession.getProfile()?.preciseAutoCheckOutAllowed?:false
        val allowAutoCheckOutEnable = UserSession.getProfile()?.allowAutoCheckOutEnable?:false
        AppLogger.instance.logAttendance(TAG + " handleLocationUpdateService() isLiveLocationTrackingAllowed "+isLiveLocationTrackingAllowed + " :: preciseAutoCheckOutAllowed "+isPreciseAutoCheckOutAllowed+ " :: allowAutoCheckOutEnable "+allowAutoCheckOutEnable)

        //Start location update service only after user has checked in
        if (isLiveLocationTrackingAllowed
            || (isPreciseAutoCheckOutAllowed && allowAutoCheckOutEnable)) {
            val isUserCheckedIn = UserSession.isUserCheckedIn(
                context = context
            )
            AppLogger.instance.logAttendance(TAG + " handleLocationUpdateService() isUserCheckedIn "+isUserCheckedIn)
            // A checked-in user gets the service started; otherwise it is stopped, so tracking
            // ends at the next start or stop event after a check-out.
            if (isUserCheckedIn) {
                AppLogger.instance.logAttendance(TAG + " handleLocationUpdateService() startLocationUpdateService")
                LocationUpdateService.startLocationUpdateService2(context)
            }
            else{
                AppLogger.instance.logAttendance(TAG + " handleLocationUpdateService() stopLocationUpdateService")
                LocationUpdateService.stopLocationUpdateService2(context)
            }
        }
    }


    /**
     * Runs alongside onStart on ON_START, so the service state is checked again each time the app
     * comes back to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        AnalyticsLogger.appLifecycleState = "ON_START"
        AppLogger.instance.logAttendance(TAG + " onForeground()")
        handleLocationUpdateService(false)
    }

}
