/*
 * Fetches the DAO from AppDatabase only on the first read of attendanceDao, then reuses that
 * instance.
 */
package db

import app.attendance.db.SyncStore
import com.velnetia.kca.database.AppDatabase

/**
 * Holds the my_attendance_calendar DAO (one cached month per date) for the attendance calendar.
 */
object AttendanceDatabase {
    val attendanceDao: SyncStore by lazy { AppDatabase.instance.syncStore() }
}
