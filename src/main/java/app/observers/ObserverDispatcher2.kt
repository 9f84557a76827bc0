/*
 * One Observer class handles LiveData for several screens. branch is fixed when the observer is
 * created and selects the case. Each case casts owner and value to its screen's types, so a wrong
 * pairing throws ClassCastException. The cases build UI directly: they paint the attendance month,
 * open the time and reason pickers, refresh lists, navigate and place map markers. A branch with
 * no case ignores the value.
 */
package app.observers

import android.app.TimePickerDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CustomAlertLeaveDayBinding
import app.leave.ui.SickLeaveReasonAdapter
import app.ui.adapter2.AddVisitEndTimeListener
import com.velnetia.kca.R
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.model.leave.LeaveBalanceResponse.LeaveType.SickLeaveReason
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.journeyplans.AddVisitActivity
import com.velnetia.kca.view.leave.ApplyLeaveActivity
import com.velnetia.kca.view.login.ForgetPasswordFragment
import com.velnetia.kca.view.more.MenuActivity
import com.velnetia.kca.view.setting.HolidayListActivity
import com.velnetia.kca.view.setting.SettingFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Observer shared by several screens; [branch] selects which screen's handler runs for [owner].
 */
class ObserverDispatcher2(
    private val owner: Any,
    private val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            2 -> {
                // Paints the month: the calendar grid gets each day's status letter, the list below
                // it one row per day. A null month leaves both blank.
                val activity = owner as AttendanceCalendarViewActivity
                val monthlyAttendance = value as MonthlyAttendanceResponse?
                val month = activity.selectedDateCalendar.clone() as Calendar
                // Null data becomes an empty map, so the loop is skipped and the adapter receives
                // an empty copy.
                val days = monthlyAttendance?.dataList ?: HashMap()
                val calendarView = activity.mBinding.calendarView
                calendarView.setDate(month.time)
                // Locale.US makes the parsing of the map keys independent of the device locale.
                val keyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                for ((key, day) in days) {
                    val date = keyFormat.parse(key) ?: continue
                    // A missing attendance or status becomes an empty string, which the blank
                    // check below may fill.
                    var status = day.attendance?.attendanceStatus ?: ""
                    // A blank status is taken from the day flags; a weekly off wins over a holiday.
                    if (status.isBlank()) {
                        // If weekOff is true and a holiday is set, the result is WEEKLY_OFF. If
                        // weekOff is false or null and a holiday is set, the result is HOLIDAY.
                        // With neither, the status stays blank.
                        if (day.weekOff == true) {
                            status = ExceptionsResponse.ExceptionTypes.WEEKLY_OFF.exceptionType
                        } else if (day.holiday != null) {
                            status = ExceptionsResponse.ExceptionTypes.HOLIDAY.exceptionType
                        }
                    }
                    calendarView.setDayStatus(date, status, activity, day)
                }
                activity.attendanceWeekViewAdapter.apply {
                    calendar = month
                    // HashMap(days) gives the adapter its own map, separate from the response's.
                    attendanceByDate = HashMap(days)
                    // A full refresh, since every row of the month may have changed.
                    notifyDataSetChanged()
                }
            }
            8 -> {
                // The end-time field of the visit form opens a 24-hour time picker at the current
                // time, as LiveDataObserver3 case 8 does for the start time.
                val activity = owner as AddVisitActivity
                // value must be a non-null Boolean here; false opens nothing.
                if (value as Boolean) {
                    val calendar = Calendar.getInstance()
                    // The same Calendar instance seeds the picker's hour and minute and is handed
                    // to AddVisitEndTimeListener.
                    TimePickerDialog(activity, R.style.TimePickerTheme, AddVisitEndTimeListener(calendar, activity),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
                }
            }
            10 -> {
                // The sick leave reason field of the leave form lists the reasons in the dialog the day
                // units use (ViewChangeObserver 6); a pick goes to onReasonSelected, which closes it.
                val activity = owner as ApplyLeaveActivity
                // Comparing with true tolerates null or a non-Boolean value, unlike the cast in
                // branch 8.
                if (value == true) {
                    val dialogBinding = CustomAlertLeaveDayBinding.inflate(LayoutInflater.from(activity))
                    // Every SickLeaveReason constant is offered, in declaration order.
                    val reasonAdapter = SickLeaveReasonAdapter(SickLeaveReason.values())
                    // Assigned right after construction because the adapter's listener is
                    // lateinit; the activity itself serves as the Listener.
                    reasonAdapter.listener = activity
                    dialogBinding.lifecycleOwner = activity
                    dialogBinding.list.adapter = reasonAdapter
                    dialogBinding.list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(dialogBinding.root).create()
                    // Kept in sheetDialog, the field through which the activity reaches this
                    // dialog after a pick.
                    activity.sheetDialog = dialog
                    // The background and margins are applied to the created dialog before it is
                    // shown.
                    AlertUtils.setBackgroundAndMarginToDialog(activity, dialog)
                    dialog.show()
                }
            }
            13 -> {
                // The forgot-password sheet's cancel closes it.
                if (value == true) {
                    (owner as ForgetPasswordFragment).dismiss()
                }
            }
            16 -> {
                // The holiday list, from the local copy or the server; null or empty shows the
                // empty view.
                val activity = owner as HolidayListActivity
                val holidays = value as List<HolidayCalendarResponse.HolidayCalendar>?
                val adapter = activity.mHolidayListAdapter
                // Cleared first, so a null result empties the list instead of keeping the previous
                // holidays.
                adapter.items.clear()
                if (holidays != null) {
                    adapter.items.addAll(holidays)
                }
                adapter.notifyDataSetChanged()
                // Set on every update: an empty or null list gives VISIBLE, and a list of three
                // holidays gives GONE.
                activity.viewModelLazy.emptyViewVisibility.value =
                    if (holidays.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            // Runs for any value, true or false, unlike the other button branches.
            17 -> {
                // More opens the menu screen and closes the settings sheet.
                val fragment = owner as SettingFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                val context = fragment.requireActivity()
                context.startActivity(Intent(context, MenuActivity::class.java))
                fragment.dismiss()
            }
            18 -> {
                // A member's day: each trip's first and last route point become clustered markers (T1 in, T1 out, ...).
                val activity = owner as com.velnetia.kca.view.team.MyTeamDayViewDetailActivity
                val employeeTrip = value as com.velnetia.kca.model.location.EmployeeTrip?
                activity.items.clear()
                // Numbering is index + 1. For example, trips whose routes have 5 and 1 points give
                // markers 1 in, 1 out and 2 in. A one-point trip gets no out marker, and an empty
                // route gets none.
                employeeTrip?.trips?.forEachIndexed { index, trip ->
                    val routes = trip.tripData?.route.orEmpty()
                    routes.firstOrNull()?.let { activity.items.add(team.adapters.TripMarkerItem(
                        com.google.android.gms.maps.model.LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0), index + 1, true, it)) }
                    if (routes.size > 1) routes.last().let { activity.items.add(team.adapters.TripMarkerItem(
                        com.google.android.gms.maps.model.LatLng(it.latitude ?: 0.0, it.longitude ?: 0.0), index + 1, false, it)) }
                }
                // With no cluster manager yet, the items are kept on the activity but nothing is
                // drawn.
                activity.clusterManager?.let { manager ->
                    manager.clearItems()
                    manager.addItems(activity.items)
                    manager.cluster()
                }
            }
        }
    }
}
