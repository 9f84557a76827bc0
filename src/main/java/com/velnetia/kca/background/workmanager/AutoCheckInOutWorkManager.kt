/*
 * Runs one background pass of automatic check-out for a checked-in user, scheduled as unique
 * one-time work by startWork. doWork throttles repeated runs, then handleGPSAction warns about a
 * disabled GPS provider and eventually checks out, while handleCurrentLocationUpdate starts
 * location updates whose fixes arrive in onLocationChanged. A usable fix is saved, tested by
 * validateUserInRange and, when out of range, becomes checkOutLocation before doCheckout runs.
 * doCheckout works in a coroutine, confirms today's state with the server and checks out online,
 * or stores an offline transaction via markOfflineAutoCheckout. The companion flag isFromService
 * and the fix fields carry state between these steps.
 */
package com.velnetia.kca.background.workmanager

import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiCallback
import analytics.AnalyticsLogger
import com.google.gson.GsonBuilder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.model.LoadFlags
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Worker that also acts as the LocationUpdateListener for its own LocationTracker, so location
 * callbacks land on the same instance whose fields (currentLatitude, currentLongitude,
 * checkOutLocation) the check-out steps read.
 */
class AutoCheckInOutWorkManager(context: Context,
                                workerParams: WorkerParameters)
    : Worker(context, workerParams),
    LocationUpdateListener {

    companion object {
        /**
         * Shared by every instance: startWork sets it just before enqueuing, and it is read later
         * when building the transaction way strings ("...::SERVICE" versus "...::ALARM"). With
         * ExistingWorkPolicy.KEEP the flag is still overwritten even when the new request is
         * dropped in favour of already queued work.
         */
        var isFromService = false

        /**
         * Enqueues the worker only when the profile enables auto check-out and allows marking
         * attendance; otherwise it cancels any queued run of the same unique name.
         */
        fun startWork(appContext: Context, fromService: Boolean) {
            // Reload the session profile from preferences when it is not in memory, since a
            // background start may come before anything else has set it.
            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            // A missing profile or flag means auto check-out is off.
            val allowAutoCheckOutEnable: Boolean = UserSession.profile?.allowAutoCheckOutEnable ?: false
            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            // Unlike the check-out flag, a missing markAttendance feature defaults to allowed, so
            // only an explicit false blocks scheduling.
            val allowMarkAttendance: Boolean = UserSession.profile?.features?.markAttendance ?: true
            AppLogger.logAttendance("AutoCheckInOutWorkManager startWork() allowAutoCheckOutEnable $allowAutoCheckOutEnable :: allowMarkAttendance $allowMarkAttendance")

            if (allowAutoCheckOutEnable && allowMarkAttendance) {
                isFromService = fromService
                AppLogger.logAttendance("AutoCheckInOutWorkManager startWork() isFromService $isFromService")
                // Example: auto check-out true and markAttendance absent gives true && true, so
                // this request is built; auto check-out absent gives false, and the else branch
                // cancels instead.
                val oneTimeWorkScheduleRequest = OneTimeWorkRequest
                    .Builder(AutoCheckInOutWorkManager::class.java)
                    .addTag("AutoCheckInOutWorkManager")
                    .build()

                // KEEP means that while work named "AutoCheckInOutWorkManager" is still pending or
                // running, this new request is ignored rather than replacing it.
                WorkManager.getInstance(appContext)
                    .enqueueUniqueWork("AutoCheckInOutWorkManager", ExistingWorkPolicy.KEEP, oneTimeWorkScheduleRequest)
            } else {
                // Cancelling is wrapped so that an exception here is only sent to the crash logger
                // and never escapes to the caller.
                try {
                    // cancel existing work
                    WorkManager.getInstance(appContext)
                        .cancelUniqueWork("AutoCheckInOutWorkManager")
                } catch (e: Exception) {
                    AppLogger.logCrash(e)
                }
            }
        }
    }

    /**
     * Latest accepted fix; starts at the analytics default values and is replaced only in
     * onLocationChanged after the accuracy, zero and mock checks pass. validateUserInRange reads
     * these fields.
     */
    var currentLatitude = AnalyticsLogger.DEFAULT_LATITUDE
    var currentLongitude = AnalyticsLogger.DEFAULT_LONGITUDE
    /**
     * Created on first use with this worker as listener, so its fixes call onLocationChanged and
     * onLocationUnavailable here; endUpdates is called once a usable fix arrives.
     */
    private val easyWayLocation: LocationTracker by lazy { LocationTracker(this.applicationContext, this@AutoCheckInOutWorkManager) }

    /**
     * Filled only when a fix puts the user out of range; a non-empty locationName on it is what
     * makes markOfflineAutoCheckout treat the check-out as work from anywhere.
     */
    var checkOutLocation: CheckInLocationResponse.CheckInLocation? = null

    /**
     * Returns failure for a throttled run and success otherwise; success is returned as soon as
     * both steps return, while the work they start (location callbacks, the coroutine in
     * doCheckout) may still be in progress.
     */
    override fun doWork(): Result {
        AppLogger.logAttendance("AutoCheckInOutWorkManager doWork() start")

        val preferenceUtils = PreferenceUtils.getInstance(applicationContext)
        // Timestamp of the last run that was not skipped, shared across runs through preferences.
        val lastKnownAlarmTime = preferenceUtils.getLong("KEY_LAST_ALARM_TIME")
        val currentTime = System.currentTimeMillis()
        // abs makes a stored time in the future count too: a value 30 seconds ahead still gives a
        // 30000 ms gap and skips the run.
        val differenceInScheduledTime = abs(currentTime - lastKnownAlarmTime)
        // Skip a run that comes less than a minute after the previous one
        if (differenceInScheduledTime < 60000L) {
            AppLogger.logAttendance("AutoCheckInOutWorkManager doWork() alarm event is less than scheduled time difference is: $differenceInScheduledTime")
            return Result.failure()
        } else {
            // Only a run that passes the check records its time, so skipped runs don't push the
            // window forward. Example: runs at 0 s, 40 s and 70 s; the 40 s run is skipped, and
            // the 70 s run is compared with 0 s, giving 70000 ms, so it proceeds.
            preferenceUtils.setLong("KEY_LAST_ALARM_TIME", currentTime)
        }

        // The GPS step comes first and can check out on its own when GPS is off; the location step
        // below then does nothing, because it also requires the GPS provider.
        handleGPSAction()
        handleCurrentLocationUpdate()

        AppLogger.logAttendance("AutoCheckInOutWorkManager doWork() end")
        return Result.success()
    }

    /**
     * Handles only the GPS-off side of auto check-out: it counts warnings in preferences, shows
     * the enable-GPS notification, and checks out on the third counted GPS-off run. With GPS on,
     * it resets the count.
     */
    private fun handleGPSAction() {
        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction()")
        val preferenceUtils = PreferenceUtils.getInstance(applicationContext)

        // Any source other than 2 ends the GPS handling here, removing the GPS notification and
        // stopping the location update service; doCheckout repeats the same gate.
        val attendanceSource = preferenceUtils.getInt("last_attendance_source")
        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() attendanceSource $attendanceSource")

        if (attendanceSource != 2) {
            AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() cancelNotification ASK_FOR_GPS_NOTIFICATION_ID stopLocationUpdateService")
            // 203 is the notification the log lines name ASK_FOR_GPS_NOTIFICATION_ID, the one
            // shown by showEnableGpsNotification below.
            NotificationHelper.getInstance(applicationContext).cancelNotification(203)
            LocationUpdateService.stopLocationUpdateService2(applicationContext)
            return
        }

        var userCurrentLatitude = 0.0
        var userCurrentLongitude = 0.0

        val isGpsProviderEnabled = LocationPermissionUtil.isGpsProviderEnabled(applicationContext)
        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() GPS status " + isGpsProviderEnabled)

        val isAutoCheckOutEnable = UserSession.isAutoCheckOutEnabled(applicationContext)
        val isUserCheckedIn = UserSession.isUserCheckedIn(applicationContext)

        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() isAutoCheckOutEnable $isAutoCheckOutEnable isUserCheckedIn $isUserCheckedIn")

        // Nothing is done, not even resetting the counter, unless auto check-out is enabled and
        // the user is checked in.
        if (isAutoCheckOutEnable && isUserCheckedIn) {
            if (!isGpsProviderEnabled) {
                // With GPS off no fresh fix is possible, so the last fix that onLocationChanged
                // saved to preferences is used instead.
                val latestRunning = preferenceUtils.getCurrentLocationLatitudeLongitude()
                val lastCheckInLocationLatitude = preferenceUtils.getDouble("check_in_latitude")
                val lastCheckInLocationLongitude = preferenceUtils.getDouble("check_in_longitude")
                userCurrentLatitude = latestRunning.first
                userCurrentLongitude = latestRunning.second
                AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() lastSavedLocation.latitude $userCurrentLatitude :: lastSavedLocation.longitude $userCurrentLongitude :: lastCheckInLocationLatitude $lastCheckInLocationLatitude :: lastCheckInLocationLongitude $lastCheckInLocationLongitude")
                // A zero in any coordinate is taken as unknown, so the range checks are skipped
                // and the warning logic below runs directly.
                if (latestRunning.first != 0.0 &&
                    latestRunning.second != 0.0 &&
                    lastCheckInLocationLatitude != 0.0 &&
                    lastCheckInLocationLongitude != 0.0) {

                    val distanceInMeter = Utils.getDistanceFromLatLonInMeters(latestRunning.first,
                        latestRunning.second,
                        lastCheckInLocationLatitude,
                        lastCheckInLocationLongitude)
                    val profile = UserSession.getProfile()
                    if (profile != null) {
                        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() distanceInMeter $distanceInMeter")
                        // A missing checkoutMaxRange becomes 0, which disables this first range
                        // check.
                        val checkOutMaxRange = profile.checkoutMaxRange ?: 0

                        val wffAllowed = profile.mobileCheckInPolicy?.wffAllowed
                        val isWffCheckInFromAnyWhere = profile.mobileCheckInPolicy?.wffCheckInFromAnyWhere
                        val wfhAllowed = profile.mobileCheckInPolicy?.wfhAllowed
                        val isWfhCheckInFromAnyWhere = profile.mobileCheckInPolicy?.wfhCheckInFromAnyWhere
                        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() wffAllowed $wffAllowed :: wffCheckInFromAnyWhere $isWffCheckInFromAnyWhere :: wfhCheckInFromAnyWhere $isWfhCheckInFromAnyWhere")
                        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() checkoutMaxRange $checkOutMaxRange")
                        // Beyond the check-out max range the warning is cancelled and no check-out
                        // happens, but only when both anywhere flags are explicitly false; a null
                        // flag falls through. Example: range 500, distance 800 and both flags
                        // false returns here; a distance of 300 goes on.
                        if (checkOutMaxRange > 0 && distanceInMeter > checkOutMaxRange) {
                            if (isWffCheckInFromAnyWhere == false && isWfhCheckInFromAnyWhere == false) {
                                AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() checkOutMaxRange cancelNotification ASK_FOR_GPS_NOTIFICATION_ID")
                                NotificationHelper.getInstance(applicationContext).cancelNotification(203)
                                return
                            }
                        }
                        // Second limit: when the auto check-out max range is enabled and the last
                        // fix is farther than it, the GPS warning is dropped. This matches
                        // validateUserInRange, which also skips check-out beyond this range.
                        val autoCheckoutMaxRange = profile.autoCheckoutMaxRange ?: 0L
                        val autoCheckoutMaxRangeEnabled = profile.autoCheckoutMaxRangeEnabled
                        AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() autoCheckoutMaxRangeEnabled $autoCheckoutMaxRangeEnabled :: autoCheckoutMaxRange $autoCheckoutMaxRange")
                        if (autoCheckoutMaxRangeEnabled == true &&
                            autoCheckoutMaxRange > 0 &&
                            distanceInMeter > autoCheckoutMaxRange) {
                            AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() autoCheckoutMaxRange cancelNotification ASK_FOR_GPS_NOTIFICATION_ID")
                            NotificationHelper.getInstance(applicationContext).cancelNotification(203)
                            return
                        }
                    }
                }

                // Counter of GPS-off runs. Example from 0: the first run stores 1 and notifies,
                // the second stores 2 and notifies, and the third reads 2, which is greater than
                // 1, so it checks out without another notification.
                var gpsWarningCount = preferenceUtils.getInt("ask_for_gps_enable_count")
                AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() GPS count $gpsWarningCount")
                if (gpsWarningCount > 1) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() performCheckInOut")
                    // The counter is not reset here; only a run with GPS on sets it back to 0.
                    doCheckout("GPS_WARNING_CHECKOUT")
                } else {
                    // Show push notification when GPS is OFF
                    gpsWarningCount++
                    AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() update GPS count by $gpsWarningCount")
                    preferenceUtils.setInt("ask_for_gps_enable_count", gpsWarningCount)

                    AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() showNotificationForGPSWarning")
                    NotificationHelper.getInstance(applicationContext).showEnableGpsNotification()
                    val bundle = Bundle()
                    // The event value is one above the stored count, so the first warning logs "2"
                    // and the second "3".
                    bundle.putString("GPS_WARNING_COUNT", (gpsWarningCount + 1).toString())
                    AnalyticsLogger.logEvent(applicationContext, "EVENT_GPS_WARNING", bundle)
                }
            } else {
                //Auto cancel notification
                AppLogger.logAttendance("AutoCheckInOutWorkManager handleGPSAction() GPS enabled; hideNotificationForGPSWarning; reset GPS count to 0")
                // Turning GPS back on clears both the warning count and the notification, so a
                // later GPS-off period starts counting from zero.
                preferenceUtils.setInt("ask_for_gps_enable_count", 0)
                NotificationHelper.getInstance(applicationContext).cancelNotification(203)
            }
        }
    }

    /**
     * Starts a location request only when the GPS provider is on; the network provider state is
     * only logged.
     */
    private fun handleCurrentLocationUpdate() {
        AppLogger.logAttendance("AutoCheckInOutWorkManager handleCurrentLocationUpdate")
        val isGpsProvider = LocationPermissionUtil.isGpsProviderEnabled(applicationContext)
        AppLogger.logAttendance("AutoCheckInOutWorkManager handleCurrentLocationUpdate() isGpsProvider " + isGpsProvider)
        AppLogger.logAttendance("AutoCheckInOutWorkManager handleCurrentLocationUpdate() isNetworkProvider " + LocationPermissionUtil.isNetworkProviderEnabled(applicationContext))
        if (isGpsProvider) {
            requestLocation()
        }
    }

    /**
     * ==============================================================
     * Request a location update
     * ==============================================================
     */
    private fun requestLocation() {
        // Updates start only when foreground and background location permission are both granted
        // and GPS is enabled; otherwise the run ends with just a log line, and no fix arrives.
        val appContext = applicationContext
        AppLogger.logAttendance("AutoCheckInOutWorkManager requestLocation()")
        val isLocationPermissionGranted = LocationPermissionUtil.foregroundAndBackgroundLocationPermissionApproved(appContext)
        if (isLocationPermissionGranted) {
            AppLogger.logAttendance("AutoCheckInOutWorkManager requestLocation() isLocationPermissionGranted true")
            val isLocationEnabled = LocationPermissionUtil.isGpsProviderEnabled(appContext)
            if (isLocationEnabled) {
                AppLogger.logAttendance("AutoCheckInOutWorkManager requestLocation() isLocationEnabled true")
                easyWayLocation.startLocation()
                AppLogger.logAttendance("AutoCheckInOutWorkManager requestLocation() startLocationUpdate")
            } else {
                AppLogger.logAttendance("AutoCheckInOutWorkManager requestLocation() isLocationEnabled false")
            }
        } else {
            AppLogger.logAttendance("AutoCheckInOutWorkManager requestLocation() isLocationPermissionGranted false")
        }
    }

    /**
     * Takes each fix from the tracker and acts on the first accurate, non-zero, non-mock one. That
     * fix is saved for later GPS-off runs and decides whether a location-range auto check-out
     * starts.
     */
    override fun onLocationChanged(location: Location?, currentLocation: Boolean) {
        AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation() isLastLocation $currentLocation :: location $location")
        if (location != null) {
            AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation() LocationInfo Lat: ${location.latitude} - Lng: ${location.longitude}")
            // Location.accuracy is in meters; a fix worse than 68 is ignored without ending
            // updates, so the tracker can keep delivering better fixes.
            if (location.accuracy > 68.0f) {
                AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation() accuracy ${location.accuracy} is not accurate")
                return
            }
            // A zero coordinate is treated as unusable, the same rule the range checks apply.
            if (location.latitude == 0.0 || location.longitude == 0.0) return

            // Updates end before the mock check, so a mock fix also ends this run's location
            // requests.
            easyWayLocation.endUpdates()
            AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation() endLocationUpdate")

            // A fix judged mock is dropped entirely here: it is not saved, not stored in the
            // fields and cannot start a check-out.
            val isFakeLocationConfirmedByGoogle = Utils.isMockLocationEnabled(applicationContext, location, false)
            AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation() isMockLocationEnabled " + isFakeLocationConfirmedByGoogle)
            if (!isFakeLocationConfirmedByGoogle) {
                currentLatitude = location.latitude
                currentLongitude = location.longitude
                val preferenceUtils = PreferenceUtils.getInstance(applicationContext)
                // This saved fix is what handleGPSAction reads on a later run when GPS is off.
                preferenceUtils.setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)
                val planId = preferenceUtils.getInt("planId")
                val isAdvancePlanUser = planId == 16

                // Reload the profile for the live tracking flag read next.
                if (UserSession.profile == null) {
                    UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                }
                val isLiveLocationTrackingAllowed = UserSession.profile?.isLiveLocationTrackingAllowed
                val isLastAndCurrentLocationSame = (currentLatitude == location.latitude && currentLongitude == location.longitude)
                AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation() isAdvanceUser $isAdvancePlanUser isLiveLocationTrackingAllowed $isLiveLocationTrackingAllowed isLastAndCurrentLocationSame $isLastAndCurrentLocationSame")
                if (isAdvancePlanUser && isLiveLocationTrackingAllowed == true && !isLastAndCurrentLocationSame) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation() requestUpdateCurrentLocation LocationTrackingRepository.saveLocation")
                }

                // The first value is false only when the user should be checked out; the second is
                // the distance that doCheckout reports to analytics.
                val validateUser = validateUserInRange()
                AppLogger.logAttendance("AutoCheckInOutWorkManager currentLocation()  validateUserInRange isUserInRange ${validateUser.first}")
                if (!validateUser.first) {
                    // Builds a synthetic location at the current fix with id -1 and the
                    // work-from-anywhere name. Id -1 matches the locationId that
                    // markOfflineAutoCheckout uses for anywhere check-outs, and the non-empty name
                    // is what it tests.
                    if (checkOutLocation == null) {
                        checkOutLocation = CheckInLocationResponse.CheckInLocation()
                    }
                    checkOutLocation?.apply {
                        id = -1
                        locationName = applicationContext.getString(R.string.work_from_anywhere)
                        locationAddress = ""
                        locationAddress2 = ""
                        coordinate = ""
                        city = ""
                        state = ""
                        country = ""
                        pincode = ""
                        latitude = currentLatitude
                        longitude = currentLongitude
                        // The type id is copied from the stored check-in location type, paired
                        // with a fixed type string.
                        val checkInLocationTypeId = preferenceUtils.getInt("check_in_location_type_id")
                        type = CheckInLocationResponse.CheckInLocation.CheckInLocationType(id = checkInLocationTypeId, type = "Mobile_User_Other_Location")
                    }
                    AppLogger.logAttendance("AutoCheckInOutWorkManager locationData() checkOutLocationForAnyWhere $checkOutLocation")
                    // doCheckout repeats validateUserInRange after the server answers, since the
                    // state may have changed in the meantime.
                    doCheckout("LOCATION_RANGE_AUTO_CHECKOUT")
                }
            }
        }
    }

    /**
     * Checks whether the user is still in range of the check-in location.
     * The second value is the distance used when the user is out of range.
     */
    private fun validateUserInRange(): Pair<Boolean, Long> {
        AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange()")
        AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() currentLatitude $currentLatitude :: currentLongitude $currentLongitude")
        // With auto check-out disabled or the user not checked in, the result is always in range,
        // so no check-out follows.
        val isAutoCheckOutEnable = UserSession.isAutoCheckOutEnabled(applicationContext)
        val isUserCheckedIn = UserSession.isUserCheckedIn(applicationContext)

        AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() isAutoCheckOutEnable $isAutoCheckOutEnable :: isUserCheckedIn $isUserCheckedIn")

        if (isAutoCheckOutEnable && isUserCheckedIn) {
            val preferenceUtils = PreferenceUtils.getInstance(applicationContext)
            val checkInLatitude = preferenceUtils.getDouble("check_in_latitude")
            val checkInLongitude = preferenceUtils.getDouble("check_in_longitude")
            val checkInLocationId = preferenceUtils.getString("check_in_location_id")
            val lastCheckInCoordinateType = preferenceUtils.getString("last_check_in_coordinate_type")
            val lastCheckInLocationCoordinates = preferenceUtils.getString("last_check_in_coordinate_list")
            AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() lastCheckInCoordinateType $lastCheckInCoordinateType :: lastCheckInLocationCoordinates $lastCheckInLocationCoordinates")
            // A polygon check-in area overrides the distance rules: inside means in range, and
            // outside gives false with a fixed distance of 999 instead of a measured one. The type
            // match ignores case and needs a non-empty coordinate list.
            if (lastCheckInCoordinateType.startsWith("POLYGON", ignoreCase = true) && lastCheckInLocationCoordinates.isNotEmpty()) {
                return if (CheckInOutUtils.isLocationInPolygon(lastCheckInLocationCoordinates, currentLatitude, currentLongitude)) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() polygon coordinate, User is still in range")
                    Pair(true, 0)
                } else {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() polygon coordinate, User is out of range")
                    Pair(false, 999L)
                }
            }
            AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() checkInLatitude $checkInLatitude :: checkInLongitude $checkInLongitude :: checkInLocationId $checkInLocationId :: mCurrentLatitude $currentLatitude :: mCurrentLongitude $currentLongitude")
            // Any zero coordinate, stored or current, means the data is not usable, and the user
            // is kept in range.
            if (checkInLatitude != 0.0 && checkInLongitude != 0.0 && currentLatitude != 0.0 && currentLongitude != 0.0) {
                val distanceInMeters = Utils
                    .getDistanceFromLatLonInMeters(checkInLatitude, checkInLongitude, currentLatitude, currentLongitude)

                // The profile range, or the default geofence range, as an Int in meters.
                val autoCheckOutRange = (UserSession.getProfile()?.autoCheckOutGeofencingRange?: AnalyticsLogger.DEFAULT_GEOFENCE_RANGE).toInt()
                // Adds a quarter of the range as tolerance, using integer division. Example: 200
                // gives 200 + 50 = 250; 150 gives 150 + 37 = 187.
                val managedAutoCheckOutRange = autoCheckOutRange + (autoCheckOutRange / 4)
                // Falls back to 2000 when the profile has no max range; it only matters when the
                // max-range flag below is true.
                val autoCheckoutMaxRange = (UserSession.getProfile()?.autoCheckoutMaxRange?:2000).toLong()
                AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() distanceInMeter $distanceInMeters || autoCheckOutRange $autoCheckOutRange || managedAutoCheckOutRange $managedAutoCheckOutRange || autoCheckoutMaxRange $autoCheckoutMaxRange")
                // Example with range 200 (limit 250) and max range 2000 enabled: 240 m is in
                // range; 300 m gives Pair(false, 300); 2500 m is in range again by the max-range
                // rule.
                if (distanceInMeters < managedAutoCheckOutRange) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange()  distanceInMeter < managedAutoCheckOutRange User is still in range")
                    return Pair(true, 0)
                }

                val autoCheckoutMaxRangeEnabled = (UserSession.getProfile()?.autoCheckoutMaxRangeEnabled?: false)
                if (autoCheckoutMaxRangeEnabled == true && (distanceInMeters > autoCheckoutMaxRange)) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange()  distanceInMeter > autoCheckoutMaxRange($autoCheckoutMaxRange) User is out of auto checkout max range")
                    // Auto checkout not required for out of auto checkout max range
                    return Pair(true, 0)
                }

                // A distance exactly equal to the managed range passes neither comparison and ends
                // in range at the last return.
                if (distanceInMeters > managedAutoCheckOutRange) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange()  distanceInMeter > managedAutoCheckOutRange now performCheckOut")
                    // User is out of managedAutoCheckOutRange, perform auto check out
                    return Pair(false, distanceInMeters.toLong())
                }

                return Pair(true, 0)
            } else {
                AppLogger.logAttendance("AutoCheckInOutWorkManager validateUserInRange() Don't do auto checkout, due to latlng details are not correct")
                return Pair(true, 0)
            }

        } else {
            return Pair(true, 0)
        }

    }

    /**
     * The tracker has no location to give, so updates stop; nothing is checked out, and
     * checkOutLocation stays as it was.
     */
    override fun onLocationUnavailable() {
        easyWayLocation.endUpdates()
    }

    /**
     * Performs the check-out asynchronously on the application's cameraScope, so it outlives this
     * call, and doWork may already have returned success. checkOutType is
     * "LOCATION_RANGE_AUTO_CHECKOUT" or "GPS_WARNING_CHECKOUT", as passed by the callers above.
     */
    private fun doCheckout(checkOutType: String) {
        AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout()")
        // Holds the worker so the callback object below can reach validateUserInRange and
        // checkOutLocation explicitly, since this inside that object means the callback.
        val className = this
        CAttendanceApplication.cameraScope.launch {
            val preferenceUtils = PreferenceUtils.getInstance(applicationContext)
            // Checks the attendance source again inside the coroutine, because it may have changed
            // since handleGPSAction or onLocationChanged ran.
            val attendanceSource = preferenceUtils.getInt("last_attendance_source")
            if (attendanceSource != 2) {
                AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() attendanceSource $attendanceSource")
                LocationUpdateService.stopLocationUpdateService2(applicationContext)
                return@launch
            }

            // When Utils reports changed attendance settings, the coroutine stops without checking
            // out.
            val isSettingsChanged = Utils.isAttendanceSettingsChanged(applicationContext, false)
            if (isSettingsChanged) {
                AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() isAttendanceSettingsChanged false")
                return@launch
            }

            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            // Offline attendance counts as enabled when either the profile flag or the mobile
            // check-in policy flag is true.
            val isOfflineAttendanceEnabled = if (UserSession.profile?.isOfflineAttendanceAllowed == true) true
            else UserSession.profile?.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true

            val tag = "AutoCheckInOutWorkManager doCheckout()"
            AppLogger.logAuthentication("$tag isOfflineAttendanceEnabled $isOfflineAttendanceEnabled")
            // The connectivity check depends on the mode: with offline attendance enabled,
            // isInternetConnectedAndAvailable is used instead of isInternetConnected, and a false
            // result leads to the offline path below.
            val isInternetConnected = if (!isOfflineAttendanceEnabled) {
                Utils.isInternetConnected(applicationContext)
            } else {
                Utils.isInternetConnectedAndAvailable(applicationContext)
            }

            // Without a connection, offline mode stores a local check-out; otherwise this run ends
            // without checking out.
            if (!isInternetConnected) {
                if (isOfflineAttendanceEnabled) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() markOfflineAutoCheckout isInternetConnected = false || isOfflineAttendanceAllowed = true || checkOutType " + checkOutType)
                    markOfflineAutoCheckout(checkOutType)
                }
                return@launch
            }

            // Receives the server's answer about today's check-in state. True continues online,
            // false falls back to the offline check-out, and server errors may do the same.
            val checkOutObserver = object: ApiCallback<Boolean>() {
                override fun onSuccess(value: Boolean) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() getCheckInOutDetailsForToday checkOutObserver apiResult " + value)
                    if (value) {
                        // Auto check out is only allowed if the user is checked in
                        val isUserCheckedIn = UserSession.isUserCheckedIn(applicationContext)
                        AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() getCheckInOutDetailsForToday checkOutObserver isUserCheckedIn " + isUserCheckedIn)
                        val checkInLocationId = PreferenceUtils.getInstance(applicationContext).getString("check_in_location_id")
                        // Requires both the local checked-in flag and a stored check-in location
                        // id; an empty id means no check-out.
                        if (isUserCheckedIn && checkInLocationId.isNotEmpty()) {
                            if (checkOutType == "LOCATION_RANGE_AUTO_CHECKOUT") {
                                // Range is validated again at callback time with the current fix
                                // fields; if the user came back into range in the meantime,
                                // nothing is checked out.
                                val validateUser = className.validateUserInRange()
                                val isUserInRange = validateUser.first
                                if (!isUserInRange) {
                                    // The location-range check-out sends checkOutLocation, the
                                    // anywhere location built in onLocationChanged, with a
                                    // transaction way that tells whether the work was started from
                                    // the service.
                                    CheckInOutUtils.performUserCheckOut(applicationContext, location = className.checkOutLocation, isUserAction = false, transactionWay = if (isFromService) "ONLINE::AUTO::SERVICE" else "ONLINE::AUTO::ALARM")
                                    AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() performCheckOut checkOutLocation ${className.checkOutLocation}")

                                    val bundle = Bundle()
                                    bundle.putString("ALARM_AUTO_CHECKOUT_DISTANCE", validateUser.second.toString())
                                    AnalyticsLogger.logEvent(applicationContext, "EVENT_ALARM_AUTO_CHECK_OUT", bundle)
                                }

                            } else {
                                // This is the same key as checkInLocationId above; the GPS-warning
                                // check-out passes no location.
                                val checkOutLocationId = PreferenceUtils.getInstance(applicationContext).getString("check_in_location_id")
                                if (checkOutLocationId.isNotEmpty()) {
                                    CheckInOutUtils.performUserCheckOut(applicationContext, isUserAction = false, transactionWay = if (isFromService) "ONLINE::GPS::SERVICE" else "ONLINE::GPS::ALARM")
                                    AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() performCheckOut checkOutLocationId $checkOutLocationId")
                                    // With location id
                                    val bundle = Bundle()
                                    bundle.putString("CHECK_OUT_LOCATION_ID", checkOutLocationId)
                                    AnalyticsLogger.logEvent(applicationContext, "EVENT_GPS_WARNING_CHECK_OUT", bundle)
                                }
                            }
                        }
                    } else {
                        AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() getCheckInOutDetailsForToday markOfflineAutoCheckout checkOutType : " + checkOutType)
                        // A server answer of false is handled as an offline check-out, which again
                        // requires the local checked-in flag.
                        markOfflineAutoCheckout(checkOutType)
                    }
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() isUserCheckedInObserver onError $t")
                    // Only HTTP status 500 or above, with offline attendance allowed and the user
                    // checked in, falls back to an offline check-out; any other error is only
                    // logged.
                    if (t is HttpException) {
                        if (t.code() >= 500 && UserSession.isOfflineAttendanceAllowed() && UserSession.isUserCheckedIn(applicationContext)) {
                            // Server error. Mark the attendance as offline
                            markOfflineAutoCheckout(checkOutType)
                        }
                    }
                }
            }

            // Starts the request; the callback above does the rest.
            CheckInOutUtils.getCheckInOutDetailsForToday(applicationContext, checkOutObserver = checkOutObserver)

        }
    }

    /**
     * Writes a check-out to the offline attendance store and marks the user checked out locally.
     * It needs offline attendance allowed, checked-in state and a stored check-in location id;
     * otherwise it returns without effect.
     */
    private fun markOfflineAutoCheckout(checkOutType: String) {
        /**
         * Offline auto check-out only allowed if it is checked-in
         * Mark the attendance as offline
         */
        val isOfflineAttendanceAllowed = UserSession.isOfflineAttendanceAllowed()
        AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() isOfflineAttendanceAllowed " + isOfflineAttendanceAllowed)
        if (isOfflineAttendanceAllowed) {
            AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() checkOutType " + checkOutType)
            val isUserCheckedIn = UserSession.isUserCheckedIn(applicationContext)
            AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() isUserCheckedIn " + isUserCheckedIn)
            if (isUserCheckedIn) {
                val checkInLocationId = PreferenceUtils.getInstance(applicationContext).getString("check_in_location_id")
                AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() last check in location id $checkInLocationId")
                if (checkInLocationId.isNullOrEmpty()) {
                    AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() check in location id is null")
                    return
                }

                // Defaults to the last check-in location and its stored id, which the anywhere
                // branch below replaces.
                var location: CheckInLocationResponse.CheckInLocation? = CheckInOutUtils.getLastCheckInLocation(applicationContext)
                var locationId = checkInLocationId
                var isAnyWhere = false
                // In a GPS-warning run no fix has been taken, so checkOutLocation is still null
                // there, and the stored check-in location is kept.
                if (!checkOutLocation?.locationName.isNullOrEmpty()) {
                    //Work from anywhere
                    AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() checkOutLocationForAnyWhere")
                    isAnyWhere = true
                    locationId = "-1"
                    location = checkOutLocation
                }
                // Example: a location-range check-out started from the service gives
                // "OFFLINE::AUTO::SERVICE"; a GPS-warning one started otherwise gives
                // "OFFLINE::GPS::ALARM".
                val attendanceSource = if (checkOutType == "LOCATION_RANGE_AUTO_CHECKOUT") {
                    if (isFromService) "OFFLINE::AUTO::SERVICE" else "OFFLINE::AUTO::ALARM"
                } else {
                    if (isFromService) "OFFLINE::GPS::SERVICE" else "OFFLINE::GPS::ALARM"
                }

                AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() getCheckOutTransactionRequest")
                // Only the anywhere location is passed into the request. For a normal check-out
                // null is passed, but the stored check-in location is still saved alongside the
                // transaction below.
                val checkOutTransactionRequest = CheckInOutUtils.getCheckOutTransactionRequest(applicationContext, checkOutLocation = if (isAnyWhere) location else null, isOfflineCheckIn = true, transactionWay = attendanceSource)

                AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() saveTransactionToDB")
                // Stores the request text, the numeric location id (-1 for anywhere) and the
                // location as JSON for sending later.
                OfflineAttendanceRepository.saveTransaction(
                    apiRequest = checkOutTransactionRequest.toString(),
                    locationId = locationId.toInt(),
                    location = GsonBuilder().create().toJson(location))

                AppLogger.logAttendance("AutoCheckInOutWorkManager markOfflineAutoCheckout() updateCheckOutStatus")
                // Local state switches to checked out only after the transaction is saved; then a
                // LoadFlags event is posted on EventBus for its subscribers.
                CheckInOutUtils.updateCheckOutStatus(applicationContext, isOfflineCheckOut = true)
                EventBus.getDefault().post(LoadFlags(false, true))
                AppLogger.logAttendance("AutoCheckInOutWorkManager doCheckout() Checked out in offline")
            }
        }
    }

}
