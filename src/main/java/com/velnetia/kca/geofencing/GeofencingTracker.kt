/*
 * Registers circular geofences with the Play services geofencing client so that entering, dwelling
 * in or leaving a location is delivered as a broadcast to
 * GeofencingAutoCheckInOutBroadcastReceiver. Event-bus subscribers and other callers pass a list
 * of check-in locations to addGeofencing2. That method turns them into Geofence objects through
 * buildGeofences and createGeofence, picks an initial trigger and submits one GeofencingRequest.
 * Every request uses the same lazily created PendingIntent, so removing geofences by that intent
 * clears all earlier registrations made here. A timestamp kept in PreferenceUtils limits how often
 * check-in registration asks for the dwell initial trigger.
 */
package com.velnetia.kca.geofencing

import analytics.AnalyticsLogger
import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.model.LocationList
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import event.RegisterGeofenceEvent
import geofence.GeofenceRegisterListener
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.Calendar

class GeofencingTracker(private val context: Context) {

    @JvmField
    val tag = "GeofencingTracker"

    @JvmField
    val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    /**
     * Built on first access and then reused; the request code 0 and the fixed explicit intent and
     * action mean every call refers to the same PendingIntent.
     */
    private val pendingIntentLazy: Lazy<PendingIntent> = lazy {
        val intent = Intent(context, GeofencingAutoCheckInOutBroadcastReceiver::class.java)
        intent.action = "com.velnetia.kca.geofencing.ACTION_GEOFENCE_EVENT"
        val flags = Utils.getUpdateCurrentAndMutableFlag()
        PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * isCheckInVal selects the check-in radius, the dwell throttling, the re-added check-in
     * location and the remove-then-add path. Without fine location permission the method returns
     * silently, and any exception is only logged through AppLogger.
     */
    fun addGeofencing2(
        geofenceList: List<CheckInLocationResponse.CheckInLocation?>?,
        isCheckInVal: Boolean
    ) {
        try {
            AppLogger.instance.logAttendance(tag + " addGeofencing()")
            //First check foreground fine location permission
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Nothing is registered and the caller is not told; registration is tried again
                // only on the next call.
                return
            }


            // This default is what the check-out path uses; the check-in branch below always
            // overwrites it.
            var initialTriggerCode = GeofencingRequest.INITIAL_TRIGGER_DWELL or GeofencingRequest.INITIAL_TRIGGER_ENTER
            // The cast holds because buildGeofences returns an ArrayList, which lets the stored
            // check-in location be appended below.
            val geofenceList1 = buildGeofences(geofenceList, isCheckInVal) as MutableList<Geofence?>

            if (isCheckInVal) {

                // Register the dwell trigger only if 10 minutes have passed since it was last registered
                var preferenceUtils = PreferenceUtils.getInstance(context)
                // Example: a stored time of 1,000,000 and a current time of 1,500,000 give a diff
                // of 500,000, which is not above 600,000, so only the enter trigger is used; at
                // 1,700,000 the diff is 700,000, so dwell is requested and 1,700,000 is stored.
                val initialTriggTime = preferenceUtils.getLong("geofence_initial_trigger_time")
                val cal = Calendar.getInstance()
                val currentTime = cal.timeInMillis
                val diff = (currentTime - initialTriggTime)
                AppLogger.instance.logAttendance(tag+" addGeofencing() register enter initial trigger diff time "+diff+"  "+currentTime+" "+initialTriggTime)
                initialTriggerCode =
                    if(diff > 600000L) {
                        AppLogger.instance.logAttendance(tag+" addGeofencing() register enter initial trigger GeofencingRequest.INITIAL_TRIGGER_DWELL or Geofence.GEOFENCE_TRANSITION_ENTER")
                        // The time is saved only when dwell is requested, so the window counts
                        // from the last dwell registration and not from the last call.
                        preferenceUtils.setLong("geofence_initial_trigger_time",currentTime)
                        GeofencingRequest.INITIAL_TRIGGER_DWELL or GeofencingRequest.INITIAL_TRIGGER_ENTER
                    }
                    else{
                        AppLogger.instance.logAttendance(tag+" addGeofencing() register enter initial trigger Geofence.GEOFENCE_TRANSITION_ENTER")
                        GeofencingRequest.INITIAL_TRIGGER_ENTER
                    }

                // When checked in, also register the check-in location and use the exit trigger
                if(UserSession.isUserCheckedIn(context)){
                    AppLogger.instance.logAttendance(tag+" addGeofencing() isUserCheckedIn true")
                    // The stored id must parse as a Long for createGeofence below; a non-numeric
                    // value throws, and the outer catch then abandons the whole registration.
                    val locationId =  preferenceUtils.getString("check_in_location_id")
                    val locationLat =  preferenceUtils.getDouble("check_in_latitude")
                    val locationLng =  preferenceUtils.getDouble("check_in_longitude")
                    // A check-in location is re-added only when neither coordinate is exactly 0.0.
                    // A zero value skips it, but the exit trigger below still applies.
                    if(locationLat != 0.0 && locationLng != 0.0){
                        AppLogger.instance.logAttendance(tag+" addGeofencing() lat "+locationLat +" , long "+locationLng +",  locId "+locationId)
                        val bundle = Bundle()
                        bundle.putString("GEOFENCE_LAT_LONG", " locId "+locationId +" lat "+locationLat +" , long "+locationLng)
                        AnalyticsLogger.logEvent(context, "EVENT_GEOFENCE_RE_REGISTER_FOR_CHECK_OUT", bundle)
                        // This geofence uses the auto check-out range from UserSession, not the
                        // check-in radius given to the geofences from buildGeofences.
                        val geofence = createGeofence(
                            locationId.toLong(),
                            locationLat,
                            locationLng,
                            UserSession.getAutoCheckOutGeofencingRange(context).toFloat())

                        geofenceList1.add(geofence)
                    }
                    AppLogger.instance.logAttendance(tag+" addGeofencing() register exit initial trigger")
                    // Once the user is checked in, exit replaces enter and dwell, so a device that
                    // is already outside a fence when it is added gets an immediate exit
                    // transition.
                    initialTriggerCode = GeofencingRequest.INITIAL_TRIGGER_EXIT
                }
            }
            // Nothing was left after filtering, so no request is sent; on the check-in path the
            // earlier geofences therefore also stay registered.
            if (geofenceList1.isEmpty()) {
                return
            }
            // Null entries are dropped. The builder only accepts geofences made by Geofence.Builder,
            // and build() fails if every entry was null.
            val builder = GeofencingRequest.Builder()
                .setInitialTrigger(initialTriggerCode)
                .addGeofences(geofenceList1.filterNotNull())
                .build()
            // On check-in, the earlier geofences of this PendingIntent are removed first and the
            // request goes to GeofenceRegisterListener once that completes. On check-out it is
            // added directly and only the outcome is logged.
            if(isCheckInVal){
                geofencingClient.removeGeofences(getGeofencePendingIntent())
                    .addOnCompleteListener(GeofenceRegisterListener(this, builder))
            }
            else{
                // No removal happens on this path, so check-out geofences are added next to
                // whatever is already registered; a geofence with an existing request id replaces
                // the old one.
                val addGeoTask = geofencingClient.addGeofences(builder, getGeofencePendingIntent())
                addGeoTask.addOnSuccessListener {
                    AppLogger.instance.logAttendance(tag + " addGeofencing() successful")
                }
                addGeoTask.addOnFailureListener {
                    AppLogger.instance.logAttendance(tag + " addGeofencing() onfailure")
                }

            }
        } catch (e: Exception) {
            // Any failure above, such as a non-numeric stored location id, ends the call here with
            // only a crash log.
            AppLogger.instance.logCrash(e)
        }
    }




