/*
 * Handles a date picked in the dialog: writes it into the given Calendar, hands that same Calendar
 * object to the fragment's view model, shows the date in the toolbar and then refetches the team
 * list.
 */
package team.adapters

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.team.MyTeamDayViewFragment
import java.util.Calendar

/**
 * Stores the picked date, shows it on the team day view and reloads the team list.
 */
class DateSetListener2(
    private val calendar: Calendar,
    private val fragment: MyTeamDayViewFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.run {
            val rootMonth = month
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, rootMonth)
            set(Calendar.DATE, dayOfMonth)

            fragment.run {
                viewModel.selectedDate = calendar
                // The picker's month is zero-based, so one is added for the dd-MM-yyyy text, and
                // month 0 becomes 1.
                activityViewModel.toolbarHandler.dateText.setValue(

                    TimeManager.changeDateFormat(
                        "dd-MM-yyyy",
                        "dd MMM yyyy",
                        "${dayOfMonth}-${rootMonth + 1}-${year}"
                    )
                )

                viewModel.fetchMyTeamList(false)
            }
        }
    }
}
