/*
 * Computes its values once in init from a copy of calendar moved to the requested day; shiftName
 * and shiftVisibility keep their empty and GONE defaults here.
 */
package app.attendance

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One day cell of the attendance week/month list (item_attendance_week_view): day of the month,
 * weekday name, and today marked as selected. position is the zero-based day of calendar's month.
 */
class AttendanceDayVM(context: Context, position: Int, calendar: Calendar) {
    val date = ObservableField<String>()
    val status = ObservableField<String>()
    val shiftName = ObservableField<String>("")
    val shiftVisibility = ObservableInt(View.GONE)
    val selected = ObservableBoolean(false)

    init {
        // Cloning leaves the caller's calendar unchanged.
        val day = calendar.clone() as Calendar
        // Position 0 becomes the 1st; Calendar is lenient by default, so a position past the
        // month's end rolls into the next month.
        day.set(Calendar.DAY_OF_MONTH, position + 1)
        date.set((position + 1).toString())
        status.set(SimpleDateFormat("EEE", context.resources.configuration.locales[0] ?: Locale.getDefault()).format(day.time))
        val today = Calendar.getInstance()
        // Compares year and day of year with the current date in the default time zone, ignoring
        // time of day.
        selected.set(
            today.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        )
    }
}
