package app.attendance.db

import app.attendance2.OfflineAttendanceEntity

/**
 * The lookups are blocking calls that return lists, while clearAll, insert and update suspend.
 */
interface QueryDao {

    fun findByStatus(status: Int): List<OfflineAttendanceEntity>

    fun queryBetween(status: Int, start: Long, end: Long): List<OfflineAttendanceEntity>

    suspend fun clearAll()

    suspend fun insert(entity: OfflineAttendanceEntity)

    suspend fun update(entity: OfflineAttendanceEntity)

    fun queryByDate(status: Int, date: Long): List<OfflineAttendanceEntity>

    fun queryPage(limit: Int, offset: Long): List<OfflineAttendanceEntity>

    /**
     * Here offset is an Int, unlike the Long offset taken by queryPage.
     */
    fun queryLatest(offset: Int, date: Long): List<OfflineAttendanceEntity>
}
