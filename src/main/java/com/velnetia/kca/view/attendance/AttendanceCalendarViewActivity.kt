/*
 * Shows one month of attendance in a calendar, lets the user page between months, and opens a
 * day's details on tap. init() reads the joining date, wires the adapter, observer and footer
 * buttons, then calls updateMonthHeader(). That method relabels the header, enables or disables
 * both paging buttons, and asks the view model for the month's attendance between its first and
 * last instant. selectedDateCalendar is the shared state: the buttons move it and onDay reads it.
 * A DataRefreshEvent only sets pendingRefresh, and onResume refetches the shown month whenever
 * that flag is set.
 */
package com.velnetia.kca.view.attendance

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.attendance.ui.AttendanceWeekAdapter
import app.attendance.ui.CalendarViewBaseActivity
import app.binding.AttendanceCalendarBinding
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.viewmodel.attendance.AttendanceCalendarViewVM
import com.velnetia.kca.widget.AttendanceCalendarView
import app.model.DataRefreshEvent
import app.observers.ObserverDispatcher2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.viewmodel.BaseViewModel
import java.text.DateFormatSymbols
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale.getDefault
import javax.inject.Inject

class AttendanceCalendarViewActivity : CalendarViewBaseActivity(), AttendanceCalendarView.AttendanceDayClickListener {

