/*
 * Collects a holiday calendar entity from a flow, parses its stored JSON response with Gson, sorts
 * the holidays by date and passes them to the view model for its title. After sorting, the first
 * holiday in each month-year gets isMonth set. The whole sorted list, not just the flagged
 * entries, is then posted to holidayCalendars. A null entity, an empty response, a parse failure
 * or an empty holiday list leaves the view model untouched.
 */
package app.setting.ui

import app.entity.HolidayCalendarEntity
import com.google.gson.Gson
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.viewmodel.setting.HolidayListVM
import kotlin.jvm.internal.TypeIntrinsics
import kotlinx.coroutines.flow.FlowCollector

class HolidayListLoader(val viewModel: HolidayListVM) : FlowCollector<HolidayCalendarEntity?> {
    override suspend fun emit(holidayCalendarEntity: HolidayCalendarEntity?) {
        holidayCalendarEntity?.toString()
        if (holidayCalendarEntity != null) {
            val apiResponse = holidayCalendarEntity.apiResponse
            if (!apiResponse.isNullOrEmpty()) {
                var holidayCalendars: MutableList<HolidayCalendarResponse.HolidayCalendar>? = null
                var response: HolidayCalendarResponse? = null
                try {
                    response = Gson().fromJson(
                        apiResponse,
                        HolidayCalendarResponse::class.java
                    )
                } catch (e: Exception) {
                    // A parse failure is only printed, so response stays null and nothing is
                    // posted.
                    e.printStackTrace()
                }

                val holidayCalendar = response?.holidayCalendar
                // Only a mutable list is accepted, because sortWith below sorts it in place.
                if (TypeIntrinsics.isMutableList(holidayCalendar)) {
                    holidayCalendars = holidayCalendar as MutableList<HolidayCalendarResponse.HolidayCalendar>
                }

                if (holidayCalendars != null && !holidayCalendars.isEmpty()) {
                    // Sorting must come before the month scan, so that the earliest holiday of
                    // each month is the one flagged.
                    if (holidayCalendars.size > 1) holidayCalendars.sortWith(HolidayDateComparator())
                    viewModel.updateTitle(holidayCalendars)

                    // Filter out duplicate holidayMonth values
                    val uniqueMonths: MutableSet<String?> = HashSet()
                    val uniqueHolidays: MutableList<HolidayCalendarResponse.HolidayCalendar> =
                        ArrayList()

                    for (holiday in holidayCalendars) {
                        val month: String? = TimeManager.getMonthYearFromDateString(
                            TimeManager.SDF_DDMMYYYY, holiday.holidayDate
                        )

                        // Add only if the month is not already in the set
                        if (uniqueMonths.add(month)) {
                            uniqueHolidays.add(holiday)
                        }
                    }
                    // The first holiday of each month is flagged as a month header
                    for (holiday in uniqueHolidays) {
                        holiday.isMonth = true
                    }
                    // postValue hands the list to the LiveData asynchronously rather than setting
                    // it on the calling thread.
                    viewModel.holidayCalendars.postValue(holidayCalendars)
                }
            }
        }
    }
}
