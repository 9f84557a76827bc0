/*
 * Clears every stored tracked location through the location tracking repository.
 */
package com.velnetia.kca.utils

import com.velnetia.kca.database.repository.location.LocationTrackingRepository

suspend fun updateCheckInStatus() {
    LocationTrackingRepository.deleteAllLocations()
}