    /**
     * The request id is the decimal text of requestId, for example 42 becomes "42"; the radius is
     * in metres, and a responsiveness of 0 asks for transitions to be reported as soon as
     * possible.
     */
    public fun createGeofence(
        requestId: Long,
        latitude: Double,
        longitude: Double,
        radius: Float
    ): Geofence {
        // Enter, exit and dwell (7); geofences expire after 7 days; dwell after 1 s inside.
        return Geofence.Builder()
            .setRequestId(requestId.toString())
            .setTransitionTypes(7)
            .setCircularRegion(latitude, longitude, radius)
            .setExpirationDuration(604800000L)
            .setNotificationResponsiveness(0)
            .setLoiteringDelay(1000)
            .build()
    }

    /**
     * Posted after a check-in: the check-in location is registered for the automatic check-in
     * (dwell) and, while checked in, for the automatic check-out (exit).
     */
    @Subscribe
    fun onEvent(event: RegisterGeofenceEvent) {
        AppLogger.instance.logAttendance(tag + " onEvent() RegisterGeofenceEvent locId " + event.locationId)
        // The single location is wrapped in a list; if its id is -1 or a coordinate is null or
        // 0.0, buildGeofences drops it, and only the stored check-in location can still be
        // registered.
        addGeofencing2(listOf(CheckInLocationResponse.CheckInLocation(id = event.locationId, latitude = event.latitude, longitude = event.longitude)), true)
    }

