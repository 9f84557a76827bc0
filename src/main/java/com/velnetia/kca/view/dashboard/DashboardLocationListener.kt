/*
 * Handles location fixes for DashboardActivity: each fix is logged, a fix the mock check flags
 * stops the activity's updates and is dropped, and a fix with nonzero latitude and longitude is
 * saved to preferences before the view model reloads check-in locations.
 */
package com.velnetia.kca.view.dashboard

import android.location.Location
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger

class DashboardLocationListener(private val activity: DashboardActivity) : LocationUpdateListener {

    override fun onLocationChanged(location: Location?, isLastLocation: Boolean) {
        AppLogger.logAttendance("DashboardActivity currentLocation() isLastLocation $isLastLocation :: location $location")

        val latitude = location?.latitude
        val longitude = location?.longitude

        AppLogger.logAttendance("DashboardActivity currentLocation() latitude $latitude :: longitude $longitude")

        // Check for mock location
        if (Utils.isMockLocationEnabled(activity, location, false)) {
            // Returning here means a flagged fix is never stored and never triggers a reload.
            activity.easyWayLocation.endUpdates()
            return
        }

        // A null location becomes 0.0, 0.0 and fails the check below, as does any fix lying
        // exactly on latitude 0 or longitude 0.
        val latitude2 = location?.latitude ?: 0.0
        val longitude2 = location?.longitude ?: 0.0

        if (latitude2 != 0.0 && longitude2 != 0.0) {

            // Updates are ended only for a live fix; a last known fix is stored while updates keep
            // running.
            if (!isLastLocation) {
                activity.easyWayLocation.endUpdates()
            }

            PreferenceUtils.getInstance(activity)
                .setCurrentLocationLatitudeLongitude(
                    latitude2,
                    longitude2
                )
            // The check-in locations near this fix are registered as geofences (DashboardVM).
            activity.viewModel.loadCheckInLocations()

        }

    }
}
