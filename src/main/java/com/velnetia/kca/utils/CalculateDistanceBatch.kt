/*
 * Adds the road distance across one batch of up to 25 tracked points to a running total owned by
 * the caller. The batch number selects a slice of the points, and the slice becomes a Mapbox
 * coordinate string. A distance-matrix request from the first point then supplies the distance to
 * the last point. Callers pass batch numbers from 1 upward and share the same DoubleRef across
 * calls.
 */
package com.velnetia.kca.utils

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.location.GetLocationDetailFromMapbox
import com.velnetia.kca.network.BackendUrl
import com.velnetia.kca.utils.logger.AppLogger
import kotlin.jvm.internal.Ref
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.LocationTrackingEntity

suspend fun calculateDistanceBatch(
    eachApiCall: Int,
    waysPointsSize: Int,
    waysPoints: List<LocationTrackingEntity>?,
    totalDistance: Ref.DoubleRef
){
    val context = CAttendanceApplication.context
    // Batches are 1-based, so batch 2 covers indices 25 to 49.
    val startedAtCallIndex = (eachApiCall-1) * 25
    val pointsToIndex = eachApiCall * 25

    // The end is capped at waysPointsSize, so batch 3 of 60 points takes indices 50 to 59.
    val listWaysPoints = waysPoints?.subList(startedAtCallIndex,
        if (waysPointsSize < pointsToIndex) waysPointsSize else pointsToIndex)

    // Mapbox expects "longitude,latitude" pairs separated by ';'
    val waysPointList = listWaysPoints?.map {
        "${it.longitude},${it.latitude}"
    }?.distinct()?.joinToString(separator = ";")?.removeSuffix(";")
    AppLogger.getInstance()
        .logAttendance("CheckInOutUtils getTotalDistanceFromMapBox() waysPoints $waysPointList")

    val apiservice: GetLocationDetailFromMapbox.UserApiInterface = Retrofit.Builder()
        .baseUrl(BackendUrl.of("https://api.mapbox.com/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(GetLocationDetailFromMapbox.UserApiInterface::class.java)

    if (waysPointList == null) return

    // When offline, no request is made and the total stays unchanged.
    val response = if (Utils.isInternetConnected(context))
        apiservice.getDistanceMatrix(
            latLngList = waysPointList,
            source = "0",
            annotations = "distance",
            accessToken = context.getString(R.string.mapbox_map_api_key)
        ) else null
    AppLogger.getInstance()
        .logAttendance(
            "CheckInOutUtils getTotalDistanceFromMapBox() getDistanceFromApi response " + response?.body())
    if (response == null) return


    if (response.isSuccessful) {

        val distMatrix = response.body()
        if (distMatrix != null) {
            // Row 0 holds distances from source 0, so its last entry is the distance to the final
            // coordinate sent.
            val distance = distMatrix.distances[0][distMatrix.distances[0].size - 1]
            totalDistance.element += distance
            AppLogger.getInstance()
                .logAttendance(
                    "CheckInOutUtils getTotalDistanceFromMapBox() getDistanceFromApi distance " + distance)

        }


    } else {

        AppLogger.getInstance()
            .logAttendance("CheckInOutUtils getTotalDistanceFromMapBox() getDistanceFromApi  error")
    }

}
