package app.data

import app.exception.model.ExceptionDetailEntity
import kotlinx.coroutines.flow.Flow

interface LeaveStore {
    suspend fun insert(entity: ExceptionDetailEntity)
    /**
     * Values are nullable, so collectors must handle a missing entity.
     */
    fun observeById(id: String): Flow<ExceptionDetailEntity?>
    suspend fun deleteAll()
}
