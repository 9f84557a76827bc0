package dao

import app.entity.HolidayCalendarEntity
import kotlinx.coroutines.flow.Flow

interface HolidayDao {

    fun observeItems(type: Int): Flow<HolidayCalendarEntity>

    /**
     * Suspending, so it can only be called from a coroutine.
     */
    suspend fun clearAll()

    suspend fun saveItem(item: HolidayCalendarEntity)
}
