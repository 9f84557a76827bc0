/*
 * Holds process-wide mutable settings as plain @JvmField vars, read and written from Java and
 * Kotlin without locking, and forwards events to Firebase Analytics.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * App-wide analytics events and the location and range values shared between screens and
 * background work.
 */
object AnalyticsLogger {

    /**
     * Every range and radius field below starts at this value until something assigns it.
     */
    const val DEFAULT_GEOFENCE_RANGE = 100
    const val DEFAULT_LATITUDE = 0.0
    const val DEFAULT_LONGITUDE = 0.0

    /** Last process lifecycle event (ON_CREATE, ON_START ...). */
    @JvmField
    var appLifecycleState: String = ""

    /** Check-in range of the signed-in profile, in metres. */
    @JvmField
    var geoFencingRange: Int = DEFAULT_GEOFENCE_RANGE

    @JvmField
    var defaultCheckInRange: Int = DEFAULT_GEOFENCE_RANGE

    /** Radius of a new location's circle, in metres. */
    @JvmField
    var geoFencingRadius: Int = DEFAULT_GEOFENCE_RANGE

    @JvmField
    var mapRange: Int = DEFAULT_GEOFENCE_RANGE

    @JvmField
    var lastLatitude: Double = DEFAULT_LATITUDE

    @JvmField
    var lastLongitude: Double = DEFAULT_LONGITUDE

    @JvmField
    var lastActivityType: Int = -1

    @JvmStatic
    fun logEvent(context: Context, name: String, bundle: Bundle?) {
        // Looks up the FirebaseAnalytics instance on every call; a null bundle logs the event
        // without parameters.
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }
}
