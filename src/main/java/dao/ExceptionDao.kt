/*
 * Declares MyLocationEntity storage addressed by type and key, read as a Flow or directly, with
 * suspending save and clear.
 */
package dao

import app.entity.MyLocationEntity
import kotlinx.coroutines.flow.Flow

interface ExceptionDao {

    fun observeExceptions(type: Int, key: String): Flow<MyLocationEntity>

    fun getException(type: Int, key: String): MyLocationEntity

    suspend fun clearExceptions()

    suspend fun saveException(exception: MyLocationEntity)
}
