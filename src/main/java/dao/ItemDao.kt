/*
 * Declares HolidayCalendarEntity storage: a Flow per empId, with suspending insert and deleteAll.
 */
package dao

import app.entity.HolidayCalendarEntity
import kotlinx.coroutines.flow.Flow

interface HolidayDao {

    fun getHolidayCalendars(empId: Int): Flow<HolidayCalendarEntity>

    suspend fun deleteAll()

    suspend fun insert(item: HolidayCalendarEntity)
}
