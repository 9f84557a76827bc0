/*
 * Stores device positions in the local location-tracking table and clears that table. Both
 * `saveLocation` overloads work the same way. They first load the user profile from preferences
 * into `UserSession` if the session has none. They go on unless the profile is present and
 * explicitly disallows tracking, so a profile that is still null counts as allowed. They drop
 * coordinates that are zero on either axis, then insert the row on the IO dispatcher of
 * `cameraScope`. A call returns before the row is written.
 */
package com.velnetia.kca.database.repository.location

import android.location.Location
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.LocationTrackingEntity

object LocationTrackingRepository {

    /**
     * This DAO serves both insert paths and the delete.
     */
    val locationDao = AppDatabase.instance.dataSource()


    fun saveLocation(location: Location?) {
        // Loading the profile here lets the method work even when nothing has filled the session
        // yet, for example after process restart.
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getUserProfile()
        }
        UserSession.profile.let {
            // Skip when live location tracking is not allowed for this user
            if (it?.isLiveLocationTrackingAllowed != false) {
                // A zero on either axis rejects the fix: latitude 12.5 with longitude 0.0 is not
                // stored.
                if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                    CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
                        // The timestamp is taken when the coroutine runs, not from the
                        // `Location`'s own fix time.
                        val ts = System.currentTimeMillis()
                        // This overload always stores `locationId` 0.
                        val trackingEntity = LocationTrackingEntity(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            timestamp = ts,
                            locationId = 0
                        )
                        locationDao.insert(trackingEntity)
                    }
                }
            }
        }
    }

    fun saveLocation(latitude: Double?, longitude: Double?, locationId: Long?) {
        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getUserProfile()
        }
        UserSession.profile.let {
            // Skip when live location tracking is not allowed for this user
            if (it?.isLiveLocationTrackingAllowed != false) {
                // Null or zero on either axis skips the insert.
                if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
                    CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
                        val ts = System.currentTimeMillis()
                        // A null `locationId` is stored as 0, the same as the `Location` overload.
                        val trackingEntity = LocationTrackingEntity(
                            latitude = latitude,
                            longitude = longitude,
                            timestamp = ts,
                            locationId = locationId ?: 0
                        )
                        locationDao.insert(trackingEntity)
                    }
                }
            }
        }
    }


    /**
     * This is a suspend function, so callers need a coroutine. It clears the table through the
     * DAO's `refresh`.
     */
    suspend fun deleteAllLocations() {
        locationDao.refresh()
    }
}
