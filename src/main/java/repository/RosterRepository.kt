/*
 * Clears the roster cache through the leave DAO of the app-wide database, which is fetched once
 * when the object is first used.
 */
package repository

import com.velnetia.kca.database.AppDatabase
import dao.LeaveDao

/**
 * The roster cache (my_roster) for the roster view.
 */
object RosterRepository {
    val rosterDao: LeaveDao = AppDatabase.instance.leaveDao()

    suspend fun deleteRoster() = rosterDao.clearLeaves()
}
