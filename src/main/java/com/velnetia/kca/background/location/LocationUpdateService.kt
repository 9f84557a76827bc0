/*
 * Runs a foreground service that records the user's location while they are checked in and, once a
 * minute, asks AutoCheckInOutWorkManager to run when precise auto check-out is on. onStartCommand
 * reads the profile flags and then starts or stops three things: the LocationTracker updates,
 * activity-transition updates and a repeating Timer. Each accepted fix arrives in
 * onLocationChanged, passes several filters and is stored through PreferenceUtils and
 * LocationTrackingRepository. The companion object's start and stop functions set the shared
 * isServiceRunning flag, which the timer thread reads to tear itself down. onDestroy re-launches
 * the service through WorkManager while the stored conditions still hold.
 */
package com.velnetia.kca.background.location

import android.app.ActivityManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import analytics.AnalyticsLogger
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.background.receiver.ActivityTransitionReceiver
import com.velnetia.kca.background.workmanager.AutoCheckInOutWorkManager
import com.velnetia.kca.database.repository.location.LocationTrackingRepository
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.ActivityTransitionsUtil
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/*
 Foreground service that tracks the user's location while checked in and
 periodically triggers the precise auto check-out work.
*/
class LocationUpdateService : Service(), LocationUpdateListener {

    /**
     * Created lazily on first use, with this service as the listener, so onLocationChanged
     * receives its fixes.
     */
    private val mEasyWayLocation: LocationTracker by lazy {
        LocationTracker(applicationContext, this)
    }

    /**
     * Last accepted position, not the last received one. Each new fix's distance is measured from
     * here, and it starts at the AnalyticsLogger defaults until a first fix is accepted.
     */
    private var mCurrentLatitude = AnalyticsLogger.DEFAULT_LATITUDE
    private var mCurrentLongitude = AnalyticsLogger.DEFAULT_LONGITUDE

    /**
     * Stops the tracker and unregisters activity-transition updates. It is called from the timer
     * thread, onStartCommand, onDestroy and onLocationChanged, so it must tolerate being called
     * when nothing is registered.
     */
    private fun removeLocationUpdate2() {
        AppLogger.logDebug("LocationUpdateService removeLocationUpdate() endUpdates")
        mEasyWayLocation.endUpdates()
        removeActivityTransitionUpdates(applicationContext)
    }

    /**
     * Promotes the service to foreground only on Android O and later, using the same notification
     * ID in both branches. On Q and later it also declares the location service type. Any
     * exception is only logged, and the service keeps running without foreground status.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notification = NotificationHelper.getInstance(applicationContext).buildLocationUpdateNotification()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        204,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    startForeground(204, notification)
                }

                AppLogger.logDebug("LocationUpdateService onStartCommand() ${Date()} startForeground SDK_INT ${Build.VERSION.SDK_INT}")
            } catch (e: Exception) {
                AppLogger.logDebug("LocationUpdateService onStartCommand() startForeground Exception ${e.printStackTrace()}")
            }
        }
    }

    /**
     * Location updates are started before the permission check, so they run even when
     * activity-transition updates are skipped.
     */
    private fun startLocationUpdate2() {
        /*
          LocationUpdateService => startLocationUpdate =>
          LocationTracker => startLocation => beginUpdates =>
          onLocationChanged(location)
        */
        AppLogger.logDebug("LocationUpdateService startLocationUpdate() startLocation")
        mEasyWayLocation.startLocation()

        // SDK above P means Q or later, where ACTIVITY_RECOGNITION is a runtime permission.
        // Without it the method returns after starting location updates and leaves transitions
        // untouched.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
                applicationContext,
                "android.permission.ACTIVITY_RECOGNITION"
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        val profile = UserSession.getProfile()
        // A missing profile counts as allowed here, unlike onStartCommand, where it counts as not
        // allowed.
        val isLiveLocationTrackingAllowed = profile?.isLiveLocationTrackingAllowed ?: true
        // Transition updates are registered only while live tracking is allowed and the user is
        // checked in. Otherwise any earlier registration is removed.
        if(isLiveLocationTrackingAllowed && UserSession.isUserCheckedIn(applicationContext)) {
            // The client lives in the companion, so this instance and
            // removeActivityTransitionUpdates share one lazily created client.
            if (activityRecognitionClient == null) {
                activityRecognitionClient = ActivityRecognition.getClient(applicationContext)
            }
            activityRecognitionClient?.requestActivityTransitionUpdates(
                ActivityTransitionsUtil.getActivityTransitionRequest(),
                getActivityTransitionPendingIntent(applicationContext)
            )?.addOnSuccessListener {

            }?.addOnFailureListener {

            }
        } else {
            // Unregistering uses the same PendingIntent that was used to register, which is how
            // the registration is matched.
            removeActivityTransitionUpdates(applicationContext)
        }
    }

