/*
 * Leave history: suspending writes, and a Flow of one nullable history per employee.
 */
package app.leave.dao

import app.leave2.LeaveHistoryEntity
import kotlinx.coroutines.flow.Flow

interface LeaveHistoryDao {
    suspend fun insert(history: LeaveHistoryEntity)
    suspend fun deleteAll()
    fun getHistory(loginEmpID: Int): Flow<LeaveHistoryEntity?>
}
