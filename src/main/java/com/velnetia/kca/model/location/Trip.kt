/*
 * Gson skips the transient tripData and distanceTravelled both when reading and writing, so every
 * parsed Trip starts with null and 0.0 until they are filled on the device.
 */
package com.velnetia.kca.model.location

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * One trip of an EmployeeTrip: its start time and its Data (distance and route) as a JSON string.
 * tripData and distanceTravelled are filled from data on the device and are not sent.
 */
@Keep
data class Trip(
    @SerializedName("tripStartTime")
    var tripStartTime: Long? = 0,
    @SerializedName("data")
    var data: String? = null
) {
    @Transient
    var tripData: Data? = null

    @Transient
    var distanceTravelled: Double = 0.0
}