    /**
     * The dashboard's check-in locations (utils/ResponseConsumer case 1): each is registered for the
     * automatic check-in (dwell).
     */
    @Subscribe
    fun onEvent(event: LocationList) {
        // If locations is empty or null, buildGeofences returns nothing, and only the stored
        // check-in location can be registered.
        addGeofencing2(event.locations, true)
    }


    /**
     * The radius comes from the cached profile: the auto check-in range when isCheckIn is true,
     * otherwise the auto check-out range. A range of 0 or less falls back to 100 metres, so a
     * range of 250 gives 250f and a range of 0 gives 100f.
     */
    fun buildGeofences(__geofenceList: List<CheckInLocationResponse.CheckInLocation?>?, isCheckIn: Boolean): List<Geofence?> {
        val geofenceList: MutableList<Geofence?> = ArrayList<Geofence?>()
        var radiusFloat = 100

        var radius = 0
        if(isCheckIn) {
            if(UserSession.profileResponse == null) {
                // Filling UserSession.profileResponse here also fills the shared cache, so later
                // readers see the profile loaded from preferences.
                UserSession.profileResponse = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            radius = UserSession.profileResponse?.autoCheckInGeofencingRange ?: 0
            if(radius > 0)
                radiusFloat = radius.toInt()
        }
        else{
            if(UserSession.profileResponse == null) {
                UserSession.profileResponse = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
            }
            radius = UserSession.profileResponse?.autoCheckOutGeofencingRange ?: 0
            if(radius > 0)
                radiusFloat = radius.toInt()
        }

        // A null list or null entries yield an empty result rather than an error.
        if (__geofenceList != null) {
            for (geofence in __geofenceList) {
                if (geofence != null) {
                    // Entries with id -1, or with a latitude or longitude that is null or exactly
                    // 0.0, are skipped; a location on the equator or the prime meridian is
                    // therefore never registered.
                    if(geofence.id != -1L && (geofence.latitude ?:0.0) != 0.0 && (geofence.longitude ?:0.0) != 0.0){
                        val bundle = Bundle()
                        bundle.putString("GEOFENCE_LAT_LONG", " locId "+geofence.id +" lat "+geofence.latitude +" , long "+geofence.longitude)
                        val event = if(isCheckIn) "EVENT_GEOFENCE_REGISTER_FOR_CHECK_IN" else "EVENT_GEOFENCE_REGISTER_FOR_CHECK_OUT"
                        AnalyticsLogger.logEvent(context, event, bundle)
                        AppLogger.instance.logAttendance(tag+"  addGeofencing() creating geofence for lat "+geofence.latitude +" lng "+geofence.longitude +" locId "+geofence.id)
                        geofenceList.add(
                            createGeofence(
                                geofence.id,
                                geofence.latitude?:0.0,
                                geofence.longitude?:0.0,
                                if (radiusFloat > 0) radiusFloat.toFloat() else 100.0f
                            )
                        )
                    }
                }
            }
        }
        // Entries keep the order of the input list, minus the ones that were skipped.
        return geofenceList
    }

    /**
     * Every add and remove goes through this one PendingIntent, which lets removeGeofences on the
     * check-in path clear geofences added by either path.
     */
    fun getGeofencePendingIntent(): PendingIntent {
        return pendingIntentLazy.value
    }

}
