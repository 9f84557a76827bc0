/*
 * Holds one record parsed by Gson, where versionCode reads the JSON key version_code and every
 * other property reads the key of its own name.
 */
package com.velnetia.kca.model.forceupdate

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ForceUpdateResponse(
    val createdOn: String,
    val id: Int,
    val mandatory: Boolean,
    val type: String,
    val updatedOn: String,
    @SerializedName("version_code")
    val versionCode: Int,
    val versionName: String
)
