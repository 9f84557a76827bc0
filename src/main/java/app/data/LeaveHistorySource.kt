/*
 * Declares storage for exception entities, with lookup by employee, bulk insert and full deletion.
 */
package app.data

import app.exception.model.ExceptionEntity

interface LeaveHistorySource {
    fun getExceptions(empId: Int): List<ExceptionEntity>

    suspend fun insertAll(items: List<ExceptionEntity>)

    suspend fun deleteAll()
}
