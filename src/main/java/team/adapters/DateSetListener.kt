/*
 * Connects the date picker's callback to the detail screen's calendar and its reload.
 */
package team.adapters

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.velnetia.kca.view.team.MyTeamDayViewDetailActivity

/**
 * The member's day screen's date picker: stores the picked day and reloads that day's details.
 */
class DateSetListener(private val activity: MyTeamDayViewDetailActivity) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, like Calendar's, so they pass straight through. The
        // calendar's time fields stay as they were, and the date is set before the reload is
        // started.
        activity.mCalendar.set(year, month, dayOfMonth)
        activity.loadTrackingData()
    }
}
