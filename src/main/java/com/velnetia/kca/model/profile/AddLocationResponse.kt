/*
 * Holds one check-in location returned after adding it, with its coordinates, address parts,
 * validity window, audit stamps and a type taken from the check-in location model.
 */
package com.velnetia.kca.model.profile

import androidx.annotation.Keep
import com.velnetia.kca.model.checkin.CheckInLocationResponse

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so reflective
 * mapping still matches these property names.
 */
@Keep
data class AddLocationResponse(
    val accountId: Int,
    val active: Boolean,
    val checkInLocationType: String,
    val city: String,
    val country: String,
    val createdBy: String,
    val createdOn: String,
    val effectedFrom: String,
    val effectedTo: String,
    val empId: String,
    val id: Int,
    val latitude: Double,
    val locationAddress: String,
    val locationAddress2: String,
    val locationDisplayId: String,
    val locationName: String,
    val longitude: Double,
    val pincode: String,
    val state: String,
    val type: CheckInLocationResponse.CheckInLocation.CheckInLocationType,
    val updatedBy: String,
    val updatedOn: String
)
