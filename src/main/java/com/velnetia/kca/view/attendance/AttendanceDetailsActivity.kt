package com.velnetia.kca.view.attendance

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance.ui.AttendanceActionClickListener
import app.attendance.ui.AttendanceDateListener
import app.attendance.ui.AttendanceDetailsAdapter
import app.attendance.ui.DetailsBaseActivity
import app.attendance.ui.LeaveWithdrawClickListener
import app.attendance.ui.OfflineCheckInAdapter
import app.attendance.ui.ShiftDetailObserver
import app.binding.AttendanceDetailsBinding
import calendar.CalendarPresenter
import camera.ui.ObserverDispatcher
import com.velnetia.kca.R
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.model.attendance.CheckInOutResponse
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment
import com.velnetia.kca.view.form.ViewFeedbackFormActivity
import com.velnetia.kca.view.shift.ShiftChangeRequestActivity
import com.velnetia.kca.viewmodel.attendance.AttendanceDetailsVM
import app.ui.listeners.ClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * One day of the user's attendance: the day's check-in/out pairs, status and exception, shift,
 * leave, check-ins still waiting offline, and the check-in/check-out sliders. Reached from the
 * dashboard, the attendance notification and a day of the monthly calendar
 * (bundle_selected_date "EEE, d MMM yy", bundle_monthly_calendar_attendance).
 */
