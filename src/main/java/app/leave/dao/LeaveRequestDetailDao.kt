/*
 * Leave request details: a Flow per leave ID, a synchronous lookup by leave and employee, and
 * suspending deletes and insert.
 */
package app.leave.dao

import app.leave2.LeaveRequestDetailEntity
import kotlinx.coroutines.flow.Flow

interface LeaveRequestDetailDao {
    fun observeByLeaveId(leaveId: Int?): Flow<LeaveRequestDetailEntity?>
    fun getByLeaveIdAndEmpId(leaveId: Int?, loginEmpId: Int): LeaveRequestDetailEntity?
    suspend fun deleteAll()
    suspend fun deleteById(id: Int?)
    suspend fun insert(entity: LeaveRequestDetailEntity)
}
