package app.attendance.db

import app.attendance2.MyAttendanceCalendarEntity

/**
 * Store for calendar attendance entries. sync and save suspend, but newEntry is a plain call that
 * takes a time and a status code.
 */
interface SyncStore {
    suspend fun sync()
    suspend fun save(entity: MyAttendanceCalendarEntity)
    fun newEntry(time: Long, status: Int): MyAttendanceCalendarEntity
}
