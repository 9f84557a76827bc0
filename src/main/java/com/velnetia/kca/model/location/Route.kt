/*
 * One timestamped coordinate point, which Gson reads and writes under the short keys tm, lat and
 * lng.
 */
package com.velnetia.kca.model.location

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields that Gson matches by reflection.
 */
@Keep
data class Route(
    @SerializedName("tm")
    val time: Long? = 0,
    @SerializedName("lat")
    val latitude: Double? = 0.0,
    @SerializedName("lng")
    val longitude: Double? = 0.0
)
