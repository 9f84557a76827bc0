/*
 * Gson-mapped shift details for one date: a week-off flag and shift list, each field nullable with
 * defaults.
 */
package com.velnetia.kca.model.shift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShiftDetailResponse(
    @SerializedName("date") val date: String?="",
    @SerializedName("weekOff") val weekOff: Boolean?=false,
    @SerializedName("shiftList") var shiftList: List<ShiftDetail>?=null
)
