/*
 * Gson-mapped holder of a distance, zero by default, and a nullable Route list.
 */
package com.velnetia.kca.model.location

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("dist")
    var dist: Double? = 0.0,
    @SerializedName("route")
    val route: List<Route>? = null
)
