/*
 * Binds one calendar month of attendance into a grid of day cells, one item per day of the month
 * held in calendar. For each position, bind builds the day's date string and checks it against the
 * joining date read at construction. It then looks the date up in attendanceByDate and passes the
 * resulting status to bindStatusStyle, which picks the label, background and text colour. In and
 * out times appear only when the stored profile allows detail. Callers set calendar and fill
 * attendanceByDate before the list binds, since getItemCount and bind read both, and bind can
 * rewrite statuses inside the map's entries.
 */
package app.attendance.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding.TextViewsBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.logger.AppLogger
import app.attendance.AttendanceDayVM
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as a singleton, so the calendar and attendanceByDate set by one caller are what every
 * holder bound through this instance reads.
 */
@Singleton
class AttendanceWeekAdapter @Inject constructor(
    val context: Context
) : BindingAdapter() {

    var dayChangeListener: ((Int, Int) -> Unit)? = null
    /**
     * The month on show; only its month and year are used. Must be non-null whenever bind or
     * getItemCount runs, because both dereference it with !!.
     */
    var calendar: Calendar? = Calendar.getInstance()
    /**
     * Keyed by "yyyy-MM-dd" strings with zero-padded month and day, the same form bind builds; a
     * key in any other form is never found.
     */
    var attendanceByDate: HashMap<String?, MonthlyAttendanceResponse.MonthlyAttendance> =
        HashMap()
    /**
     * Filled once in init; bind compares every day against these three values.
     */
    var joiningDate: String = ""
    var joiningYear = 0
    var joiningMonth = 0

    init {
        // Read once at construction, so a joining date saved later is not seen by this singleton.
        // A blank value is replaced by a fixed fallback date.
        joiningDate = PreferenceUtils.getInstance(context).getString("joining_date")
        if (joiningDate.isBlank()) {
            joiningDate = "2022-01-01"
        }
        // Expects at least a year and a month separated by "-"; fewer parts or non-numeric parts
        // make the split lookup or toInt throw and construction fail.
        val list = joiningDate.split("-")
        joiningYear = list[0].toInt()
        joiningMonth = list[1].toInt()
    }

    /**
     * Position is the zero-based day index within calendar's month. Returns the day's view model,
     * or null when the holder's binding is not a TextViewsBinding, in which case nothing is bound.
     */
    override fun bind(viewHolder: BindingViewHolder, position: Int): Any? {
        val binding = viewHolder.binding
        var dayVM: AttendanceDayVM? = null
        if (binding is TextViewsBinding) {
            // Built for every cell, including blank ones, and set on the binding at the end of the
            // branch.
            dayVM = AttendanceDayVM(context, position, calendar!!)
            val day = position + 1
            val month = calendar!!.get(Calendar.MONTH) + 1
            val year = calendar!!.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, hence the +1; for example, month index 2 becomes 3 and
            // is padded to "03".
            val month1 = if (month < 10) {
                String.format("%02d", month)
            } else {
                month.toString()
            }
            // Months before the joining month show a blank status and hidden times.
            if ((joiningMonth <= month && joiningYear == year) || joiningYear < year) {
                val day1 = if (day < 10) String.format("%02d", day) else day.toString()

                // For example, position 4 in month 3 gives day "05" and the key "year-03-05".
                var completeDate = "$year-$month1-$day1"
                // Times start hidden on every bind, because holders are reused; they become
                // visible below only when a non-blank time exists.
                binding.secondText.setVisibility(View.INVISIBLE)
                binding.thirdText.setVisibility(View.INVISIBLE)

                // Days before the joining date stay blank
                if (TimeManager.compareTwoStringDates(
                        completeDate,
                        joiningDate,
                        "yyyy-MM-dd"
                    ) == 1 || TimeManager.compareTwoStringDates(
                        completeDate,
                        joiningDate,
                        "yyyy-MM-dd"
                    ) == 0
                ) {
                    // A date missing from the map, including when the map is empty, goes to the
                    // blank branch.
                    if (attendanceByDate.isNotEmpty()
                        && attendanceByDate.containsKey(completeDate)
                    ) {
                        val monthlyAttendance =
                            attendanceByDate[completeDate] as MonthlyAttendanceResponse.MonthlyAttendance
                        val attendance = monthlyAttendance.attendance
                        // A missing attendance object or status is treated as an empty status.
                        var attendanceStatus = attendance?.attendanceStatus ?: ""
                        if (attendanceStatus.isBlank()) {
                            // A week-off flag wins over a holiday when both are set. The derived
                            // status is written back into the map's entry, but only when that
                            // entry has an attendance object.
                            if (monthlyAttendance.weekOff == true) {
                                attendanceStatus =
                                    ExceptionsResponse.ExceptionTypes.WEEKLY_OFF
                                        .exceptionType
                                monthlyAttendance
                                    .attendance?.attendanceStatus = attendanceStatus
                            } else if (monthlyAttendance.holiday != null) {
                                attendanceStatus =
                                    ExceptionsResponse.ExceptionTypes.HOLIDAY
                                        .exceptionType
                                monthlyAttendance
                                    .attendance?.attendanceStatus = attendanceStatus
                            }
                        }
                        // For today, a status that is a key of exceptionMap is cleared inside the
                        // stored entry and the cell shows blank; any other status follows the same
                        // styling and times path as other days.
                        if (TimeManager.isSelectedDateIsToday(completeDate)) {
                            if (ExceptionsResponse.exceptionMap.containsKey(
                                    attendanceStatus
                                )
                            ) {
                                attendanceByDate[completeDate]!!.attendance
                                    ?.attendanceStatus = ""
                                attendanceByDate[completeDate] =
                                    attendanceByDate[completeDate]!!
                                bindStatusStyle(binding.firstText, "BLANK", null)
                            } else {
                                bindStatusStyle(
                                    binding.firstText,
                                    attendanceStatus,
                                    monthlyAttendance
                                )
                                // The profile is loaded from preferences when the session has
                                // none, before the restriction flag is read.
                                if (UserSession.profile == null) {
                                    UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                                }
                                // Times are shown unless the profile marks the user as restricted
                                // for detailed view or turns the attendanceDetails feature off. A
                                // null profile or null features counts as allowed.
                                if (UserSession.profile == null || UserSession.profile!!.isUserRestrictedForDetailedView != true) {
                                    if (UserSession.profile == null) {
                                        UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                                    }
                                    val isDetailsHidden = UserSession.profile?.features
                                        ?.attendanceDetails == false
                                    if (!isDetailsHidden) {
                                        val attendanceDetail = monthlyAttendance.attendance
                                        if (attendanceDetail != null) {
                                            val inTime = attendanceDetail.in_time
                                            // Each time is shown on its own, so a day with only an
                                            // in time shows just that one.
                                            if (inTime != null && !inTime.isBlank()) {
                                                binding.secondText.setVisibility(View.VISIBLE)
                                                binding.secondText.text =
                                                    attendanceDetail.in_time
                                            }
                                            val outTime = attendanceDetail.out_time
                                            if (outTime != null && !outTime.isBlank()) {
                                                binding.thirdText.setVisibility(View.VISIBLE)
                                                binding.thirdText.text =
                                                    attendanceDetail.out_time
                                            }
                                        }
                                    } else {
                                        AppLogger.instance
                                    }
                                } else {
                                    AppLogger.instance
                                }
                            }
                        } else {
                            // Days other than today are styled straight from their status,
                            // exception types included.
                            bindStatusStyle(
                                binding.firstText,
                                attendanceStatus,
                                monthlyAttendance
                            )
                            if (UserSession.profile == null) {
                                UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                            }
                            if (UserSession.profile == null || UserSession.profile!!.isUserRestrictedForDetailedView != true) {
                                if (UserSession.profile == null) {
                                    UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
                                }
                                val isDetailsHidden = UserSession.profile?.features
                                    ?.attendanceDetails == false
                                if (!isDetailsHidden) {
                                    val attendanceDetail = monthlyAttendance.attendance
                                    if (attendanceDetail != null) {
                                        val inTime = attendanceDetail.in_time
                                        if (inTime != null && !inTime.isBlank()) {
                                            binding.secondText.setVisibility(View.VISIBLE)
                                            binding.secondText.text =
                                                attendanceDetail.in_time
                                        }
                                        val outTime = attendanceDetail.out_time
                                        if (outTime != null && !outTime.isBlank()) {
                                            binding.thirdText.setVisibility(View.VISIBLE)
                                            binding.thirdText.text =
                                                attendanceDetail.out_time
                                        }
                                    }
                                } else {
                                    AppLogger.instance
                                }
                            } else {
                                AppLogger.instance
                            }
                        }
                    } else {
                        // Date on or after joining, but with no attendance entry.
                        bindStatusStyle(binding.firstText, "BLANK", null)
                    }
                } else {
                    // Date before the joining date within the joining month.
                    bindStatusStyle(binding.firstText, "BLANK", null)
                }
            } else {
                // Times are hidden here too, because this branch skips the reset done in the other
                // path.
                binding.secondText.setVisibility(View.INVISIBLE)
                binding.thirdText.setVisibility(View.INVISIBLE)
                bindStatusStyle(binding.firstText, "BLANK", null)
            }
            binding.setViewModel(dayVM)
            // Each cell gets a listener built from this adapter and its position.
            binding.container.setOnClickListener(IndexClickListener(this, position))
        }
        return dayVM
    }

    /**
     * Maps a status string to a label, a rounded background and a text colour taken from resources
     * with the context's theme. A null status changes nothing, so the view keeps whatever it
     * showed before.
     */
    fun bindStatusStyle(
        firstText: TextView, status: String?,
        monthlyAttendance: MonthlyAttendanceResponse.MonthlyAttendance?
    ) {
        if (status != null) {
            // The checks run in order, and the first group that contains the status decides the
            // style.
            if (status == ExceptionsResponse.ExceptionTypes.ABSENT
                    .exceptionType
            ) {
                firstText.text = context.getString(R.string.absent)
                firstText.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.drawable_rounded_absent, context.getTheme()
                )
                firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_absent_txt, context.getTheme()))
            } else if (status == ExceptionsResponse.ExceptionTypes.PRESENT_ON_HOLIDAY
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.PRESENT_ON_WEEKOFF
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.PRESENT
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.WFH
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.WFO
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.WFF
                    .exceptionType
            ) {
                // The holiday and week-off presence types, the work-location types and plain
                // present all share one present label and style.
                firstText.text = context.getString(R.string.present)
                firstText.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.drawable_rounded_present, context.getTheme()
                )
                firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_present_txt, context.getTheme()))
            } else if (status == ExceptionsResponse.ExceptionTypes.WEEKLY_OFF
                    .exceptionType
            ) {
                firstText.text = context.getString(R.string.weekly_off)
                firstText.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.drawable_rounded_weekly_off, context.getTheme()
                )
                firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_week_off_txt, context.getTheme()))
            } else if (status == ExceptionsResponse.ExceptionTypes.HOLIDAY
                    .exceptionType
            ) {
                firstText.text = context.getString(R.string.holiday)
                firstText.background = ResourcesCompat.getDrawable(
                    context
                        .getResources(), R.drawable.drawable_rounded_holiday, context.getTheme()
                )
                firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_holiday_txt, context.getTheme()))
            } else if (status == ExceptionsResponse.ExceptionTypes.A_P
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.P_A
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.HALF_DAY
                    .exceptionType
            ) {
                // A_P, P_A and HALF_DAY share the half-day label and style.
                firstText.text = context.getString(R.string.half_day)
                firstText.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.drawable_rounded_halfday, context.getTheme()
                )
                firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_half_day_txt, context.getTheme()))
            } else if (status == ExceptionsResponse.ExceptionTypes.A_L
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.L_A
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.P_L
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.L_P
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.L_HLF
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.HLF_L
                    .exceptionType
            ) {
                // Leave mixed with another half takes the half-day-leave label in the leave
                // colours.
                firstText.text = context.getString(R.string.half_day_leave)
                firstText.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.drawable_rounded_on_leave, context.getTheme()
                )
                firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_leave_txt, context.getTheme()))
            } else if (status == ExceptionsResponse.ExceptionTypes.LEAVE
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.L_L
                    .exceptionType
            ) {
                // The leave abbreviation comes from the day's attendance and is only available
                // when monthlyAttendance is passed.
                var leaveType: String? = null
                if (monthlyAttendance != null) {
                    leaveType = monthlyAttendance.attendance?.leaveAbbreviation
                }
                if (leaveType != null && !leaveType.isEmpty()) {
                    // The label is the leave string followed by the abbreviation in brackets; for
                    // example, abbreviation SL gives the leave text then " (SL)".
                    firstText.text = context.getString(R.string.leave) + " (" + leaveType + ")"
                    val accountId = PreferenceUtils.getInstance(
                        context
                    ).getString("custom:X-AccountID")
                    // An empty account id counts as 0, and a non-numeric one makes toInt throw.
                    // For example, "13" with abbreviation "lwp" matches ignoring case and gets the
                    // absent colours under the leave label.
                    val clientId =
                        if (accountId.isEmpty()) 0 else accountId.toInt()

                    // Account 13 shows LWP leave in the absent style
                    if (clientId == 13 && leaveType.equals("LWP", ignoreCase = true)) {
                        applyAbsentStyle(firstText)
                    } else {
                        applyOnLeaveStyle(firstText)
                    }
                } else {
                    // Without an abbreviation, the label is plain leave text.
                    firstText.text = context.getString(R.string.leave)
                    val accountId = PreferenceUtils.getInstance(
                        context
                    ).getString("custom:X-AccountID")
                    val clientId =
                        if (accountId.isEmpty()) 0 else accountId.toInt()

                    // In this branch the abbreviation is always missing, so account 13 gets the
                    // absent colours and any other account gets the leave colours.
                    if (clientId == 13 && (leaveType == null || leaveType.isEmpty())) {
                        applyAbsentStyle(firstText)
                    } else {
                        applyOnLeaveStyle(firstText)
                    }
                }
            } else if ((status == ExceptionsResponse.ExceptionTypes.MIS
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.LAR
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.CNC
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.IAD
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.EDP
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.ODD
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.HOURS_NOT_COMPLETED
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.EXCEPTION
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.DYNAMIC_SHIFT
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.NOT_ABSENT
                    .exceptionType || status == ExceptionsResponse.ExceptionTypes.NO_DATA_AVAILABLE
                    .exceptionType) && status != ExceptionsResponse.ExceptionTypes.NOT_APPROVED
                    .exceptionType
            ) {
                // Any of the listed exception-like statuses shows the exception label and style.
                firstText.text = context.getString(R.string.exception)
                firstText.background = ResourcesCompat.getDrawable(
                    context.getResources(),
                    R.drawable.drawable_rounded_exception, context.getTheme()
                )
                firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_exception_txt, context.getTheme()))
            } else {
                // Unmatched statuses clear text and background but leave the text colour from the
                // last style set on this view.
                firstText.text = ""
                firstText.background = null
            }
        }
    }

    /**
     * Sets only the background and colour; callers set the text first.
     */
    fun applyOnLeaveStyle(firstText: TextView) {
        firstText.background = ResourcesCompat.getDrawable(
            context.getResources(),
            R.drawable.drawable_rounded_on_leave, context.getTheme()
        )
        firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_leave_txt, context.getTheme()))
    }

    /**
     * Sets the same drawable and colour as the absent branch of bindStatusStyle, but not the text.
     */
    fun applyAbsentStyle(firstText: TextView) {
        firstText.background = ResourcesCompat.getDrawable(
            context.getResources(),
            R.drawable.drawable_rounded_absent, context.getTheme()
        )
        firstText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_absent_txt, context.getTheme()))
    }

    /**
     * Returns the number of days in calendar's month, one item per day, which bind turns into day
     * = position + 1. For example, February of a leap year gives 29.
     */
    override fun getItemCount(): Int {
        val c = Calendar.getInstance(Locale.getDefault())
        // Works on a copy, so the shared calendar is left unchanged.
        c.setTime(calendar!!.time)
        c.set(Calendar.DATE, 1)
        return c.getActualMaximum(Calendar.DATE)
    }

    /**
     * Every cell inflates this layout, which bind expects to produce a TextViewsBinding.
     */
    override val layoutResId = R.layout.item_attendance_week_view
}
