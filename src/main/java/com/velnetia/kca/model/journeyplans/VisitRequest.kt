/*
 * Builds the request bodies for adding planned visits: an AddPlanVisitRequest carries a date, an
 * employee id and a list of Visit entries, and each Visit may embed a VisitCheckInLocation.
 * getVisitCheckInLocation turns a CheckInLocationResponse.CheckInLocation into that embedded form,
 * so a chosen check-in location is converted before it is placed in a Visit.
 */
package com.velnetia.kca.model.journeyplans

import androidx.annotation.Keep
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.utils.PreferenceUtils

object VisitRequest {

    /**
     * Top-level payload, where task holds the visits for the given date and employee.
     */
    @Keep
    data class AddPlanVisitRequest(
        val date: String,
        val empId: Long,
        val task: List<Visit>
    )

    /**
     * Every field has a default, so a new visit starts with tracking and status set to PENDING,
     * locationType "CheckIN" and checkInLocationID -1.
     */
    @Keep
    data class Visit(
        val id: Long? = null,
        val planId: Long? = null,
        val date: String? = "",
        val startTime: String? = "",
        val endTime: String? = "",
        val time: String? = "",
        val checkInLocationID: Long = -1,
        val checkinLocationDto: VisitCheckInLocation? = null,
        val locationType: String = "CheckIN",
        val remark: String? = "",
        val taskTrackingEnum: String? = VisitTrackingStatus.PENDING.name,
        val taskStatusEnum: String? = VisitStatus.PENDING.name
    )

    /**
     * Fields are mutable, with empty-string or 0.0 defaults, so the object can be created empty
     * and filled in later.
     */
    @Keep
    data class VisitCheckInLocation(
        var locationDisplayId: String? = "",
        var locationName: String? = "",
        var locationAddress: String? = "",
        var locationAddress2: String? = "",
        var city: String? = "",
        var state: String? = "",
        var country: String? = "",
        var pincode: String? = "",
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var coordinate: String? = "",
        var checkInLocationType: String? = "",
        var empId: String? = ""
    )

    fun getVisitCheckInLocation(
        checkInLocation: CheckInLocationResponse.CheckInLocation?
    ): VisitCheckInLocation? {
        /**
         * A null input gives null, not an empty location.
         */
        return checkInLocation?.let { location ->
            VisitCheckInLocation(
                locationDisplayId = if (!location.locationDisplayId.isNullOrEmpty()) {
                    location.locationDisplayId
                } else {
                    "OtherCheckInLocation"
                },
                locationName = location.locationName,
                locationAddress = location.locationAddress,
                locationAddress2 = location.locationAddress2,
                city = location.city,
                state = location.state,
                country = location.country,
                pincode = location.pincode,
                latitude = location.latitude ?: 0.0,
                longitude = location.longitude ?: 0.0,
                coordinate = location.locationAddress2,
                checkInLocationType = location.type?.type ?: "",
                empId = PreferenceUtils.getInstance(CAttendanceApplication.getInstance())
                    .getString("emp_code")
            )
        }
    }
}
