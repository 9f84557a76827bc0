/*
 * Declares persistence for MyLocationCategoryEntity: a Flow observed by type, a non-suspending
 * lookup by id, and suspending save and clear.
 */
package dao

import app.entity.MyLocationCategoryEntity
import kotlinx.coroutines.flow.Flow

interface AttendanceDao {

    fun observeAttendance(type: Int): Flow<MyLocationCategoryEntity>

    suspend fun clearAttendance()

    fun getAttendance(id: Int): MyLocationCategoryEntity

    suspend fun saveAttendance(attendance: MyLocationCategoryEntity)
}
