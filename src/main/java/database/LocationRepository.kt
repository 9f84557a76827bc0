/*
 * Passes every call straight to a DAO taken from AppDatabase when the object is first used. The
 * Flow read emits again as stored data changes, getLocation returns one answer and blocks, and
 * insert and deleteAll suspend.
 */
package database

import app.entity.MyLocationEntity
import com.velnetia.kca.database.AppDatabase
import dao.ExceptionDao
import kotlinx.coroutines.flow.Flow

/**
 * The check-in locations cache (my_location): one row per employee and key ("Home", "InRange",
 * "All"), holding the API response as JSON.
 */
object LocationRepository {
    val dao: ExceptionDao = AppDatabase.instance.exceptionDao()

    fun getLocations(empId: Int, type: String): Flow<MyLocationEntity?> = dao.observeExceptions(empId, type)

    /**
     * Blocking read; null when nothing is stored under the key.
     */
    fun getLocation(empId: Int, type: String): MyLocationEntity? = dao.getException(empId, type)

    suspend fun insert(entity: MyLocationEntity) = dao.saveException(entity)

    suspend fun deleteAll() = dao.clearExceptions()
}
