/*
 * Leave requests: getByStatus returns synchronously for an employee, while delete, insert and
 * update suspend.
 */
package app.leave.dao

import app.leave2.LeaveRequestEntity

interface LeaveRequestDao {
    fun getByStatus(statuses: List<String>, loginEmpId: Int): List<LeaveRequestEntity>
    suspend fun deleteAll()
    suspend fun insert(entities: List<LeaveRequestEntity>)
    suspend fun update(entity: LeaveRequestEntity)
}
