/*
 * Orders holiday calendar entries by their holidayDate, parsed as dd/MM/yyyy into Dates.
 */
package app.setting.ui

import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.utils.TimeManager
import java.util.Date

class HolidayDateComparator : Comparator<Any> {
    /**
     * Both arguments must be HolidayCalendar, or the casts throw.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        val date1: Date? =
            TimeManager.getDateFromString("dd/MM/yyyy", (o1 as HolidayCalendarResponse.HolidayCalendar).holidayDate)
        val date2: Date? =
            TimeManager.getDateFromString("dd/MM/yyyy", (o2 as HolidayCalendarResponse.HolidayCalendar).holidayDate)
        // compareValues puts a null date before any non-null date.
        return compareValues(date1, date2)
    }
}
