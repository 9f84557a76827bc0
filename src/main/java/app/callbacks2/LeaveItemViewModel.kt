/*
 * Computes the display values for one inbox leave row once, at construction. It fills
 * UserSession.profile from preferences when needed and fixes canApprove from
 * superAdminApproveLeave. It then formats the name, days count, age of the request, date range and
 * up to two transaction times.
 */
package app.callbacks2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager

/**
 * ViewModel for leave list.
 *
 * @property context A context.
 * @property leave An inbox to populate with.
 */
class LeaveItemViewModel(
    @JvmField val context: Context,
    @JvmField val leave: MyInboxLeave
) {
    @JvmField val nameText = ObservableField("")
    @JvmField val employeeIdText = ObservableField("")
    @JvmField val leaveTypeText = ObservableField("")
    @JvmField val dateRangeText = ObservableField<String>()
    @JvmField val daysText = ObservableField("")
    @JvmField val daysBeforeText = ObservableField("")
    @JvmField val textColor = ObservableInt()
    @JvmField val transactionTimesText = ObservableField("")
    @JvmField val transactionVisibility = ObservableInt(View.GONE)

    @JvmField val canApprove: ObservableField<Boolean>

    init {
        // Check if the logged in user has access for leave approve.
        if (UserSession.profile == null) {
            // Same lazy fill of the shared session profile as the exception detail screen, so
            // whichever row is built first loads it.
            UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
        }
        val profile = UserSession.profile
        canApprove = ObservableField(
            if (profile != null) profile.superAdminApproveLeave else false
        )

        // Set transparent colour.
        textColor.set(
            ContextCompat.getColor(context, R.color.transparent)
            )
        // Show employee name, employee id, leave type and days.
        nameText.set("${leave.firstName} ${leave.lastName}")
        employeeIdText.set(leave.empDisplayId)
        leaveTypeText.set(leave.leaveType?.leaveName ?: "")
        // Turns the float into text and drops a trailing ".0": 2.0 gives "2 Days", 1.5 gives "1.5
        // Days" and 1.0 gives "1 Day". A null count is treated as 0 for the plural check.
        daysText.set("${leave.daysCount.toString().removeSuffix(".0")}" +
                " Day${if ((leave.daysCount ?: 0f) <= 1) "" else "s"}")
        // Values below 1 show "Today"; otherwise 1 gives "1 Day ago" and 3 gives "3 Days ago".
        daysBeforeText.set(if(leave.daysBefore<1) {
            "Today"
        }
        else{
            "${leave.daysBefore} Day${if (leave.daysBefore <= 1) "" else "s"} ago"
        })
        // Converts an ISO "yyyy-MM-dd" start date to the short weekday form used throughout the
        // inbox.
        val startDate = TimeManager.changeDateFormat(
            "yyyy-MM-dd",
            "EEE, d MMM yy",
            leave.startDate ?: ""
        )
        // Counts of 1 or less, including half days and a null count, show only the start date;
        // longer leaves show "start - end".
        if ((leave.daysCount ?: 0f) <= 1) {
            dateRangeText.set(startDate)
        } else {
            dateRangeText.set(
                startDate + " - " + (TimeManager.changeDateFormat(
                    "yyyy-MM-dd",
                    "EEE, d MMM yy",
                    leave.endDate ?: ""
                ))
            )
        }
        // Show check in and check out times.
        if(!leave.transactions.isNullOrEmpty()){
            // Only lists of one or two entries set the time text; the second entry is joined after
            // a comma.
            transactionVisibility.set(View.VISIBLE)
            if(leave.transactions?.size==1){
                transactionTimesText.set(TimeManager.getDisplayDate(leave.transactions!![0],"HH:mm a"))
            }
            if(leave.transactions?.size==2){
                transactionTimesText.set("${TimeManager.getDisplayDate(leave.transactions!![0],"HH:mm a")}, ${TimeManager.getDisplayDate(leave.transactions!![1],"HH:mm a")}")
            }
        }else{
            // A null or empty transaction list hides the times row.
            transactionVisibility.set(View.GONE)
        }
    }
}
