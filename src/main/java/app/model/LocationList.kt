/*
 * Wraps a nullable list of check-in locations as one value.
 */
package app.model

import com.velnetia.kca.model.checkin.CheckInLocationResponse

class LocationList(val locations: List<CheckInLocationResponse.CheckInLocation>?)
