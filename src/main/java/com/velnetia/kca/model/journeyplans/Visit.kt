/*
 * Holds one visit or task of a plan as Gson reads it and as Parcelize passes it on, with its
 * timing, status, remark, check-in location, assigner and a local feedbackForm value.
 */
package com.velnetia.kca.model.journeyplans

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Several JSON keys feed one property: id, visitId or taskId give visitId, time or duration give
 * duration, and remark or description give remark. Both statuses are var and can change after
 * parsing, and checkInLocationID stays -1 when its key is absent.
 */
@Keep
@Parcelize
data class Visit(
    @SerializedName("planId")
    val planId: String? = "",
    @SerializedName("id", alternate = ["visitId", "taskId"])
    val visitId: Long? = 0,
    @SerializedName("date")
    val date: String? = "",
    @SerializedName("startTime")
    val startTime: String? = "",
    @SerializedName("endTime")
    val endTime: String? = "",
    @SerializedName("time", alternate = ["duration"])
    val duration: String? = "",
    @SerializedName("taskTrackingEnum")
    var taskTrackingStatus: String? = "",
    @SerializedName("taskStatusEnum")
    var taskStatus: String? = "",
    @SerializedName("remark", alternate = ["description"])
    val remark: String? = "",
    @SerializedName("checkInLocationID")
    val checkInLocationID: Long? = -1,
    @SerializedName("checkinLocationData", alternate = ["checkinLocationDto"])
    val checkInLocation: CheckInLocationResponse.CheckInLocation? = null,
    @SerializedName("assignBy")
    val assignBy: VisitAssignedBy? = null
) : Parcelable {

    // Local state only: not part of equals/hashCode/toString and not written to the parcel
    @IgnoredOnParcel
    var feedbackForm: String = ""
}
