/*
 * Holds one dated plan for an employee as Gson reads it from JSON, with its visits nested as Visit
 * objects, and Parcelize lets it travel between Android components.
 */
package com.velnetia.kca.model.journeyplans

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key name fills empName, imageUrl fills employeeImageUrl, and taskList fills visitList.
 */
@Keep
@Parcelize
data class AlvaRio(
    @SerializedName("id")
    val id: Long? = 0,
    @SerializedName("planId")
    val planId: String? = null,
    @SerializedName("date")
    val date: String? = "",
    @SerializedName("name")
    val empName: String? = "",
    @SerializedName("employeeCode")
    val employeeCode: String? = "",
    @SerializedName("employeeId")
    val employeeId: Long? = 0,
    @SerializedName("imageUrl")
    val employeeImageUrl: String? = "",
    @SerializedName("taskList")
    val visitList: List<Visit>? = null
): Parcelable
