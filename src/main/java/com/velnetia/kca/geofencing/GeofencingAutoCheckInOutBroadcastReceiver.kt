/*
 * Reacts to geofence broadcasts from Google Play services to drive automatic attendance. onReceive
 * filters by action and drops error events, events with no triggering location and mocked
 * locations. It then branches on the transition of the first triggering geofence. A dwell shows a
 * check-in notification when every user check passes. An exit starts a check-out of the stored
 * check-in location, which first passes distance checks and a fetch of today's check-in/out
 * details. That fetch reports to CheckInOutDetailsCallback, which either checks out online or
 * calls markOfflineAutoCheckout to queue an offline check-out. The branches share state through
 * UserSession and PreferenceUtils keys such as check_in_location_id.
 */
package com.velnetia.kca.geofencing

import analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import api.ApiCallback
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.gson.GsonBuilder
import com.velnetia.kca.R
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.model.LoadFlags
import org.greenrobot.eventbus.EventBus

/**
 * Holds no fields, so everything one broadcast needs is read from the intent, UserSession or
 * preferences, or carried in the callback object it creates.
 */
class GeofencingAutoCheckInOutBroadcastReceiver : BroadcastReceiver() {

    /**
     * Every guard returns early after logging, leaving attendance state unchanged. Only the exit
     * branch ends in an asynchronous request, and that request finishes after this method has
     * returned.
     */
    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver onReceive()")

        val action: String? = intent.action
        // Any other action, including a null one, is ignored, so only intents built with this
        // exact action string are handled.
        if (action != "com.velnetia.kca.geofencing.ACTION_GEOFENCE_EVENT") {
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver onReceive() event type was not an action")
            return
        }

        // Build the geofencing event from the intent extras. No event is built when there is
        // neither a geofence list nor an error code. The null then stops processing at the null
        // check below.
        val geofencingEvent: GeofencingEvent? = GeofencingEvent.fromIntent(intent)

        // An event whose error code is anything other than -1 is logged with its status string and
        // dropped. A null event passes this test because of the && and is stopped by the next
        // check, where the safe call yields null.
        if (geofencingEvent != null && geofencingEvent.errorCode != -1) {
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver errorMessage " + errorMessage)
            return
        }
        if (geofencingEvent?.triggeringLocation==null) {
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver onReceive() triggeringLocation is null")
            return
        }
        // A triggering location that Utils reports as mocked ends processing, so neither a
        // check-in prompt nor a check-out can follow from it.
        if (Utils.isMockLocationEnabled(context, geofencingEvent.triggeringLocation, false)) {
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver onReceive() mock Location is enabled")
            return
        }

