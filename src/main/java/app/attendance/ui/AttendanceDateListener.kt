/*
 * Reacts to a date pick only when it differs from the activity's selectedDate. It then resets the
 * layout, stores the new date and drops the cached monthlyAttendance. Next it empties and redraws
 * both adapter lists, and finally calls setUIBasedOnSelectedDate2.
 */
package app.attendance.ui

import calendar.DateListener
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import java.util.Date

class AttendanceDateListener(private val activity: AttendanceDetailsActivity) : DateListener() {

    override fun onDateSelected(date: Date) {
        if (date.before(activity.selectedDate) || date.after(activity.selectedDate)) {
            activity.resetLayout()

            activity.selectedDate = date
            activity.monthlyAttendance = null

            val adapter = activity.getAttendanceDetailsAdapter()
            adapter.items.clear()
            adapter.allItems.clear()
            adapter.notifyDataSetChanged()

            activity.setUIBasedOnSelectedDate2()
        }
    }
}
