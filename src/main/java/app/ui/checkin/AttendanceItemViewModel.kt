/*
 * Builds the observable fields for one attendance transaction row. It sets a check-in or check-out
 * label with an HH:mm time chosen by transaction type. Calendar rows also get a bracketed date.
 * The form indicator is shown only when frmRsp is valid JSON, and a separator can follow a
 * check-out.
 */
package app.ui.checkin

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils

class AttendanceItemViewModel(
    context: Context,
    item: AttendanceTransactionResponse,
    index: Int,
    count: Int,
    visit: Visit?,
    isCalendarItem: Boolean = false
) : BaseViewModel() {

    var title: ObservableField<String> = ObservableField("")
    var time: ObservableField<String> = ObservableField("")
    var remark: ObservableField<String> = ObservableField("")
    var frmVisibility: ObservableInt = ObservableInt(View.INVISIBLE)
    var separatorVisibility: ObservableInt = ObservableInt(View.GONE)
    var dateText = ObservableField("")

    init {
        // INVISIBLE instead of GONE keeps the indicator's space in the layout, so rows without a
        // form stay aligned.
        if (Utils.isJSONValid(item.frmRsp)) {
            frmVisibility.set(View.VISIBLE)
        } else {
            frmVisibility.set(View.INVISIBLE)
        }
        if (isCalendarItem) {
            // Only calendar rows get the day, in parentheses and in dd MMM yyyy form. Other rows
            // get an empty string.
            dateText.set("(${TimeManager.getTimeReadableValue(
                item.time,
                "dd MMM yyyy"
            )})")
        } else {
            dateText.set("")
        }

        // Type 1 is check-in and 0 is check-out. Any other or null type leaves title and time
        // empty, and a null time is passed as 0.
        item.txnType?.let { when(it) {
            1 -> {
                title.set(context.getString(R.string.check_in_title))
                time.set(TimeManager.getTimeReadableValue(item.time ?: 0, "HH:mm"))
            }
            0 -> {
                title.set(context.getString(R.string.check_out_title))
                time.set(TimeManager.getTimeReadableValue(item.time?:0, "HH:mm"))
                // A check-out shows a separator unless it is the last row. With count 3, a
                // check-out at index 0 or 1 gets one, while one at index 2 does not.
                if (index != count - 1) separatorVisibility.set(View.VISIBLE)
            }
        }}
    }
}