        val triggerList: List<Geofence>? = geofencingEvent.triggeringGeofences
        if (triggerList != null && !triggerList.isEmpty()){
            // Only the first geofence is used. Its requestId becomes the location id that is
            // logged, sent to analytics and later compared with the stored check-in location id.
            // Other fences in the same event are ignored.
            val trigger = triggerList[0] as Geofence?
            val locationId: String? = trigger?.requestId
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GeoFence Event Location ID " + locationId)
            val geofenceTransition = geofencingEvent.geofenceTransition
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver geofencingEvent.geofenceTransition $geofenceTransition")

            // The trigger is logged to analytics for every transition, including enter and
            // unrecognised values, before the branch below runs.
            val params = Bundle().apply {
                putString("GEOFENCE_EVENT_ID", "GeoFence Event Transition $geofenceTransition")
                putString("GEOFENCE_LOCATION_ID", locationId)
            }
            AnalyticsLogger.logEvent(context, "EVENT_GEOFENCE_EVENT_TRIGGER", params)

            when (geofenceTransition) {
                // Enter (1) only logs. Prompting waits for dwell (4), which fires once the device
                // has stayed inside the fence.
                1 -> {
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_ENTER")
                }
                4 -> {
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_DWELL")

                    // The checks run in this order: logged in, attendance allowed, not already
                    // checked in, auto check-in on. The first one that fails returns silently, and
                    // no notification is shown.
                    val isUserLoggedIn = UserSession.isUserLoggedIn2(context)
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver geofenceEnterOrDwellEvent() isUserLoggedIn " + isUserLoggedIn)

                    if (!isUserLoggedIn) return

                    val profileResponse: ProfileResponse? = UserSession.getProfile()
                    // A missing profile, a missing features object or a null flag all default to
                    // true, so only an explicit false blocks attendance here.
                    val allowMarkAttendance: Boolean =
                        profileResponse?.features?.markAttendance ?: true
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver geofenceEnterOrDwellEvent() allowMarkAttendance " + allowMarkAttendance)

                    if (!allowMarkAttendance) return

                    val isCheckedIn = UserSession.isUserCheckedIn(context)
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver geofenceEnterOrDwellEvent() isUserCheckedIn " + isCheckedIn)

                    if (isCheckedIn) return 

                    val isAutoCheckInEnable = UserSession.isAutoCheckInEnabled(context)
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver geofenceEnterOrDwellEvent() isAutoCheckInEnable " + isAutoCheckInEnable)

                    if (!isAutoCheckInEnable) return 

                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver geofenceEnterOrDwellEvent() Auto check-in notification for locationId $locationId")

                    val title = context.getString(R.string.check_in)
                    val message =
                        context.getString(R.string.you_have_entered_at_checkin_location_do_you_want_)
                    // No check-in is performed here. The user is only notified, and the triggering
                    // location id is passed to the notification helper together with the title and
                    // message.
                    NotificationHelper.getInstance(context).showCheckInNotification(locationId, title, message)

                    val params2 = Bundle().apply {
                        // The template turns a null id into the text "null" rather than leaving
                        // the value out of the bundle.
                        putString("CHECK_IN_LOCATION_ID", "$locationId")
                    }
                    AnalyticsLogger.logEvent(context, "EVENT_GEOFENCE_AUTO_CHECK_IN", params2)

                }
                2 -> {
                    /*
                    When the user is checked into an office and then walks outside the geofence, the onReceive () method
                    is triggered. When that happens, check if the user is still checked in. If the user is checked in,
                    match the location (latitude, longitude or location id) and do the geofence auto check-out.
                     */
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT")
                    val prefsUtils = PreferenceUtils.getInstance(context)
                    val attendanceSource = prefsUtils.getInt("last_attendance_source")
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT attendanceSource $attendanceSource (if last check-in transaction source is not app then stop service for GPS and auto check-out check)")
                    // 2: last check-in was done from the app
                    if (attendanceSource != 2) {
                        // For example, a stored source of 1 stops the location update service and
                        // skips auto check-out. A missing key yields whatever default getInt
                        // returns, and any value other than 2 takes this path.
                        LocationUpdateService.stopLocationUpdateService2(context)
                        return
                    }

                    val isUserCheckedIn = UserSession.isUserCheckedIn(context)
                    val isAutoCheckOutEnable = UserSession.isAutoCheckOutEnabled(context)
                    val profileResponse: ProfileResponse? = UserSession.getProfile()
                    val allowMarkAttendance: Boolean =
                        profileResponse?.features?.markAttendance ?: true
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT isUserCheckedIn $isUserCheckedIn :: isAutoCheckOutEnable $isAutoCheckOutEnable :: allowMarkAttendance $allowMarkAttendance")
                    // Auto check-out goes ahead only when it is enabled, the user is checked in
                    // and attendance marking is allowed. It reads the same defaulted feature flag
                    // as the dwell branch.
                    if (!isAutoCheckOutEnable || !isUserCheckedIn || !allowMarkAttendance) return

                    val lastCheckInGeofenceId: String =
                        prefsUtils.getString("check_in_location_id")
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT Last stored checked-in location id $lastCheckInGeofenceId :: GeoFence event for checked-in location id $locationId")

                    // If the user was checked-in for the one office and walked out of that office geofence
                    // then check-out the user from that office.
                    if (lastCheckInGeofenceId == locationId) {
                        // Exits from any fence other than the stored check-in location fall
                        // through and do nothing.
                        val checkInLatitude: Double =
                            prefsUtils.getDouble("check_in_latitude")
                        val checkInLongitude: Double =
                            prefsUtils.getDouble("check_in_longitude")

                        val geofenceLatitude = geofencingEvent.triggeringLocation?.latitude ?: 0.0
                        val geofenceLongitude =
                            geofencingEvent.triggeringLocation?.longitude ?: 0.0

                        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT checkInLatitude $checkInLatitude :: checkInLongitude $checkInLongitude :: geofenceLatitude $geofenceLatitude :: geofenceLongitude $geofenceLongitude")

                        // A zero latitude or longitude is treated as an unusable fix. This
                        // includes the 0.0 fallback above, so no check-out is attempted.
                        if (geofenceLatitude == 0.0 || geofenceLongitude == 0.0) {
                            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT Don't do checkout as triggeringLocation is not correct")
                            return
                        }

                        // Stored check-in coordinates of exactly (0.0, 0.0) skip the range check
                        // entirely, and the flow goes straight to the details request.
                        if (!(checkInLatitude == 0.0 && checkInLongitude == 0.0)) {
                            val distanceInMeter: Long = Utils.getDistanceFromLatLonInMeters(
                                checkInLatitude,
                                checkInLongitude,
                                geofenceLatitude,
                                geofenceLongitude
                            )
                            // The profile is read again here. If it is null, the range check is
                            // skipped and the check-out continues.
                            UserSession.getProfile()?.let { latestProfile ->
                                AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT  distanceInMeter $distanceInMeter :: autoCheckoutMaxRange ${latestProfile.autoCheckoutMaxRange}")
                                // For example, with the range enabled and a limit of 200, a
                                // distance of 350 m aborts the check-out, while 150 m continues.
                                // If the limit is null it counts as 0, so any positive distance
                                // aborts. A disabled or null flag never aborts.
                                if (latestProfile.autoCheckoutMaxRangeEnabled == true &&
                                    distanceInMeter > (latestProfile.autoCheckoutMaxRange ?: 0L)
                                ) {
                                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT Don't do checkout as user is out of range")
                                    return
                                }
                            }
                        }

                        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT Request for check-in/out list to validate checked-in or not")
                        // The outcome arrives later in CheckInOutDetailsCallback. It carries the
                        // stored id, this receiver (so it can reach the private offline path) and
                        // the triggering id used for analytics.
                        CheckInOutUtils.getCheckInOutDetailsForToday(context,
                            checkOutObserver = CheckInOutDetailsCallback(context, lastCheckInGeofenceId, this, locationId)
                        )

                    }

                }
                else -> {
                    // Log the error.
                    AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GeoFence receiver transaction error")
                }
            }

        } else AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver No GeoFence Trigger Found! Abort mission!")

    }

    /**
     * Queues a check-out locally instead of calling the server. It is reached only from the
     * callback, when the details request returns false or fails. It does nothing unless offline
     * attendance is allowed and the user is still checked in.
     */
    private fun markOfflineAutoCheckout(context: Context) {
        val isOfflineAtdAllow = UserSession.isOfflineAttendanceAllowed()
        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver markOfflineAutoCheckout() isOfflineAttendanceAllowed " + isOfflineAtdAllow)
        if (!isOfflineAtdAllow) return
        val isUserCheckedIn = UserSession.isUserCheckedIn(context)
        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver markOfflineAutoCheckout() isUserCheckedIn " + isUserCheckedIn)
        if (!isUserCheckedIn) return

        val prefsUtils = PreferenceUtils.getInstance(context)

        val checkInLocationId: String =
            prefsUtils.getString("check_in_location_id")
        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver markOfflineAutoCheckout() last check in location id $checkInLocationId")
        // The value is a non-null String, so only an empty stored id stops here.
        if (checkInLocationId.isNullOrEmpty()) {
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver markOfflineAutoCheckout() check in location id is null")
            return
        }

        // The last check-in location is serialised with Gson and stored next to the transaction,
        // so the queued record keeps the place it refers to.
        val checkInLocation: CheckInLocationResponse.CheckInLocation? =
            CheckInOutUtils.getLastCheckInLocation(context)
        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver markOfflineAutoCheckout() getCheckOutTransactionRequest checkInLocation $checkInLocation")
        // The transaction is built as an offline one and tagged "OFFLINE::GEOFENCE" so it can be
        // told apart from the online "ONLINE::GEOFENCE" path.
        val trans = CheckInOutUtils.getCheckOutTransactionRequest(
            context,
            isOfflineCheckIn = true,
            transactionWay = "OFFLINE::GEOFENCE"
        )
        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver markOfflineAutoCheckout() saveTransactionToDB")
        // The stored id must parse as an Int. Otherwise toInt throws and neither the save nor the
        // status update below runs.
        OfflineAttendanceRepository.saveTransaction(
            apiRequest = trans.toString(),
            locationId = checkInLocationId.toInt(),
            location = GsonBuilder().create().toJson(checkInLocation)
        )
        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver markOfflineAutoCheckout() updateCheckOutStatus")
        // The status is updated only after the save call returns, so the user is shown as checked
        // out only once a queued transaction has been written.
        CheckInOutUtils.updateCheckOutStatus(context, isOfflineCheckOut = true)

        val refreshDashboard = LoadFlags(false, true)
        // The LoadFlags event is posted on the default EventBus so that any subscribed screen can
        // reload, since this check-out happened without user action.
        EventBus.getDefault().post(refreshDashboard)

        AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver doCheckout() Checked out in offline")
    }

    /**
     * Receives the result of today's check-in/out details request started by an exit event. Both
     * outcomes end in a check-out attempt: online on a true result, offline on false or on error.
     */
    class CheckInOutDetailsCallback(val context:Context, val storedLocationId: String,
        val receiver: GeofencingAutoCheckInOutBroadcastReceiver, val geofenceLocationId:String?): ApiCallback<Boolean>() {

        override fun onSuccess(apiResult: Boolean) {
            // The checked-in state is read again because it may have changed while the request was
            // running, for example through a manual check-out. A user who is no longer checked in
            // gets no second check-out.
            val isUserCheckedIn = UserSession.isUserCheckedIn(context)
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT getCheckInOutDetailsForToday onSuccess apiResult $apiResult  isUserCheckedIn $isUserCheckedIn")
            if (!isUserCheckedIn || storedLocationId.isNullOrEmpty()) return
            // True performs the online check-out, marked as not user-initiated and tagged
            // "ONLINE::GEOFENCE", then logs analytics with the triggering id. False falls back to
            // the offline queue.
            if (apiResult) {
                //Perform check-out
                AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT getCheckInOutDetailsForToday performUserCheckOut")
                CheckInOutUtils.performUserCheckOut(context, isUserAction = false, transactionWay = "ONLINE::GEOFENCE")
                val params = Bundle().apply {
                    putString("CHECK_OUT_LOCATION_ID", "$geofenceLocationId")
                }
                AnalyticsLogger.logEvent(context, "EVENT_GEOFENCE_AUTO_CHECK_OUT", params)
            } else {
                AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT getCheckInOutDetailsForToday markOfflineAutoCheckout")
                receiver.markOfflineAutoCheckout(context)
            }

        }

        /**
         * Any failure of the request also falls back to the offline path. That path still gives up
         * unless offline attendance is allowed and the user is still checked in.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            AppLogger.instance.logAttendance("GeofencingAutoCheckInOutBroadcastReceiver GEOFENCE_TRANSITION_EXIT getCheckInOutDetailsForToday onError markOfflineAutoCheckout $e")
            receiver.markOfflineAutoCheckout(context)
        }

    }

}
