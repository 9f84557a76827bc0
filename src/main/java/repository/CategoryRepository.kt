/*
 * A singleton that reads and writes the category cache through the attendance DAO, taken from the
 * app database.
 */
package repository

import app.entity.MyLocationCategoryEntity
import com.velnetia.kca.database.AppDatabase
import dao.AttendanceDao
import kotlinx.coroutines.flow.Flow

/**
 * The check-in location categories cache (my_location_category): one row per employee.
 */
object CategoryRepository {
    /**
     * Initialised when the object is first used, so the database instance must exist by then.
     */
    val dao: AttendanceDao = AppDatabase.instance.attendanceDao()

    /**
     * A Flow that emits null while no row exists for the employee.
     */
    fun getCategories(empId: Int): Flow<MyLocationCategoryEntity?> = dao.observeAttendance(empId)

    suspend fun insert(entity: MyLocationCategoryEntity) = dao.saveAttendance(entity)

    suspend fun deleteAll() = dao.clearAttendance()
}
