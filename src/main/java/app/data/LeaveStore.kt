/*
 * Declares storage for exception details, with suspend insert and delete and a Flow lookup by sort
 * key.
 */
package app.data

import app.exception.model.ExceptionDetailEntity
import kotlinx.coroutines.flow.Flow

interface LeaveStore {
    suspend fun insertExceptionDetail(entity: ExceptionDetailEntity)
    fun getExceptionDetail(sortKey: String): Flow<ExceptionDetailEntity?>
    suspend fun deleteAll()
}
