/*
 * Gson-mapped employee id with a mutable Trip list that starts empty, not null.
 */
package com.velnetia.kca.model.location

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EmployeeTrip(
    @SerializedName("eId")
    val eId: Long? = 0,
    @SerializedName("trips")
    var trips: MutableList<Trip>? = arrayListOf()


)
