/*
 * Takes the DAO from AppDatabase once, when the object is first used; being a var, it can be
 * replaced.
 */
package database

import app.data.LeaveHistorySource
import com.velnetia.kca.database.AppDatabase

/**
 * Holds the exceptions-list DAO (my_attendance_exception) for the exceptions screen.
 */
object ChainStep {
    @JvmField
    var dao: LeaveHistorySource = AppDatabase.instance.leaveHistorySource()
}
