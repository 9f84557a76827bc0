/*
 * Builds the display texts for one shift request row once, in init. Flexible shifts show their
 * length, stored in seconds, as hours:minutes. Fixed shifts show their start and end times. The
 * request date is converted from ISO form to the short weekday form.
 */
package app.callbacks2

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velnetia.kca.R
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.model.shift.ShiftType
import com.velnetia.kca.utils.TimeManager

/**
 * ViewModel for shift requests.
 *
 * @param context A context.
 * @param item An inbox to populate with.
 */
class ShiftItemViewModel(
    context: Context,
    item: MyInboxShift
) {
    @JvmField val employeeNameText = ObservableField("")
    @JvmField val employeeIdText = ObservableField("")
    @JvmField val requestDateText = ObservableField<String>()
    @JvmField val shiftText = ObservableField<String>()
    @JvmField val textColor = ObservableInt()

    init {
        textColor.set(
            ContextCompat.getColor(context, R.color.transparent)
        )
        employeeNameText.set(item.empName)
        employeeIdText.set(item.empId)
        item.shift?.let {
            // The comparison is case-sensitive, so any shiftType that is not exactly the flexible
            // name takes the fixed branch.
            if (it.shiftType.equals(ShiftType.FLEXIBLE.shiftName, false)) {
                // Seconds become fractional hours, and the text before the decimal point is the
                // whole hours: 5400 gives "1.5", so hours is "1".
                val duration: String? = (it.flexibleNoOfHours?.div(3600.0)).toString()
                val hoursArray = duration?.split(".")
                if (hoursArray?.size == 2) {
                    val hours = hoursArray[0]
                    // Minutes come from the leftover seconds: 5400 % 3600 / 60 = 30 gives "1:30
                    // Hrs", and 3660 gives "1:01 Hrs".
                    val min = "%02d".format((it.flexibleNoOfHours ?: 0L) % 3600 / 60)
                    shiftText.set("${it.shiftName} (FLEXIBLE)" +
                            "\nDuration - $hours:$min Hrs")
                } else if (hoursArray?.size == 1) {
                    // Only a null duration has no decimal point; it shows ":00".
                    val hours = hoursArray[0]
                    shiftText.set("${it.shiftName} (FLEXIBLE)" +
                            "\nDuration - $hours:00 Hrs")
                }
            } else {
                // removeSuffix(":00") drops the trailing seconds, so "09:00:00" is shown as
                // "09:00".
                shiftText.set("${it.shiftName} (FIXED)" +
                        "\n${it.fixedStartTime?.removeSuffix(":00")} - " +
                        "${it.fixedEndTime?.removeSuffix(":00")}")
            }
        }
        // Converts requestForDate from "yyyy-MM-dd" to the same short weekday form as the leave
        // rows.
        val date = TimeManager.changeDateFormat(
            "yyyy-MM-dd",
            "EEE, d MMM yy",
            item.requestForDate
        )
        requestDateText.set(date)
    }
}
