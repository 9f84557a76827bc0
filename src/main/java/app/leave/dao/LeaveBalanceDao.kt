/*
 * Leave balances: suspending writes, and a Flow of one nullable balance per employee.
 */
package app.leave.dao

import app.leave2.LeaveBalanceEntity
import kotlinx.coroutines.flow.Flow

interface LeaveBalanceDao {
    suspend fun insert(balance: LeaveBalanceEntity)
    suspend fun deleteAll()
    fun getBalance(loginEmpID: Int): Flow<LeaveBalanceEntity?>
}
