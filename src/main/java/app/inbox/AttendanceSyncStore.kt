/*
 * Storage contract for ExceptionDetailsEntity: suspending save and clear, plus a Flow of one
 * nullable entity per status and limit.
 */
package app.inbox

import app.inbox2.ExceptionDetailsEntity
import kotlinx.coroutines.flow.Flow

interface AttendanceSyncStore {
    suspend fun save(exceptionDetailsEntity: ExceptionDetailsEntity)
    fun observe(status: String, limit: Int): Flow<ExceptionDetailsEntity?>
    suspend fun clearAll()
}
