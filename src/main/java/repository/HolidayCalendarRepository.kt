package repository

import dao.HolidayDao
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the holiday_calendar DAO for the holiday list screen.
 */
@Singleton
class HolidayCalendarRepository @Inject constructor(val dao: HolidayDao)
