/*
 * Backs the holiday calendar screen, whose holidays come from a local database flow refreshed from
 * the server, with the toolbar subtitle showing the years they cover. On creation it starts
 * collecting the stored calendar for the saved emp_id. If the device is online, it then fetches
 * the calendar after a short delay and either stores the response as JSON or clears the table.
 * Each database emission goes to a HolidayListLoader built with this view model, while the network
 * path only writes to the database or posts null. holidayList and holidayCalendars are the same
 * LiveData object.
 */
package com.velnetia.kca.viewmodel.setting

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonBuilder
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger

import app.viewmodel.BaseViewModel

import ui.adapter.ViewClickAdapter

import repository.HolidayCalendarRepository

import app.entity.HolidayCalendarEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import javax.inject.Inject

import java.util.Calendar

import app.setting.ui.HolidayListLoader

class HolidayListVM @Inject constructor(
    val application: Application,
    val apiService: CAApiService,
    val holidayCalendarRepository: HolidayCalendarRepository,
) : BaseViewModel(), OnViewClickListener {
    val toolbar: ViewClickAdapter = ViewClickAdapter(this)
    val emptyViewVisibility = MutableLiveData(View.GONE)
    var holidayCalendars = MutableLiveData<List<HolidayCalendarResponse.HolidayCalendar>>()
    /**
     * This aliases holidayCalendars rather than copying it, so a value posted under either name
     * reaches observers of both.
     */
    var holidayList: MutableLiveData<List<HolidayCalendarResponse.HolidayCalendar>> = holidayCalendars


    init {
        clickHandler = toolbar

        //Title of toolbar
        toolbar.title.set(application.resources.getString(R.string.holiday_calendar))

        // Initialize Holiday Calendar Title Update
        updateTitle(null)

        //Fetching Holiday Calendar List From Local Database
        try {
            // The read runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the
            // view model is cleared; while the flow keeps emitting, this coroutine keeps
            // collecting.
            viewModelScope.launch(context = Dispatchers.IO) {
                getHolidayCalendarFromDB()
            }
        } catch (ignore: Throwable) {
        }

        //If Internet not connected visible error view with show toast
        if (!Utils.isInternetConnected(application)) {
            ToastUtils.showToastShort(application, application.getString(R.string.no_internet))
            // This reads holidayList at this moment only, while the database read launched above
            // runs concurrently, so it reflects whatever value the list holds right now.
            emptyViewVisibility.value =
                if (holidayList.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            //Fetching Holidays from Server
            showProgress()
            viewModelScope.launch(Dispatchers.IO) {
                // showProgress() is called before launching, so progress is visible during this
                // 500 ms wait as well as during the request.
                delay(500)
                try {
                    // emp_id is stored in preferences as an Int and sent as its string form.
                    val response = apiService.getHolidayCalendar(
                        PreferenceUtils.getInstance(application).getInt(
                            "emp_id"
                        ).toString()
                    )
                    // Both an HTTP success and a body status of exactly "Success" are required;
                    // any other outcome, including a null body, takes the else branch and clears
                    // the stored calendar.
                    if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                        saveHolidayCalendarToDB(response.body()?.response)
                    } else {
                        saveHolidayCalendarToDB(null)
                    }
                } catch (error: Exception) {
                    // Exceptions from the request are only logged, and the stored calendar is left
                    // as it was.
                    AppLogger.logCrash(error)
                } finally {
                    // Progress is hidden whether the response is accepted, rejected or the call
                    // throws.
                    hideProgress()
                }
            }
        }
    }

    /**
     * USED TO FETCH HOLIDAYS FROM LOCAL DATABASE
     */
    private suspend fun getHolidayCalendarFromDB() {
        // This uses the same emp_id key as the network request, so the rows queried belong to the
        // employee whose calendar is fetched.
        val empId = PreferenceUtils.getInstance(application).getInt("emp_id")
        holidayCalendarRepository.dao.getHolidayCalendars(empId)
            .catch { error: Throwable ->
                AppLogger.logCrash(error)
            }.collect(HolidayListLoader(this))

    }

    /**
     * USED TO SAVE HOLIDAY TO DATABASE
     */
    private suspend fun saveHolidayCalendarToDB(holidayCalendarResponse: HolidayCalendarResponse?) {
        // A non-null response is stored whole as one Gson JSON string inside a single entity, not
        // as one row per holiday.
        if (holidayCalendarResponse != null) {
            val entity =
                HolidayCalendarEntity(
                    apiResponse = GsonBuilder().create().toJson(holidayCalendarResponse)
                )
            holidayCalendarRepository.dao.insert(entity)
        } else {
            // A null response calls deleteAll() and posts null; postValue is used because this
            // runs on the IO dispatcher, not the main thread.
            holidayCalendarRepository.dao.deleteAll()
            holidayCalendars.postValue(null)
        }

    }

    /**
     * Method is used to update main title of Holiday List screen as per the given holiday list
     * Update Title eg: 2023 - 2024
     */
    fun updateTitle(holidays: List<HolidayCalendarResponse.HolidayCalendar>?) {
        // Years come from the first and last holidays in list order, not from the earliest and
        // latest dates. For example, a first holiday in 2023 and a last in 2024 give "2023 -
        // 2024", while several holidays all in 2023 give "2023".
        if (holidays != null && holidays.isNotEmpty()) {
            val yearStart =
                if (holidays.size > 0) TimeManager.changeDateFormat(
                    "dd/MM/yyyy",
                    "yyyy",
                    holidays.firstOrNull()?.holidayDate
                ) else ""
            var yearEnd: String = if (holidays.size > 1) TimeManager.changeDateFormat(
                "dd/MM/yyyy",
                "yyyy",
                holidays.lastOrNull()?.holidayDate
            ) else ""
            val title: String
            if (yearStart != yearEnd) {
                // A one-holiday list arrives here with an empty yearEnd: a 2023 holiday makes
                // yearEnd 2024 and the title "2023 - 2024". If yearStart is not numeric, yearEnd
                // stays empty and the title is yearStart plus a trailing space.
                if (yearStart.isNotEmpty() && yearEnd.isEmpty()) {
                    val year = yearStart.toIntOrNull()
                    year?.let {
                        yearEnd = (it + 1).toString()
                    }
                }
                title = "$yearStart ${if (yearEnd.isNotEmpty()) "- $yearEnd" else ""}"
                setTitle(title)
            } else
                setTitle(yearStart)
        } else {
            // With a null or empty list, the subtitle falls back to the current calendar year and
            // the next; a current year of 2024 gives "2024 - 2025".
            val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
            val nextYear: Int = currentYear + 1
            val title: String = "$currentYear - $nextYear"
            setTitle(title)
        }


    }

    /**
     * This writes the toolbar subtitle; the main title is set once in init.
     */
    fun setTitle(title: String) {
        toolbar.subtitle.set(title)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Only id 102 is handled, by calling showLoading(); other ids do nothing.
     */
    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> {
                this.showLoading()
            }
        }
    }

}
