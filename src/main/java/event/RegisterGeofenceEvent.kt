package event

/**
 * Posted on EventBus after a check-in so that a geofence is registered around the check-in
 * location (locationId -1 for a work-from-anywhere location).
 */
class RegisterGeofenceEvent(val latitude: Double, val longitude: Double, val locationId: Long)
