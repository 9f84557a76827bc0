/*
 * Storage contract for ExceptionEntity with single and bulk saves, a blocking query by status list
 * and clearing.
 */
package app.inbox

import app.inbox2.ExceptionEntity

interface OfflineAttendanceStore {
    suspend fun save(exceptionEntity: ExceptionEntity)
    suspend fun saveAll(exceptions: List<ExceptionEntity>)
    fun queryPending(status: List<String>, limit: Int): List<ExceptionEntity>
    suspend fun clearAll()
}
