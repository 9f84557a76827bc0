/*
 * Takes the DAO from AppDatabase when the object is first used; callers may reassign the var.
 */
package database

import app.data.LeaveStore
import com.velnetia.kca.database.AppDatabase

/**
 * Holds the exception-detail DAO (my_attendance_exception_detail) for the regularisation screen.
 */
object DatabaseManager {
    @JvmField
    var exceptionDetailDao: LeaveStore = AppDatabase.instance.leaveStore()
}
