/*
 * Declares building a MyTeamAttendanceEntity, inserting it, clearing, and deleting entries older
 * than a timestamp.
 */
package app.data.source

import app.team.MyTeamAttendanceEntity

interface SyncDataSource {
    fun create(checkInTime: Long, level: Int, lastVisitedAt: Long): MyTeamAttendanceEntity
    suspend fun insert(locationEntity: MyTeamAttendanceEntity)
    suspend fun clear()
    suspend fun deleteOlderThan(timestamp: Long)
}
