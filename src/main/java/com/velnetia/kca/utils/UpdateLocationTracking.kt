/*
 * Turns the employee's stored location points into one trip record and schedules route sync. On
 * checkout the location service is stopped first. The points are then read, trimmed to unique
 * latitudes and summed into a distance. That distance and the route go into a Trip inside an
 * EmployeeTrip, stored as JSON in a route table. Stored locations are deleted and both sync
 * workers are scheduled on every call, even when no record is written.
 */
package com.velnetia.kca.utils

import android.content.Context
import com.google.gson.Gson
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.background.workmanager.SyncEmployeeRouteOneTimeWorkManager
import com.velnetia.kca.background.workmanager.SyncEmployeeRouteWorkManager
import com.velnetia.kca.database.repository.location.LocationTrackingRepository
import com.velnetia.kca.model.location.Data
import com.velnetia.kca.model.location.EmployeeTrip
import com.velnetia.kca.model.location.Route
import com.velnetia.kca.model.location.Trip
import com.velnetia.kca.utils.logger.AppLogger
import app.db.AppDbHolder
import tracking.LocationTrackingEntity
import tracking.LocationTrackingRouteEntity

suspend fun updateLocationTracking(isCheckOutAction: Boolean, context: Context) {
    AppLogger.getInstance()
        .logAttendance("CheckInOutUtils updateLocationTracking() isCheckOutAction $isCheckOutAction")

    if (isCheckOutAction) {
        AppLogger.getInstance()
            .logAttendance("CheckInOutUtils updateLocationTracking() stopLocationUpdateService")
        LocationUpdateService.stopLocationUpdateService2(context)

    }

    val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
    // A point whose latitude matches an earlier point is dropped, and the first of each latitude
    // is kept.
    val locationTracks = LocationTrackingRepository.locationDao.getItems(empId)?.distinctBy {
        it.latitude
    }
    // With fewer than two points there is no leg to measure, so no trip is built.
    if (!locationTracks.isNullOrEmpty() && locationTracks.size > 1) {
        AppLogger.getInstance()
            .logAttendance("CheckInOutUtils updateLocationTracking locationTracks $locationTracks")
        var totalDistance = 0.0
        var lastLocation: LocationTrackingEntity? = null
        val triList: ArrayList<Route> = arrayListOf()
        // lastLocation is the previous point, or the point itself at index 0, so the first point
        // adds no distance.
        locationTracks.forEachIndexed { index, it ->
            lastLocation = if (index == 0 || locationTracks.size == 1) {
                it
            } else {
                locationTracks[index - 1]
            }
            triList.add(
                Route(
                    it.timestamp, it.latitude, it.longitude
                )
            )
            // A leg is measured only when both latitude and longitude differ from the previous
            // point.
            if (lastLocation!!.latitude != it.latitude && lastLocation!!.longitude != it.longitude) {
                if (index > 0) {
                    val distance = Utils.getDistanceFromLatLonInKm(
                        lastLocation!!.latitude,
                        lastLocation!!.longitude,
                        it.latitude,
                        it.longitude
                    )
                    // Each leg's result from Utils.getDistanceFromLatLonInKm is added only when it
                    // is positive.
                    if (distance > 0.0) totalDistance += distance
                }
            }
        }


        var tripStartTime = 0L
        val tripArray: ArrayList<Trip> = arrayListOf()
        // tripStartTime takes the first positive timestamp in list order, and later points never
        // replace it.
        locationTracks.forEach {
            if (tripStartTime <= 0) tripStartTime = it.timestamp
        }

        AppLogger.getInstance()
            .logAttendance("CheckInOutUtils tripStartTime is $tripStartTime || totalDistance is $totalDistance")
        // If no point had a positive timestamp, the current time is used instead.
        if (tripStartTime <= 0) tripStartTime = System.currentTimeMillis()

        tripArray.add(
            Trip(
                tripStartTime = tripStartTime, data = Gson().toJson(
                    Data(
                        dist = totalDistance, route = triList
                    )
                )
            )
        )
        val apiService = EmployeeTrip(
            eId = empId.toLong(), trips = tripArray
        )
        AppLogger.getInstance()
            .logAttendance("CheckInOutUtils updateLocationTracking() trips ${apiService.trips?.size}")

        // The whole EmployeeTrip is stored as JSON together with the employee id and trip start
        // time.
        AppDbHolder.exceptionsDao.insert(
            LocationTrackingRouteEntity(
                loginEmpId = PreferenceUtils.getInstance(context)
                    .getInt("emp_id"),
                timestamp = tripStartTime,
                request = Gson().toJson(apiService)
            )
        )
    }
    // This runs whether or not a trip was built, so the stored points are gone after every call.
    LocationTrackingRepository.deleteAllLocations()
    AppLogger.getInstance()
        .logAttendance("CheckInOutUtils updateLocationTracking() SyncEmployeeRouteWorkManager.startWork")
    SyncEmployeeRouteWorkManager.schedule(context)
    AppLogger.getInstance()
        .logAttendance("CheckInOutUtils updateLocationTracking() SyncEmployeeRouteOneTimeWorkManager.startWork")
    SyncEmployeeRouteOneTimeWorkManager.schedule(context)
}
