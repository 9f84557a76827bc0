/*
 * Encashment requests: suspending list insert and clear-all, and a Flow of an employee's list.
 */
package app.leave.dao

import app.leave2.LeaveEncashRequestEntity
import kotlinx.coroutines.flow.Flow

interface LeaveEncashDao {
    suspend fun insert(leaveEncashRequest: List<LeaveEncashRequestEntity>)
    suspend fun deleteAll()
    fun get(loginEmpID: Int): Flow<List<LeaveEncashRequestEntity>>
}
