package app.attendance.db

import app.attendance2.MyAttendanceEntity

/**
 * Store for attendance entries that also supports deleting by id. Only newEntry is a
 * non-suspending call.
 */
interface CacheStore {

    suspend fun insert(entity: MyAttendanceEntity)
    suspend fun deleteById(id: Long)
    suspend fun sync()
    fun newEntry(time: Long, status: Int): MyAttendanceEntity
}
