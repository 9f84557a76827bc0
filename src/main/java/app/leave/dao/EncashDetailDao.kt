/*
 * Encashment details: suspending writes, and a Flow of one nullable detail per leave ID.
 */
package app.leave.dao

import app.leave2.LeaveEncashmentRequestDetailEntity
import kotlinx.coroutines.flow.Flow

interface EncashDetailDao {
    suspend fun insert(detail: LeaveEncashmentRequestDetailEntity)
    suspend fun deleteAll()
    fun getDetail(leaveID: Int?): Flow<LeaveEncashmentRequestDetailEntity?>
}
