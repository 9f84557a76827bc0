/*
 * Turns one ShiftDetail into observable fields for a shift row. Most fields are copied once at
 * construction, and nothing here updates them later. init builds message from the shift type and
 * decides whether the secondary button shows. A missing name, margin or request status becomes an
 * empty string, while rowText keeps shiftType as it is.
 */
package action

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.model.shift.ShiftType
import com.velnetia.kca.utils.TimeManager
import java.util.Date

/**
 * One shift of the selected day (item_multiple_shift_time): name, timing, grace margins and the
 * shift-change action. day is the date shown; the change action is offered from today on, or when
 * a change request exists.
 */
class ActionViewModel(@Suppress("UNUSED_PARAMETER") context: Context, shiftDetail: ShiftDetail, day: Date) {
    val title = ObservableField(shiftDetail.shiftName ?: "")
    val message = ObservableField<String>()
    val rowText = ObservableField(shiftDetail.shiftType)
    val hint = ObservableField(shiftDetail.afterShiftStartDiff ?: "")
    val counter = ObservableField(shiftDetail.beforeShiftEndDiff ?: "")
    val footer = ObservableField("")
    val cancel = ObservableField(shiftDetail.changeShiftRequest?.shiftChangeRequestStatus ?: "")
    val primaryButtonVisibility = ObservableField(View.VISIBLE)
    val secondaryButtonVisibility = ObservableField(View.GONE)

    init {
        // Flexible shifts show their length, fixed ones their start and end ("09:30:00" -> "09:30").
        if (shiftDetail.shiftType.equals(ShiftType.FLEXIBLE.shiftName, false)) {
            val seconds = shiftDetail.flexibleNoOfHours ?: 0L
            // flexibleNoOfHours is read as seconds: 30600 gives 30600 / 3600 = 8 hours and 30600 /
            // 60 % 60 = 30 minutes, so "Duration - 08:30 Hrs"; null counts as 0 and gives "00:00".
            message.set(String.format("Duration - %02d:%02d Hrs", seconds / 3600, seconds / 60 % 60))
        } else {
            message.set("${shiftDetail.fixedStartTime?.removeSuffix(":00")} - ${shiftDetail.fixedEndTime?.removeSuffix(":00")}")
        }
        // before() is strict, so a day equal to TimeManager.getCurrentDate() still shows the
        // button.
        if (shiftDetail.changeShiftRequest != null || !day.before(TimeManager.getCurrentDate())) {
            secondaryButtonVisibility.set(View.VISIBLE)
        }
    }
}
