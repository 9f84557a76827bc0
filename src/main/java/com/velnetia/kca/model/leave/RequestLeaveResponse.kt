/*
 * Maps a leave request record from JSON through Gson, with a nested type for its leave type. Each
 * property binds to the JSON key of the same name, and @Keep stops code shrinking from removing or
 * renaming these classes, which reflection-based mapping needs.
 */
package com.velnetia.kca.model.leave

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any hold whatever Gson builds for that value, such as a String, Double, list or
 * map. Dates stay unparsed strings.
 */
@Keep
data class RequestLeaveResponse(
    @SerializedName("accountId")
    val accountId: Int,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("daysBefore")
    val daysBefore: Int,
    @SerializedName("daysCount")
    val daysCount: Double,
    @SerializedName("empId")
    val empId: Int,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("endLeaveUnit")
    val endLeaveUnit: String,
    @SerializedName("firstName")
    val firstName: Any,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastName")
    val lastName: Any,
    @SerializedName("leaveType")
    val leaveType: LeaveTypes,
    @SerializedName("remarks")
    val remarks: Any,
    @SerializedName("s3BucketImageUrls")
    val s3BucketImageUrls: Any,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("startLeaveUnit")
    val startLeaveUnit: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("updatedOn")
    val updatedOn: String,
    @SerializedName("leaveDocumentUrl")
    val leaveDocumentUrl: String
) {

    /**
     * Read from the nested leaveType JSON object.
     */
    @Keep
    data class LeaveTypes(
        @SerializedName("active")
        val active: Boolean,
        @SerializedName("id")
        val id: Int,
        @SerializedName("leaveCount")
        val leaveCount: Int
    )
}