    /**
     * Non-null timer means the periodic task is scheduled. stopTimer2 resets it to null so that
     * the next startTimer2 can schedule again.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Counts timer runs for the log only. It is incremented inside the log string on every run.
     */
    private var timerRunCount = 0
    /**
     * Does nothing if a timer already exists, so repeated onStartCommand calls never stack several
     * periodic tasks.
     */
    private fun startTimer2() {
        AppLogger.logDebug("LocationUpdateService startTimer()")
        if(timer == null) {
            timer = Timer()
            AppLogger.logDebug("LocationUpdateService startTimer() Timer")
            timerTask = object : TimerTask() {
                override fun run() {
                    AppLogger.logDebug("LocationUpdateService TimerTask run() Timer is running ${timerRunCount++} :: isServiceRunning ${isServiceRunning}")
                    // This runs on the Timer's own thread. Once stopLocationUpdateService2 or
                    // onDestroy clears the flag, the next tick removes updates and cancels this
                    // timer.
                    if (!isServiceRunning) {
                        removeLocationUpdate2()
                        stopTimer2()
                        return
                    }

                    // Fills the session profile from stored preferences when it is null, so the
                    // check-out flag below reflects the saved profile.
                    if (UserSession.profile == null) {
                        UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).profile
                    }
                    val profile = UserSession.profile
                    // A missing profile means no auto check-out work is started; the tick does
                    // nothing else.
                    val preciseAutoCheckOutAllowed = profile?.preciseAutoCheckOutAllowed ?: false
                    if (preciseAutoCheckOutAllowed) {
                        AutoCheckInOutWorkManager.startWork(
                            this@LocationUpdateService.applicationContext,
                            fromService = true
                        )
                    }
                }
            }
            AppLogger.logDebug("LocationUpdateService startTimer() schedule")
            // First run 1 s after scheduling, then every 60 s. With Timer.schedule the period is
            // measured between runs, so a slow run pushes later runs back.
            timer?.schedule(timerTask, 1000L /*1 sec*/, 1000L * 60 /*1 min*/)
        }
    }

    /**
     * Cancelling discards all tasks of this Timer, and nulling it lets startTimer2 build a fresh
     * Timer and task.
     */
    private fun stopTimer2() {
        timer?.cancel()
        timer = null
        AppLogger.logDebug("LocationUpdateService stopTimer() cancel :: timer = null")
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.logDebug("LocationUpdateService onCreate()")
    }

    /**
     * Looks the service up in ActivityManager.getRunningServices to find out whether it was in
     * foreground. Only then is stopForeground(true) called, which also removes the notification.
     */
    override fun onDestroy() {
        super.onDestroy()
        var isForeground = false
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationUpdateService::class.java.name == service.service.className) {
                isForeground = service.foreground
                break
            }
        }
        if (isForeground) {
            //if running in foreground mode
            stopForeground(true);
        }
        // Cleared before removing updates so that a timer tick already under way stops instead of
        // starting more work.
        isServiceRunning = false
        AppLogger.logDebug("LocationUpdateService onDestroy() removeLocationUpdate || stopTimer")

        // If not actively removed, location updates continue in the background
        removeLocationUpdate2()
        // The service then re-launches itself, but only if the user is checked in, the stored flag
        // still asks for the service, and at least one feature is allowed. The flag is set to
        // false by onStartCommand when both features are off.
        stopTimer2()
        val isUserCheckedIn = UserSession.isUserCheckedIn(applicationContext)
        val locationUpdateServiceRequired = PreferenceUtils.getInstance(applicationContext).getBoolean("location_update_service_required")
        val isLiveLocationTrackingAllowed2 = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false
        val preciseAutoCheckOutAllowed2 = UserSession.getProfile()?.preciseAutoCheckOutAllowed ?: false
        AppLogger.logDebug("LocationUpdateService onDestroy() isUserCheckedIn ${isUserCheckedIn} :: locationUpdateServiceRequired ${locationUpdateServiceRequired} :: isLiveLocationTrackingAllowed ${isLiveLocationTrackingAllowed2} :: preciseAutoCheckOutAllowed ${preciseAutoCheckOutAllowed2}")
        if(!isUserCheckedIn || !locationUpdateServiceRequired) {
            return
        }
        // Same rule as in onStartCommand and startLocationUpdateService2: the service is wanted
        // only if live tracking or precise auto check-out is allowed.
        if(!isLiveLocationTrackingAllowed2 && !preciseAutoCheckOutAllowed2) {
            return
        }
        AppLogger.logDebug("LocationUpdateService onDestroy() startLocationUpdateService")
        // Goes through WorkManager rather than starting the service directly. It also sets
        // isServiceRunning back to true.
        startLocationUpdateService2(applicationContext)
    }

    override fun onLowMemory() {
        AppLogger.logDebug("LocationUpdateService onLowMemory()")
        super.onLowMemory()
    }

    /**
     * Each start re-reads the profile and reconciles the running pieces. Every path returns
     * START_STICKY, and any exception is logged without stopping the service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            // Set before anything else so the timer task, once scheduled, does not stop itself on
            // its first tick.
            isServiceRunning = true
            AppLogger.logDebug("LocationUpdateService onStartCommand() action ${intent?.action}")

            val isLiveLocationTrackingAllowed = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false
            val precisionLocationTracking = UserSession.getProfile()?.precisionLocationTracking ?: false
            val preciseAutoCheckOutAllowed = UserSession.getProfile()?.preciseAutoCheckOutAllowed ?: false
            AppLogger.logDebug("LocationUpdateService onStartCommand() isLiveLocationTrackingAllowed ${isLiveLocationTrackingAllowed} :: precisionLocationTracking ${precisionLocationTracking} :: preciseAutoCheckOutAllowed ${preciseAutoCheckOutAllowed}")
            // With both features off, the stored flag is cleared so onDestroy will not re-launch
            // the service. Everything is then torn down and the service stops itself.
            if(!isLiveLocationTrackingAllowed && !preciseAutoCheckOutAllowed) {
                PreferenceUtils.getInstance(applicationContext).setBoolean("location_update_service_required", false)
                removeLocationUpdate2()
                stopTimer2()
                stopSelf()
                AppLogger.logDebug("LocationUpdateService onStartCommand() removeLocationUpdate stopTimer stopSelf")
                return START_STICKY
            }

            // Foreground is entered only after the both-off case has returned, so a service that
            // is about to stop never shows the notification.
            startForegroundNotification()

            // Precise auto check-out alone does not need location fixes. In that case updates are
            // removed, but the timer still runs.
            if(isLiveLocationTrackingAllowed) {
                AppLogger.logDebug("LocationUpdateService onStartCommand() startLocationUpdate")
                startLocationUpdate2()
            } else {
                removeLocationUpdate2()
            }

            // The timer is needed for either feature: the auto check-out work is triggered from
            // it, and with live tracking it also tears down updates once isServiceRunning is
            // cleared.
            if(!preciseAutoCheckOutAllowed && !isLiveLocationTrackingAllowed) {
                stopTimer2()
            } else {
                AppLogger.logDebug("LocationUpdateService onStartCommand() startTimer")
                startTimer2()
            }
        } catch(e: Exception) {
            AppLogger.logDebug("LocationUpdateService onStartCommand() Exception ${e.printStackTrace()}")
        }

        return START_STICKY
    }

    /**
     * The service is start-only and does not accept binding.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.logDebug("LocationUpdateService onTaskRemoved()")
        super.onTaskRemoved(rootIntent)
    }

    override fun onTrimMemory(level: Int) {
        AppLogger.logDebug("LocationUpdateService onTrimMemory() level $level")
        super.onTrimMemory(level)
    }

    /**
     * Filters run in this order, and any one can drop the fix: mock location, zero coordinate,
     * live tracking off, not checked in, unchanged position, too little movement. A null location
     * is ignored, and exceptions are logged.
     */
    override fun onLocationChanged(location: Location?, isLastKnown: Boolean) {
        AppLogger.logDebug("LocationUpdateService currentLocation() isServiceRunning $isServiceRunning")
        location?.let{ it ->
            try {
                // Accuracy above 68 is only logged. The fix still goes through the filters below.
                if (it.accuracy > 68) {
                    AppLogger.logDebug("LocationUpdateService currentLocation() accuracy ${it.accuracy} is not enough")
                    AppLogger.logDebug("LocationUpdateService currentLocation() not handling accuracy")
                }

                // Fixes that Utils reports as mock are dropped before any state changes.
                if (Utils.isMockLocationEnabled(applicationContext, it)) {
                    AppLogger.logDebug("LocationUpdateService currentLocation() isMockLocationEnabled = true")
                    return@let
                }

                AppLogger.logDebug("LocationUpdateService currentLocation() it.latitude ${it.latitude} :: it.longitude ${it.longitude} :: mCurrentLatitude $mCurrentLatitude :: mCurrentLongitude $mCurrentLongitude")
                // A fix with either coordinate exactly 0.0 is treated as invalid and dropped.
                if (it.latitude == 0.0 || it.longitude == 0.0) {
                    return@let
                }

                // Defaults to allowed when there is no profile, so fixes keep being stored in that
                // case.
                val isLiveLocationTrackingAllowed = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: true
                if(!isLiveLocationTrackingAllowed) {
                    AppLogger.logDebug("LocationUpdateService currentLocation() isLiveLocationTrackingAllowed is not enabled")
                    return@let
                }

                // If the user has checked out, the fix is dropped and updates are removed, so
                // later fixes stop arriving.
                if(!UserSession.isUserCheckedIn(applicationContext)) {
                    AppLogger.logDebug("LocationUpdateService currentLocation() user is not checked-in ")
                    removeLocationUpdate2()
                    return@let
                }

                // An exact repeat of the last accepted position is dropped. Nothing is saved
                // again.
                if(mCurrentLatitude == it.latitude && mCurrentLongitude == it.longitude) {
                    AppLogger.logDebug("LocationUpdateService currentLocation() last and current latitude and longitude are same")
                    return@let
                }

                // Skip the location if it has not moved far enough for the current speed / activity
                val distanceFromLatLonInMeters = Utils.getDistanceFromLatLonInMeters(it.latitude, it.longitude, mCurrentLatitude, mCurrentLongitude)
                // The activity type comes from the shared AnalyticsLogger.lastActivityType. The
                // string form is used only for logging.
                val activityTransition = ActivityTransitionsUtil.toActivityString(AnalyticsLogger.lastActivityType)
                AppLogger.logDebug(
                    "LocationUpdateService currentLocation() Route Tracking " +
                            "currentLocation() latitude ${it.latitude} :: longitude ${it.longitude} :: distance ${distanceFromLatLonInMeters} :: Speed ${it.speed}:: ACTIVITY_TRANSITION ${activityTransition}"
                )

                // Chooses the minimum movement from speed and activity. Speed of 2 m/s or more
                // always uses SMALLEST_DISPLACEMENT. Lower speed, or a NaN or infinite speed, uses
                // the activity type.
                when {
                    it.speed.isNaN() || it.speed.isInfinite() || it.speed < 2 -> {
                        // Types 3 and 4 always need 100 m. Any other type uses
                        // SMALLEST_DISPLACEMENT, which is 50 or 100 m. Example: at speed 1, type 3
                        // and 80 m moved, the fix is dropped. With type 5, the same 80 m passes if
                        // precision tracking gave 50 m.
                        when (AnalyticsLogger.lastActivityType) {
                            3 -> {
                                val smallestDisplacement = SMALLEST_DISPLACEMENT_ACCURACY
                                if (distanceFromLatLonInMeters < smallestDisplacement) {
                                    AppLogger.logDebug(
                                        "LocationUpdateService currentLocation() " +
                                                "DetectedActivity 1 : $activityTransition | distance $distanceFromLatLonInMeters is less than SMALLEST_DISPLACEMENT_ACCURACY $smallestDisplacement"
                                    )
                                    return@let
                                }
                            }
                            4 -> {
                                if (distanceFromLatLonInMeters < SMALLEST_DISPLACEMENT_ACCURACY) {
                                    AppLogger.logDebug(
                                        "LocationUpdateService currentLocation() " +
                                                "DetectedActivity 2 : $activityTransition | distance $distanceFromLatLonInMeters is less than SMALLEST_DISPLACEMENT_ACCURACY $SMALLEST_DISPLACEMENT_ACCURACY"
                                    )
                                    return@let
                                }
                            }
                            else -> {
                                // Same threshold as the fast-moving branch, so at low speed only
                                // types 3 and 4 ever need more than it.
                                val smallestDisplacement = SMALLEST_DISPLACEMENT
                                if (distanceFromLatLonInMeters < smallestDisplacement) {
                                    AppLogger.logDebug(
                                        "LocationUpdateService currentLocation() " +
                                                "DetectedActivity 3 : $activityTransition | distance $distanceFromLatLonInMeters is less than SMALLEST_DISPLACEMENT $smallestDisplacement"
                                    )
                                    return@let
                                }
                            }
                        }
                    }
                    else -> {
                        // Example: speed 3 m/s, SMALLEST_DISPLACEMENT 50, distance 40 m, so the
                        // fix is dropped. At 60 m it is accepted, whatever the activity type.
                        if (distanceFromLatLonInMeters < SMALLEST_DISPLACEMENT) {
                            AppLogger.logDebug(
                                "LocationUpdateService currentLocation() " +
                                        "DetectedActivity 4 : $activityTransition | distance $distanceFromLatLonInMeters is less than SMALLEST_DISPLACEMENT $SMALLEST_DISPLACEMENT"
                            )
                            return@let
                        }
                    }
                }
                // Only accepted fixes move the reference point. Several small dropped moves can
                // therefore add up until one fix passes the threshold.
                mCurrentLatitude = it.latitude
                mCurrentLongitude = it.longitude
                // The accepted position is stored in preferences as the current location, and the
                // full Location is saved through LocationTrackingRepository.
                PreferenceUtils.getInstance(applicationContext).setCurrentLocationLatitudeLongitude(mCurrentLatitude, mCurrentLongitude)
                LocationTrackingRepository.saveLocation(it)
                AppLogger.logDebug("LocationUpdateService currentLocation() LocationTrackingRepository saveLocation $location")
            } catch (e: Exception) {
                AppLogger.logDebug("LocationUpdateService Exception ${e.message}")
            }
        }
    }

    /**
     * Holds the state shared by service instances, the timer thread and outside callers, plus the
     * functions that start and stop the service.
     */
    companion object LocationUpdateLauncher {
        /**
         * Written by the start and stop functions and by onStartCommand and onDestroy. Read by the
         * timer task to decide whether to tear down.
         */
        var isServiceRunning: Boolean = false
        /**
         * Created on first use by either startLocationUpdate2 or removeActivityTransitionUpdates.
         * Kept for the life of the process.
         */
        private var activityRecognitionClient: ActivityRecognitionClient? = null
        private const val SMALLEST_DISPLACEMENT_ACCURACY = 100.0f
        /**
         * Set once when the companion is first initialized. Profile changes made later do not
         * alter it until the process restarts.
         */
        val SMALLEST_DISPLACEMENT: Float

        /**
         * Loads the profile from preferences if the session has none, so the threshold reflects
         * the saved precision setting.
         */
        init {
            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).profile
            }
            // Precision tracking gives 50 m. Otherwise, or with no profile, it is 100 m.
            SMALLEST_DISPLACEMENT = if (UserSession.profile?.precisionLocationTracking == true) 50.0f else 100.0f
        }

        /**
         * Registering and removing transition updates both go through this function. The same
         * receiver, action and request code let removal match the registered PendingIntent.
         */
        fun getActivityTransitionPendingIntent(mContext: Context): PendingIntent {
            val intent = Intent(mContext, ActivityTransitionReceiver::class.java).apply {
                action = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"
            }
            return PendingIntent.getBroadcast(mContext, 1016, intent, Utils.getUpdateCurrentAndMutableFlag())
        }

        /**
         * Sets isServiceRunning to true, even when the context is null. It then either stops the
         * service or enqueues the start worker.
         */
        fun startLocationUpdateService2(context: Context?) {
            AppLogger.logDebug("LocationUpdateService startLocationUpdateService()")
            isServiceRunning = true
            if (context == null) {
                AppLogger.logDebug("LocationUpdateService startLocationUpdateService() context = null")
                return
            }

            // A missing profile or feature set counts as allowing attendance.
            val allowMarkAttendance = UserSession.getProfile()?.features?.markAttendance ?: true
            val attendanceSource = PreferenceUtils.getInstance(context).getInt("last_attendance_source")
            val isLiveLocationTrackingAllowed = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false
            val preciseAutoCheckOutAllowed = UserSession.getProfile()?.preciseAutoCheckOutAllowed ?: false
            val precisionLocationTracking = UserSession.getProfile()?.precisionLocationTracking ?: false
            AppLogger.logDebug("LocationUpdateService startLocationUpdateService() allowMarkAttendance $allowMarkAttendance || attendanceSource is not app $attendanceSource || isLiveLocationTrackingAllowed $isLiveLocationTrackingAllowed || precisionLocationTracking $precisionLocationTracking || preciseAutoCheckOutAllowed $preciseAutoCheckOutAllowed")
            // Launches only when attendance is allowed, the last attendance source is 2, and at
            // least one location feature is on. Otherwise it goes to the stop path.
            if(!allowMarkAttendance || attendanceSource != 2/*APP*/ || (!isLiveLocationTrackingAllowed && !preciseAutoCheckOutAllowed)) {
                stopLocationUpdateService2(context)
                return
            }
            AppLogger.logDebug("LocationUpdateService startLocationUpdateService() LocationUpdateServiceStartWorkManager.startWork")
            AppLogger.logInfo("LocationUpdateServiceStartWorkManager startWork()")
            val workInfos = WorkManager.getInstance(context).getWorkInfosByTag("LocationUpdateServiceStartWorkManager")
            workInfos.isCancelled
            workInfos.isDone
            val workRequest = OneTimeWorkRequest.Builder(LocationUpdateServiceStartWorkManager::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag("LocationUpdateServiceStartWorkManager")
                .build()
            // The unique name with REPLACE keeps at most one pending start request; a new call
            // replaces the one still waiting. The work is expedited, and runs as normal work when
            // the expedited quota is used up.
            WorkManager.getInstance(context).enqueueUniqueWork("LocationUpdateServiceStartWorkManager", ExistingWorkPolicy.REPLACE, workRequest)
            AppLogger.logInfo("LocationUpdateServiceStartWorkManager startWork() start worker with replace policy")
        }

        /**
         * Clearing the flag makes the running timer tear down updates on its next tick. This
         * function itself only stops the start worker.
         */
        fun stopLocationUpdateService2(context: Context?) {
            isServiceRunning = false
            AppLogger.logDebug("LocationUpdateService stopLocationUpdateService()")
            if (context == null) {
                AppLogger.logDebug("LocationUpdateService stopLocationUpdateService() context = null")
                return
            }
            LocationUpdateServiceStartWorkManager.stopWork2(context)
            AppLogger.logDebug("LocationUpdateService stopLocationUpdateService() stopService LocationUpdateReceiver")
        }

        /**
         * Removal uses the same permission gate as registration: on Q and later it returns
         * silently without ACTIVITY_RECOGNITION.
         */
        fun removeActivityTransitionUpdates(context: Context) {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACTIVITY_RECOGNITION"
                ) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // The client is created here when no one has created it yet, so removal can run even
            // if registration never happened in this process.
            if (activityRecognitionClient == null) {
                activityRecognitionClient = ActivityRecognition.getClient(context)
            }

            activityRecognitionClient?.removeActivityTransitionUpdates(
                getActivityTransitionPendingIntent(context)
            )?.addOnSuccessListener {
                AppLogger.logDebug("WorkManager removeActivityTransitionUpdates")
            }?.addOnFailureListener {
                AppLogger.logDebug("WorkManager removeActivityTransitionUpdates failure")
            }
        }
    }
}