    private val viewModel: AttendanceCalendarViewVM by viewModels<AttendanceCalendarViewVM>()
    private var joiningMonth: Int = 0
    /**
     * Expected as "yyyy-MM-dd"; init() fills it, and updateMonthHeader() reads its day part, so
     * init() must run first.
     */
    private var joiningDate: String = ""
    private var joiningYear: Int = 0

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        // Observes this.viewModel, the activity's own AttendanceCalendarViewVM, whichever view
        // model the base class was handed.
        this.viewModel.monthlyAttendance.observe(this, ObserverDispatcher2(this, 2))
    }

    companion object {}

    lateinit var mBinding: AttendanceCalendarBinding


    @Inject
    lateinit var attendanceWeekViewAdapter: AttendanceWeekAdapter

    /**
     * Set by onEvent; while true, onResume refetches the displayed month.
     */
    private var pendingRefresh = false

    /**
     * Starts at now; the buttons move it by one month and reset the day to 1, and onDay copies its
     * year and month.
     */
    val selectedDateCalendar = getInstance()

    fun updateMonthHeader() {
        val month = DateFormatSymbols(getDefault()).months[selectedDateCalendar[MONTH]]
        // Capitalizes only the first letter of the locale's month name, e.g. "janvier" becomes
        // "Janvier".
        val wordString = month!!.substring(0, 1).uppercase(getDefault()) + month.subSequence(1, month.length)
        mBinding.footerBinding.labelText.text = String.format("%s %s", wordString, selectedDateCalendar[YEAR])
        val mYear = selectedDateCalendar[YEAR]
        val mMonth = selectedDateCalendar[MONTH] + 1
        // Builds the shown month's date on the joining day with a zero-padded month. For example,
        // March 2024 with joining date 2022-01-15 gives "2024-03-15".
        val mDay = joiningDate.split("-")[2]
        val date = "$mYear-${if (mMonth < 10) String.format("%02d", mMonth) else mMonth.toString()}" + "-$mDay"
        // The previous-month button is enabled only when compareTwoStringDates returns 1 for this
        // date against the joining date; otherwise it is dimmed to 0.3 and disabled.
        if(TimeManager.compareTwoStringDates(date, joiningDate, "yyyy-MM-dd") == 1){
            mBinding.footerBinding.firstButton.alpha =  1f
            mBinding.footerBinding.firstButton.isEnabled = true
        }else{
            mBinding.footerBinding.firstButton.alpha =  0.3f
            mBinding.footerBinding.firstButton.isEnabled = false
        }
        // Compares month indexes as year*12 + month, where mMonth is 1-based and Calendar MONTH is
        // 0-based. If today is June 2024 (MONTH 5), the right side is 2024*12+7. Showing June
        // gives 2024*12+6, so the button stays enabled; showing July gives 2024*12+7, so it is
        // disabled. Paging forward therefore stops one month past the current month.
        if (mYear * 12 + mMonth >= getInstance()[YEAR] * 12 + getInstance()[MONTH] + 2) {
            mBinding.footerBinding.secondButton.alpha =  0.3f
            mBinding.footerBinding.secondButton.isEnabled = false
        }else{
            mBinding.footerBinding.secondButton.alpha =  1f
            mBinding.footerBinding.secondButton.isEnabled = true
        }

        // First instant of the shown month, at 00:00:00.000 local time.
        val firstCal = getInstance()
        firstCal[MONTH] = mMonth - 1
        firstCal[YEAR] = mYear
        firstCal[DAY_OF_MONTH] = 1
        firstCal[HOUR_OF_DAY] = 0
        firstCal[MINUTE] = 0
        firstCal[SECOND] = 0
        firstCal[MILLISECOND] = 0
        val start = firstCal.timeInMillis
        val lastCal = getInstance()
        lastCal[MONTH] = mMonth - 1
        lastCal[YEAR] = mYear
        // getActualMaximum gives the length of the shown month, e.g. 29 for February 2024, so end
        // is 23:59:59.000 on its last day.
        lastCal[DAY_OF_MONTH] = firstCal.getActualMaximum(DAY_OF_MONTH)
        lastCal[HOUR_OF_DAY] = 23
        lastCal[MINUTE] = 59
        lastCal[SECOND] = 59
        lastCal[MILLISECOND] = 0
        val end = lastCal.timeInMillis
        // The result arrives through the monthlyAttendance observer registered in init().
        viewModel.fetchAttendanceForMonth(start, end)
    }

    fun init() {
        joiningDate = PreferenceUtils.getInstance(this).getString("joining_date")
        // A missing or blank stored joining date falls back to this fixed date.
        if (joiningDate.isBlank()) {
            joiningDate = "2022-01-01"
        }
        // A joining date without three dash-separated parts would throw here or in
        // updateMonthHeader().
        joiningYear = joiningDate.split("-")[0].toInt()
        joiningMonth = joiningDate.split("-")[1].toInt()
        mBinding.calendarView.setItemClickListener(this)
        mBinding.recyclerView.recycledViewPool.clear()
        mBinding.recyclerView.setItemViewCacheSize(31)
        mBinding.recyclerView.adapter = attendanceWeekViewAdapter
        // Registers the monthly attendance observer before the first fetch below.
        setDefaultObservable(viewModel)
        mBinding.footerBinding.secondButton.setOnClickListener {
            selectedDateCalendar.add(MONTH, 1)
            // Resetting the day to 1 keeps the calendar on the first of the shown month.
            selectedDateCalendar[DAY_OF_MONTH] = 1
            updateMonthHeader()
        }
        mBinding.footerBinding.firstButton.setOnClickListener {
            selectedDateCalendar.add(MONTH, -1)
            selectedDateCalendar[DAY_OF_MONTH] = 1
            updateMonthHeader()
        }

        // Day taps from the week adapter go through the same onDay checks as calendar taps; the
        // second argument is ignored.
        attendanceWeekViewAdapter.dayChangeListener = { day, _ ->
            onDay(day)
        }

        // First fetch is for the current month, since selectedDateCalendar starts at now.
        updateMonthHeader()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init(), which uses mBinding throughout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_attendance_calendar_view)
        mBinding.setViewModel(viewModel)
        init()
    }

    override fun onResume() {
        if (pendingRefresh) {
            // Refetches before super.onResume(), so data changed while away is reloaded.
            updateMonthHeader()
        }
        super.onResume()
    }

    override fun onDay(day: Int) {
        // Taps are ignored only when the flag is true or calendarDetails is false. A null profile
        // or null features passes through.
        if(UserSession.getProfile()?.isUserRestrictedForDetailedView == true){
            return
        }else if(UserSession.getProfile()?.features?.calendarDetails == false){
            return
        }

        val today = getInstance()
        // Taps are also dropped when TimeManager reports a month difference of 2 or more between
        // the shown month and today.
        if(TimeManager.getMonthDiffFromCalendar(selectedDateCalendar, today) >= 2) return

        // Reuses today's Calendar for the tapped date, which keeps the current time of day.
        today[YEAR] = selectedDateCalendar[YEAR]
        today[MONTH] = selectedDateCalendar[MONTH]
        today[DAY_OF_MONTH] = day
        // Plan 16 opens details for any day. Other users only get there when the tapped date
        // compares below 1 against today, and both paths build the same intent.
        if(UserSession.isPlanId16(this)){
            val attendance = viewModel.monthlyAttendance.value
            val dateString = TimeManager.changeDateFormat("EEE, d MMM yy", today.time)
            val intent = Intent(this, AttendanceDetailsActivity::class.java)
            intent.putExtra("bundle_navigate_via", "AttendanceFromCalendar")
            // Extras are added only when non-null, so the details screen may receive neither of
            // them.
            if (dateString != null) {
                intent.putExtra("bundle_selected_date", dateString)
            }
            if (attendance != null) {
                intent.putExtra("bundle_monthly_calendar_attendance", attendance)
            }
            this@AttendanceCalendarViewActivity.startActivity(intent)
        }
        else if(TimeManager.compareTwoStringDates(
                TimeManager.changeDateFormat("yyyy-MM-dd",today.time),
                TimeManager.changeDateFormat("yyyy-MM-dd",TimeManager.getCurrentDate()),
                "yyyy-MM-dd") < 1){
            val attendance = viewModel.monthlyAttendance.value
            val dateString = TimeManager.changeDateFormat("EEE, d MMM yy", today.time)
            val intent = Intent(this, AttendanceDetailsActivity::class.java)
            intent.putExtra("bundle_navigate_via", "AttendanceFromCalendar")
            if (dateString != null) {
            intent.putExtra("bundle_selected_date", dateString)
            }
            if (attendance != null) {
                intent.putExtra("bundle_monthly_calendar_attendance", attendance)
            }
            this@AttendanceCalendarViewActivity.startActivity(intent)
        }
    }


    fun setCalendarDate(date: Date) {
        // Marks the given date with the "BLANK" status on the calendar view.
        mBinding.calendarView.setDayStatus(date, "BLANK", this,null)
    }

    /**
     * Delivered on the main thread; the refetch itself is deferred to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DataRefreshEvent) {
        pendingRefresh = true
    }

}
