/*
 * Declares building a MyTeamTrackingEntity from minutes, two timestamps and a mobile number, plus
 * suspend insert and clear.
 */
package app.data.source

import app.team.MyTeamTrackingEntity

interface RouteDataSource {
    fun create(
        minutesAgo: Int,
        lastVisitedAt: Long,
        startTime: Long,
        mobileNumber: Long
    ): MyTeamTrackingEntity

    suspend fun insert(locationEntity: MyTeamTrackingEntity)
    suspend fun clear()
}
