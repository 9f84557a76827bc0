package app.attendance.db

import app.attendance2.MyAttendanceCalendarEntity

/**
 * Store for calendar attendance entries. clearAll and insert suspend, but getAttendance is a plain call that
 * takes a date and an employee id.
 */
interface SyncStore {
    suspend fun clearAll()
    suspend fun insert(entity: MyAttendanceCalendarEntity)
    fun getAttendance(dateMillis: Long, empId: Int): MyAttendanceCalendarEntity?
}