class AttendanceDetailsActivity : DetailsBaseActivity(), AttendanceDetailsAdapter.Listener,
    AttendanceShiftDetailsAdapter.ShiftActionListener {

    companion object {
        /**
         * Auto check-in/out and live tracking need background location as well; otherwise the
         * foreground permission is enough. Either flow ends in startLocationUpdate once granted.
         */
        fun checkLocationPermissions2(activity: AttendanceDetailsActivity) {
            AppLogger.logAttendance("AttendanceDetailsActivity checkLocationPermissions()")
            val profile = UserSession.getProfile()
            if (profile?.allowAutoCheckInEnable == true || profile?.allowAutoCheckOutEnable == true ||
                profile?.isLiveLocationTrackingAllowed == true
            ) {
                AttendanceActionClickListener(activity, 1).onClick(null)
            } else {
                LeaveWithdrawClickListener(activity, 1).onClick(null)
            }
        }
    }

    lateinit var mBinding: AttendanceDetailsBinding

    @Inject
    lateinit var attendanceShiftDetailsAdapter: AttendanceShiftDetailsAdapter

    val viewModel: AttendanceDetailsVM by ViewModelLazy(
        AttendanceDetailsVM::class,
        AttendanceDetailsViewModelStore(this),
        AttendanceDetailsViewModelFactory(this),
        AttendanceDetailsViewModelCreationExtras(this)
    )

    @JvmField
    var selectedDate: Date = TimeManager.getCurrentDate()
    val currentDate: Date = TimeManager.getCurrentDate()

    /** The month handed over by the calendar screen; cleared once another day is picked here. */
    var monthlyAttendance: MonthlyAttendanceResponse? = null

    /** The shown day's status, holiday and week-off, as the month view keeps them. */
    var selectedAttendance: MonthlyAttendanceResponse.MonthlyAttendance? = null
    @JvmField
    var leaveId = 0
    var sortKeyText = ""
    private var navigateVia = ""

    private val dayRowsAdapter by lazy { AttendanceDetailsAdapter(this, this) }
    val offlineCheckInDetailsAdapter by lazy { OfflineCheckInAdapter(application) }

    /** Location settings screen; on return the slider action goes on if GPS is now on. */
    val activityResultLauncher2 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (LocationPermissionUtil.isGpsProviderEnabled(this)) {
            startLocationUpdate()
        }
    }

    /** Shift-change request screen; a sent request is shown on return. */
    val shiftChangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Any other result, including a cancel, triggers no reload.
        if (result.resultCode == RESULT_OK) {
            viewModel.getAppliedShiftChangeDetails(
                PreferenceUtils.getInstance(this).getInt("emp_id").toLong(),
                TimeManager.changeDateFormat("dd/MM/yyyy", selectedDate)
            )
        }
    }

    fun attendanceAdapter(): AttendanceDetailsAdapter = dayRowsAdapter

    fun getAttendanceDetailsAdapter(): AttendanceDetailsAdapter = dayRowsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logFlow("AttendanceDetailsActivity onCreate()")
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_attendance_details)
        mBinding.setVm(viewModel)
        mBinding.lifecycleOwner = this
        intent.extras?.let { extras ->
            navigateVia = extras.getString("bundle_navigate_via") ?: ""
            extras.getString("bundle_selected_date")?.let { date ->
                TimeManager.SDF_EEE_D_MMM_YY.parse(date)?.let { selectedDate = it }
            }
            monthlyAttendance = extras.getParcelable("bundle_monthly_calendar_attendance")
        }
        AppLogger.logFlow("AttendanceDetailsActivity onCreate() navigateVia $navigateVia selectedDate $selectedDate")
        mBinding.rvAttendanceCheckInDetails.layoutManager = LinearLayoutManager(this)
        mBinding.rvAttendanceCheckInDetails.adapter = dayRowsAdapter
        mBinding.rvOfflineAttendanceCheckInDetails.layoutManager = LinearLayoutManager(this)
        mBinding.rvOfflineAttendanceCheckInDetails.adapter = offlineCheckInDetailsAdapter
        mBinding.rvShiftDetails.layoutManager = LinearLayoutManager(this)
        mBinding.rvShiftDetails.adapter = attendanceShiftDetailsAdapter
        attendanceShiftDetailsAdapter.listener = this
        setCalendar()
        setViewModel()
        setListener()
        setUIBasedOnSelectedDate2()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshCheckedInState()
        updateCheckInOutButtons()
    }

    /** The horizontal day strip, from the joining date to today, starting on selectedDate. */
    private fun setCalendar() {
        val builder = CalendarPresenter.Builder(this)
        val joiningDate = PreferenceUtils.getInstance(this).getString("joining_date")
        builder.startDate = TimeManager.SDF_YYYY_MM_DD.parse(joiningDate.ifBlank { "2022-01-01" })
        builder.endDate = TimeManager.getCurrentDate()
        builder.visibleDays = 5
        builder.titleFormat = "EEE"
        builder.subtitleFormat = "dd"
        val presenter = CalendarPresenter(builder)
        presenter.listener = AttendanceDateListener(this)
        presenter.selectDate(selectedDate, false)
    }

    private fun setViewModel() {
        setDefaultObservable(viewModel)
        viewModel.attendanceList.observe(this, ObserverDispatcher(this, 1))
        viewModel.shiftDetail.observe(this, ShiftDetailObserver(this))
        // The day's shift-change request shows on the shift row's action button.
        viewModel.myInboxShift.observe(this) { request ->
            attendanceShiftDetailsAdapter.getItems().firstOrNull()?.let { shift ->
                shift.changeShiftRequest = request
                attendanceShiftDetailsAdapter.notifyDataSetChanged()
            }
        }
        viewModel.leaveRequest.observe(this) { leaveRequest ->
            mBinding.root.findViewById<View>(R.id.includeLeaveDetailsView).visibility =
                if (leaveRequest != null) View.VISIBLE else View.GONE
        }
        viewModel.shiftChangeClicked.observe(this) { clicked ->
            if (clicked == true) {
                shiftChangeLauncher.launch(
                    Intent(this, ShiftChangeRequestActivity::class.java)
                        .putExtra("bundle_selected_date", selectedDate.time)
                )
            }
        }
    }

    private fun setListener() {
        mBinding.btnCheckIn.setOnStateChangeListener(AttendanceDetailsActivitySetListener1(this))
        mBinding.btnCheckOut.setOnStateChangeListener(AttendanceDetailsActivitySetListener2(this))
        mBinding.btnApplyLeaveForExceptionT.setOnClickListener(AttendanceActionClickListener(this, 0))
        mBinding.btnResubmitRegulariseT.setOnClickListener(camera.ui.ClickHandler(this, 4))
        mBinding.includeLeaveDetailsView?.btnWithdraw?.setOnClickListener(LeaveWithdrawClickListener(this, 0))
    }

    /** Loads everything the selected day shows. */
    fun setUIBasedOnSelectedDate2() {
        AppLogger.logFlow("AttendanceDetailsActivity setUIBasedOnSelectedDate() $selectedDate")
        showLoader()
        val dayStart = TimeManager.getCalendarWithStartOfDay(Calendar.getInstance().also { it.time = selectedDate })
        viewModel.getAttendanceDetailsForSingleDay(dayStart.timeInMillis)
        val shiftDate = TimeManager.changeDateFormat("yyyy-MM-dd", selectedDate)
        viewModel.requestShiftDetails(shiftDate)
        viewModel.getAppliedShiftChangeDetails(
            PreferenceUtils.getInstance(this).getInt("emp_id").toLong(),
            TimeManager.changeDateFormat("dd/MM/yyyy", selectedDate)
        )
        viewModel.setSubHeaderTitle(TimeManager.changeDateFormat("EEE, d MMM yy", selectedDate))
        loadOfflineAttendance(dayStart.timeInMillis)
        updateCheckInOutButtons()
    }

    /** Check-ins and check-outs of the day still waiting to be uploaded. */
    private fun loadOfflineAttendance(dayStart: Long) {
        lifecycleScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(this@AttendanceDetailsActivity).getInt("emp_id")
            val offline = OfflineAttendanceRepository.offlineAttendanceDao
                .queryBetween(empId, dayStart, dayStart + 24L * 60 * 60 * 1000)
                .filter { it.apiResponseStatus != "Completed" }
            withContext(Dispatchers.Main) { setOfflineAttendanceItems(this@AttendanceDetailsActivity, offline) }
        }
    }

    /** The sliders show only for today: check-in while checked out, check-out while checked in. */
    private fun updateCheckInOutButtons() {
        val isToday = isTodaySelected()
        val checkedIn = UserSession.isUserCheckedIn(this)
        val canMark = UserSession.getProfile()?.features?.markAttendance != false
        mBinding.llCheckInOutButtons.visibility = if (isToday && canMark) View.VISIBLE else View.GONE
        mBinding.btnCheckIn.visibility = if (!checkedIn) View.VISIBLE else View.GONE
        mBinding.btnCheckOut.visibility = if (checkedIn) View.VISIBLE else View.GONE
    }

    fun isTodaySelected(): Boolean = TimeManager.compareTwoDates(selectedDate, currentDate) == 0

    fun resetLayout() {
        hideDetails()
        mBinding.rvShiftDetails.visibility = View.GONE
        mBinding.root.findViewById<View>(R.id.includeLeaveDetailsView).visibility = View.GONE
        selectedAttendance = null
        leaveId = 0
        sortKeyText = ""
    }

    fun showLoader() {
        viewModel.showProgress()
    }

    fun hideLoader() {
        viewModel.hideProgress()
    }

    fun showDetailsLayout() {
        mBinding.root.findViewById<View>(R.id.llRootLayout).visibility = View.VISIBLE
    }

    private fun hideDetails() {
        mBinding.llAttendanceStatus.visibility = View.GONE
        mBinding.llAttendanceExceptionStatusT.visibility = View.GONE
        mBinding.llRegulariseApplyLeaveLayoutT.visibility = View.GONE
    }

    fun showAttendanceDetails(show: Boolean) {
        mBinding.rvAttendanceCheckInDetails.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the selected day's status and its leave, once the day's record is known. */
    fun updateAttendanceView() {
        val attendance = selectedAttendance?.attendance
        leaveId = attendance?.leaveRequestId ?: 0
        if (leaveId > 0) viewModel.getLeaveRequestDetail(leaveId)
        if (!attendance?.attendanceStatus.isNullOrEmpty()) {
            mBinding.llAttendanceStatus.visibility = View.VISIBLE
            mBinding.tvAttendanceStatus.text = attendance?.attendanceStatus
        }
    }

    fun showShiftDetails(shiftList: List<ShiftDetail>) {
        attendanceShiftDetailsAdapter.today = selectedDate
        attendanceShiftDetailsAdapter.setItems(shiftList)
        mBinding.rvShiftDetails.visibility = if (shiftList.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Runs once the location permissions are granted: GPS on, then check in or check out. */
    fun startLocationUpdate() {
        AppLogger.logAttendance("AttendanceDetailsActivity startLocationUpdate()")
        if (!LocationPermissionUtil.isGpsProviderEnabled(this)) {
            AlertUtils.showLocationAlert(this, positiveClickListener = ClickHandler(this, 1), negativeClickListener = {})
            return
        }
        if (UserSession.isUserCheckedIn(this)) {
            CheckOutConfirmationFragment.newInstance(null, "")
                .show(supportFragmentManager, "CheckOutConfirmationFragment")
        } else {
            CheckInActivity.launch(this, null)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            val profile = UserSession.getProfile()
            val needsBackground = profile?.allowAutoCheckInEnable == true ||
                profile?.allowAutoCheckOutEnable == true || profile?.isLiveLocationTrackingAllowed == true
            if (needsBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                !LocationPermissionUtil.backgroundLocationPermissionApproved(this)
            ) {
                LocationPermissionUtil.requestBackgroundLocationPermissions(this)
                return
            }
            startLocationUpdate()
        }
    }

    /** A sent regularisation (1008) changes the day's exception status: the day is reloaded. */
    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            setUIBasedOnSelectedDate2()
        }
    }

    override fun onScrollToItem(position: Int) {
        mBinding.rvAttendanceCheckInDetails.smoothScrollToPosition(position)
    }

    /** The shift row's action button: a shift-change request for the shown day. */
    override fun onActionClick(view: View, detail: ShiftDetail) {
        shiftChangeLauncher.launch(ShiftChangeRequestActivity.newIntent(this, selectedDate, detail))
    }

    /** The row itself opens nothing here; its times are already shown in the row. */
    override fun onDetailClick(view: View, detail: ShiftDetail) {}

    override fun onFeedbackClick(attendance: CheckInOutResponse) {
        startActivity(ViewFeedbackFormActivity.newIntent(this, attendance.checkInFeedbackForm))
    }
}
