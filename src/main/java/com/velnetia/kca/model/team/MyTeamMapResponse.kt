/*
 * Holds one team member's map position as parsed from JSON by Gson, together with the employee
 * details in a nested Parcelable class. Properties declared in the class bodies are not filled
 * from JSON; the map screen sets them at runtime.
 */
package com.velnetia.kca.model.team

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.profile.S3BucketImageUrl
import kotlinx.parcelize.Parcelize

@Keep
data class MyTeamMapResponse(
    @SerializedName("employee")
    val employee: Employee? = null,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("createdOn")
    val createdOn: String = "",
    @SerializedName("updatedOn")
    val updatedOn: String = ""
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     * It is an Int, unlike the String attendanceStatus in Employee.
     */
    var attendanceStatus: Int = 0
    /**
     * A live map object held per row; because it sits outside the constructor, comparing two
     * responses ignores it.
     */
    var employeeMarker: Marker? = null

    var employeeMarkerOptions: MarkerOptions? = null

    @Keep
    @Parcelize
    data class Employee(
        @SerializedName("id")
        val empCode: Long? = 0L,
        @SerializedName("empId")
        val employeeId: String? = "",
        @SerializedName("firstName")
        val firstName: String? = "",
        @SerializedName("lastName")
        val lastName: String? = "",
        @SerializedName("fullName", alternate = ["empFullName"])
        val fullName: String? = "",
        @SerializedName("phoneNumber")
        val phoneNumber: String? = "",
        @SerializedName("email")
        val email: String? = "",
        @SerializedName("empImageUrl")
        var empImageUrl: String? = null,
        @SerializedName("s3BucketImage")
        val s3BucketImage: S3BucketImageUrl? = null,
        @SerializedName("companyId")
        var companyId: Int? = 0,
        @SerializedName("companyName")
        var companyName: String? = null,
        @SerializedName("companyDisplayId")
        var companyDisplayId: String? = "",
        @SerializedName("designationName")
        var designationName: String? = "",
        @SerializedName("attendanceStatus")
        var attendanceStatus: String? = "",
        @SerializedName("checkedInForDay")
        val checkedInForDay: Boolean? = false,
        @SerializedName("checkedOutForDay")
        val checkedOutForDay: Boolean? = false,
        @SerializedName("checkedInTime")
        val checkedInTime: String? = "",
        @SerializedName("checkedOutTime")
        val checkedOutTime: String? = ""
    ) : Parcelable {

        // Display-only values; not serialized and not written to the parcel
        var showCheckInTime: String? = ""
        var showCheckOutTime: String? = ""
        /**
         * copy() and unparceling reset these to empty strings, so they must be filled in again
         * afterwards.
         */
        var showEmployeeAddress: String? = ""
    }
}
