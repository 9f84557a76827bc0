package app.attendance.db

import app.attendance2.MyAttendanceEntity

/**
 * Store for attendance entries that also supports deleting by id. Only getMyAttendance is a
 * non-suspending call.
 */
interface CacheStore {

    suspend fun insert(entity: MyAttendanceEntity)
    suspend fun deleteById(id: Long)
    suspend fun clearAttendance()
    fun getMyAttendance(dateMillis: Long, empId: Int): MyAttendanceEntity?
}
