package com.velnetia.kca.view.inbox

import com.velnetia.kca.journeyplans.Journey
import android.app.Activity
import app.callbacks2.ShiftItemViewModel
import android.content.Intent
import android.os.Looper
import android.view.View
import com.squareup.picasso.PicassoProvider
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.leave.RequestLeaveRequest
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.exceptions.ExceptionFilterFragment
import com.velnetia.kca.view.exceptions.ExceptionsActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.time.Duration

/**
 * Inbox jobs through the app's own screens against the stand-in backend: my exceptions and their filter,
 * regularise, the inbox's tabs, search and filter, approving or rejecting a leave (details screen,
 * list sheet), rejecting an exception, clearing one (present; leave), a shift change.
 */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        backend = Backend.start()
        Device.start(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The clock starts near zero under Robolectric; a device has been up for a while, which the app's
        // double-tap guard (BaseViewModel.canClick: 2 s since the last tap, first tap at 0) relies on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The app's preferences and Room database are process-wide singletons: empty them so that no saved filter or
        // cached list of an earlier test shows.
        PreferenceUtils.getInstance(app).clearCache()
        kotlin.concurrent.thread { com.velnetia.kca.database.AppDatabase.instance.clearAllTables() }.join()
    }

    @After fun stop() { backend.stop(); System.clearProperty("kca.backend") }

    /** Signs in as the sign-in screen does; returns the app's API as that user. */
    private fun signIn(email: String, password: String): CAApiService {
        Journey.signIn(email, password)
        val prefs = PreferenceUtils.getInstance(app)
        prefs.setInt("emp_id", prefs.getString("custom:empuserId").toString().toInt())
        return CAApiService.create(false, false)
    }

    private fun waitUntil(seconds: Int = 15, condition: () -> Boolean) = Journey.waitUntil(seconds, condition)

    /** Eli asks for one day of casual leave next week (the request the apply leave screen sends); returns the day. */
    private fun eliAppliesForLeave(): String {
        val employee = signIn("eli.employee@velnetia.example", "Employee@123")
        var day = java.time.LocalDate.now().plusDays(7)
        while (day.dayOfWeek.value > 5) day = day.plusDays(1)
        employee.getLeaveRequest(RequestLeaveRequest(1210, 101, RequestLeaveRequest.RequestLeaveType(1), day.toString(), 1,
            day.toString(), 0, "Family visit", "")).blockingFirst()
        return day.toString()
    }

    private fun openInbox(): MyInboxActivity {
        val inbox = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        waitUntil { inbox.leaveAdapter.itemCount > 0 }
        return inbox
    }

    /** The exceptions list shows Eli's past days without attendance. */
    @Test
    fun myExceptionsListTheDaysWithoutAttendance() {
        signIn("eli.employee@velnetia.example", "Employee@123")
        PreferenceUtils.getInstance(app).setInt("exception_month_count", 1)
        val activity = Robolectric.buildActivity(ExceptionsActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
    }

    /** From the list, regularise an absent day with a reason; the request is stored and the list is told to reload. */
    @Test
    fun regulariseAnAbsentDay() {
        signIn("eli.employee@velnetia.example", "Employee@123")
        PreferenceUtils.getInstance(app).setInt("exception_month_count", 1)
        val list = Robolectric.buildActivity(ExceptionsActivity::class.java).setup().get()
        val adapter = list.binding.recyclerView.adapter as app.exceptions2.ExceptionsAdapter
        waitUntil { adapter.items.isNotEmpty() }
        val absent = adapter.items.first { it.type == "ABSENT" && it.status == "Created" }
        list.onExceptionAction(absent)
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(absent.sortKey, intent.getStringExtra("sort_key"))
        val screen = Robolectric.buildActivity(RegulariseActivity::class.java, intent).setup().get()
        waitUntil { screen.viewModel.date.get().isNullOrEmpty().not() }
        screen.mDataBinding.reasonInput.setText("Forgot to check in at the client site")
        screen.mDataBinding.timeButton.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("is_ex_submitted", false))
        assertEquals("Applied", statusOfEliDay(absent.sortKey))
    }

    /** From the calendar: "Resubmit regularise" on an absent day opens the regularisation of that day. */
    @Test
    fun regulariseAnAbsentDayFromTheCalendar() {
        val employee = signIn("eli.employee@velnetia.example", "Employee@123")
        val now = System.currentTimeMillis()
        val absent = employee.getExceptionsList("101", now - 30L * 86_400_000, now).blockingFirst().response!!.last { it.type == "ABSENT" }
        val details = com.velnetia.kca.checkin.CheckInHost.openDetails(java.util.Date(absent.sortKey.toLong()))
        waitUntil { details.selectedAttendance != null }
        details.mBinding.btnResubmitRegulariseT.performClick()
        assertEquals(absent.sortKey, shadowOf(details).nextStartedActivity.getStringExtra("sort_key"))
    }

    /** Maya's inbox lists Eli's leave request; on its details screen she approves it with a remark. */
    @Test
    fun managerApprovesALeaveWithARemark() {
        eliAppliesForLeave()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openInbox()
        val leave = inbox.leaveAdapter.leaves[0] as MyInboxLeave
        val details = Robolectric.buildActivity(MyInboxLeaveDetailsActivity::class.java,
            Intent(app, MyInboxLeaveDetailsActivity::class.java).putExtra("leave_item", leave)).setup().get()
        details.mBinding.remarksInput.setText("Approved, enjoy")
        details.mBinding.approveButton.performClick()
        waitUntil { details.isFinishing }
        val saved = CAApiService.create(false, false).getMyInboxLeaveRequestDetails(leave.id.toString(), 2).blockingFirst().response!!
        assertEquals("2", saved.status)
    }

    /** The list row's reject button asks for confirmation; confirming rejects the leave and the row takes the status. */
    @Test
    fun managerRejectsALeaveFromTheList() {
        eliAppliesForLeave()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openInbox()
        val leave = inbox.leaveAdapter.leaves[0] as MyInboxLeave
        inbox.onSecondaryAction(leave, "3")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = inbox.supportFragmentManager.findFragmentByTag("MyInboxConfirmationDialogFragment") as MyInboxConfirmationDialogFragment
        sheet.mLeaveActionModel.onInSuccessClick(sheet.mBinding.root)
        waitUntil { (inbox.leaveAdapter.leaves[0] as MyInboxLeave).status == "3" }
        val saved = CAApiService.create(false, false).getMyInboxLeaveRequestDetails(leave.id.toString(), 2).blockingFirst().response!!
        assertEquals("3", saved.status)
    }

    /** A leave approved elsewhere leaves the inbox: the stored row and its "1 Pending" give way to the empty first page. */
    @Test
    fun aLeaveDecidedElsewhereLeavesTheInbox() {
        eliAppliesForLeave()
        val manager = signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openInbox()
        waitUntil { inbox.viewModel.toolbar.subtitle.get() == "1 Pending" }
        val leave = inbox.leaveAdapter.leaves[0] as MyInboxLeave
        manager.updateLeaveRequest(leave.id, 100, com.google.gson.JsonObject().apply { addProperty("status", "2") }).blockingFirst()
        val after = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        waitUntil { after.viewModel.toolbar.subtitle.get() == "0 Pending" && after.leaveAdapter.itemCount == 0 }
    }

    /** Eli asks to regularise his latest absent day (what the regularise screen sends); returns that day's sort key. */
    private fun eliRegularisesAnAbsentDay(): String {
        val employee = signIn("eli.employee@velnetia.example", "Employee@123")
        val now = System.currentTimeMillis()
        val days = employee.getExceptionsList("101", now - 30L * 86_400_000, now).blockingFirst().response!!
        val day = days.last { it.type == "ABSENT" && it.status == "Created" }
        employee.requestExceptions(com.velnetia.kca.model.exceptions.RequestExceptionsRequest(
            com.velnetia.kca.utils.TimeManager.changeDateFormat("EEE, d, MMM yy", "yyyy-MM-dd", day.date),
            com.velnetia.kca.model.common.EmployeeIdRequest("101"), day.sortKey, "Was at the client site")).blockingFirst()
        return day.sortKey
    }

    private fun statusOfEliDay(sortKey: String): String? {
        val now = System.currentTimeMillis()
        return CAApiService.create(false, false).getExceptionsList("101", now - 62L * 86_400_000, now).blockingFirst()
            .response!!.first { it.sortKey == sortKey }.status
    }

    /** Maya's inbox on the exceptions tab, with Eli's request listed. */
    private fun openExceptionsTab(): MyInboxActivity {
        val inbox = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        inbox.dataBinding.tvExceptionTab.performClick()
        waitUntil { inbox.exceptionAdapter.allItems.isNotEmpty() }
        return inbox
    }

    /** Maya opens Eli's regularisation request from the exceptions tab and rejects it. */
    @Test
    fun managerRejectsAnException() {
        val sortKey = eliRegularisesAnAbsentDay()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openExceptionsTab()
        inbox.onExceptionSelected(inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey })
        val intent = shadowOf(inbox).nextStartedActivity
        val details = Robolectric.buildActivity(MyInboxExceptionDetailsActivity::class.java, intent).setup().get()
        waitUntil { details.viewModel.startTime != 0L }
        details.mBinding.btnReject.performClick()
        waitUntil { statusOfEliDay(sortKey) == "Rejected" }
        waitUntil { inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey }.status == "Rejected" }
    }

    /** From the exceptions tab Maya clears Eli's day as present; the request is approved, and so is its inbox row. */
    @Test
    fun managerClearsAnExceptionAsPresent() {
        val sortKey = eliRegularisesAnAbsentDay()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openExceptionsTab()
        val sheet = MyInboxExceptionActionFragment()
        sheet.arguments = android.os.Bundle().apply {
            putParcelable("exception", inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey })
        }
        sheet.show(inbox.supportFragmentManager, "MyInboxExceptionActionFragment")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.viewModel.clearException(com.velnetia.kca.model.myInbox.MyInboxException.AttendanceStatus.MARK_P.id)
        waitUntil { statusOfEliDay(sortKey) == "Approved" }
        waitUntil { inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey }.status == "Approved" && inbox.viewModel.toolbar.subtitle.get() == "0 Pending" }
    }

    /** Eli asks for next week's day off; Maya approves the shift change from the inbox list. */
    @Test
    fun managerApprovesAShiftChangeFromTheList() {
        val employee = signIn("eli.employee@velnetia.example", "Employee@123")
        val day = java.time.LocalDate.now().plusDays(8).toString()
        runBlocking {
            employee.requestForShiftChange(com.velnetia.kca.model.shift.ShiftChangeRequest(0, 0, day,
                com.velnetia.kca.model.team.EmployeeIdRequest(101), com.velnetia.kca.model.shift.ShiftChangeRequest.ShiftStatus(0),
                true, "Family function"))
        }
        val manager = signIn("maya.manager@velnetia.example", "Manager@123")
        val shift = manager.getSupervisorShiftRequestList(0L, Long.MAX_VALUE, 0, 0, 10).blockingFirst().response!!.list!!.first()
        val inbox = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        inbox.onPrimaryAction(shift, com.velnetia.kca.model.shift.ShiftStatus.APPROVED.statusValue)
        waitUntil {
            manager.getSupervisorShiftRequestList(0L, Long.MAX_VALUE, 0, 1, 10).blockingFirst().response!!.list!!.any { it.id == shift.id }
        }
    }

    /** with the shift tab empty, a pull-to-refresh lists a shift change asked for since. */
    @Test
    fun anEmptyShiftTabRefreshes() {
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        inbox.dataBinding.tvShiftTab.performClick()
        waitUntil { inbox.dataBinding.tvEmptyView.visibility == View.VISIBLE }
        val employee = signIn("eli.employee@velnetia.example", "Employee@123")
        runBlocking {
            employee.requestForShiftChange(com.velnetia.kca.model.shift.ShiftChangeRequest(0, 0, java.time.LocalDate.now().plusDays(1).toString(),
                com.velnetia.kca.model.team.EmployeeIdRequest(101), com.velnetia.kca.model.shift.ShiftChangeRequest.ShiftStatus(0), true, "Family function"))
        }
        signIn("maya.manager@velnetia.example", "Manager@123")
        androidx.camera.camera2.internal.CallbackDispatcher2(inbox, 0).onRefresh()
        waitUntil { inbox.shiftAdapter.itemCount == 1 }
    }

    /** a flexible shift of ninety minutes shows 1:30 in the inbox row and on the details screen. */
    @Test
    fun aFlexibleShiftRequestShowsItsMinutes() {
        signIn("maya.manager@velnetia.example", "Manager@123")
        val flexi = com.velnetia.kca.model.shift.ShiftDetail(3, "Flexi", "FLEXIBLE", flexibleNoOfHours = 5400)
        val shift = com.velnetia.kca.model.myInbox.MyInboxShift(1, requestForDate = "2026-01-05", shift = flexi, currentEmpShift = flexi, currentShiftId = 3)
        assertEquals("Flexi (FLEXIBLE)\nDuration - 1:30 Hrs", ShiftItemViewModel(app, shift).shiftText.get())
        val details = Robolectric.buildActivity(MyInboxShiftDetailsActivity::class.java,
            Intent(app, MyInboxShiftDetailsActivity::class.java).putExtra("bundle_shift", shift)).setup().get()
        assertEquals("Applied Shift : Flexi (FLEXIBLE) | Duration - 1:30 Hrs", details.viewModel.approveDialog.title.get())
        assertEquals("Current Shift : Flexi (FLEXIBLE) | Duration - 1:30 Hrs", details.viewModel.rejectDialog.title.get())
    }

    private fun firstList(view: View): androidx.recyclerview.widget.RecyclerView? = when (view) {
        is androidx.recyclerview.widget.RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Maya marks Eli's exception day as leave of a type she picks; the day is cleared as leave. */
    @Test
    fun managerMarksAnExceptionDayAsLeave() {
        val sortKey = eliRegularisesAnAbsentDay()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openExceptionsTab()
        MyInboxApproveRejectExceptionActivity.start(inbox, inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey }, "mark leave")
        val screen = Robolectric.buildActivity(MyInboxApproveRejectExceptionActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        waitUntil { screen.viewModel.leaveBalanceList.value.isNullOrEmpty().not() }
        screen.showLeaveTypeDialog(null)
        shadowOf(Looper.getMainLooper()).idle()
        val types = firstList(screen.dialog!!.window!!.decorView)!!.adapter as app.leave.ui.LeaveTypeAdapter
        types.listener.onLeaveTypeSelected(screen.viewModel.leaveBalanceList.value!!.first())
        screen.mBinding.remarkInput.setText("Marked as casual leave")
        screen.mBinding.submitButton.performClick()
        waitUntil { statusOfEliDay(sortKey) == "Approved" }
        waitUntil { inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey }.status == "Approved" && inbox.viewModel.toolbar.subtitle.get() == "0 Pending" }
    }

    private fun attStatusOfEliDay(sortKey: String): Int? {
        val now = System.currentTimeMillis()
        return CAApiService.create(false, false).getExceptionsList("101", now - 62L * 86_400_000, now).blockingFirst()
            .response!!.first { it.sortKey == sortKey }.attStatus
    }

    /** Maya approves Eli's request on its details screen (authorise); the day is cleared as present and leaves the inbox. */
    @Test
    fun managerApprovesAnException() {
        val sortKey = eliRegularisesAnAbsentDay()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openExceptionsTab()
        inbox.onExceptionSelected(inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey })
        val details = Robolectric.buildActivity(MyInboxExceptionDetailsActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        waitUntil { details.viewModel.startTime != 0L }
        details.mBinding.btnApprove.performClick()
        val screen = Robolectric.buildActivity(MyInboxApproveRejectExceptionActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        screen.mBinding.submitButton.performClick()
        waitUntil { statusOfEliDay(sortKey) == "Approved" }
        assertEquals(com.velnetia.kca.model.myInbox.MyInboxException.AttendanceStatus.MARK_P.id, attStatusOfEliDay(sortKey))
        // The inbox opened afterwards no longer lists the request as pending (its stored copy included).
        val after = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        after.dataBinding.tvExceptionTab.performClick()
        waitUntil { after.viewModel.toolbar.subtitle.get() == "0 Pending" && after.exceptionAdapter.allItems.isEmpty() }
    }

    /** By session, Maya sets each half's attendance from its own control and clears the day. */
    @Test
    fun managerClearsAnExceptionHalfDayBySession() {
        val sortKey = eliRegularisesAnAbsentDay()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openExceptionsTab()
        MyInboxApproveRejectExceptionActivity.start(inbox, inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey }, "half_day_by_session")
        val screen = Robolectric.buildActivity(MyInboxApproveRejectExceptionActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        val binding = screen.mBinding as app.binding.MyInboxApproveRejectExceptionBinding
        for ((half, status) in listOf(binding.firstHalfText to "Present", binding.secondHalfText to "Absent")) {
            half.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val statuses = firstList(screen.dialog!!.window!!.decorView)!!.adapter as inbox.AttendanceStatusAdapter
            statuses.listener!!.onStatusClick(statuses.statuses.first { it.status == status })
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("First Half: Present", binding.firstHalfText.text.toString())
        assertEquals("Second Half: Absent", binding.secondHalfText.text.toString())
        binding.submitButton.performClick()
        waitUntil { statusOfEliDay(sortKey) == "Approved" }
        assertEquals(com.velnetia.kca.model.myInbox.MyInboxException.AttendanceStatus.MARK_HLF_BY_SESSION.id, attStatusOfEliDay(sortKey))
        waitUntil { inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey }.status == "Approved" && inbox.viewModel.toolbar.subtitle.get() == "0 Pending" }
    }

    /** The status filter sheet narrows Eli's exceptions to the rejected day. */
    @Test
    fun myExceptionsFilteredByStatus() {
        val sortKey = eliRegularisesAnAbsentDay()
        val manager = signIn("maya.manager@velnetia.example", "Manager@123")
        val request = manager.getExceptionDetails("101", sortKey, 2).blockingFirst().response!!
        manager.rejectExceptionRequest(request.id, 2).blockingFirst()
        signIn("eli.employee@velnetia.example", "Employee@123")
        PreferenceUtils.getInstance(app).setInt("exception_month_count", 1)
        val list = Robolectric.buildActivity(ExceptionsActivity::class.java).setup().get()
        val adapter = list.binding.recyclerView.adapter as app.exceptions2.ExceptionsAdapter
        waitUntil { adapter.items.any { it.sortKey == sortKey } && adapter.items.size > 1 }
        list.binding.headerBinding.btnLeft.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = list.supportFragmentManager.findFragmentByTag("ExceptionFilterFragment") as ExceptionFilterFragment
        sheet.filterAdapter.items.forEach { it.isSelected = it.value == "2" }
        androidx.databinding.DataBindingUtil.findBinding<app.binding.ExceptionFilterBinding>(sheet.requireView())!!.buttonOk.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(sortKey), adapter.items.map { it.sortKey })
    }

    /** The inbox search narrows the leave tab to the employee whose name is typed. */
    @Test
    fun managerSearchesTheInboxByName() {
        eliAppliesForLeave()
        val pia = signIn("pia.phone@velnetia.example", "Employee@456")
        var date = java.time.LocalDate.now().plusDays(9)
        // Sundays and the seed's public holidays are no working days to ask leave for.
        while (date.dayOfWeek.value == 7 || date.toString().substring(5) in setOf("01-01", "01-26", "05-01", "08-15", "10-02", "11-20", "12-25")) date = date.plusDays(1)
        val day = date.toString()
        pia.getLeaveRequest(RequestLeaveRequest(1210, 102, RequestLeaveRequest.RequestLeaveType(1), day, 1, day, 0, "Exam", "")).blockingFirst()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openInbox()
        waitUntil { inbox.leaveAdapter.itemCount == 2 }
        inbox.dataBinding.layoutHeaderInbox.searchInput.setText("pia")
        assertEquals(listOf(102), inbox.leaveAdapter.leaves.map { (it as MyInboxLeave).empId })
    }

    /** The inbox leave filter: choosing "Rejected" reloads the tab with the rejected request only. */
    @Test
    fun managerFiltersTheInboxLeavesByStatus() {
        eliAppliesForLeave()
        val employee = CAApiService.create(false, false)
        var day = java.time.LocalDate.now().plusDays(14)
        while (day.dayOfWeek.value > 5) day = day.plusDays(1)
        val second = employee.getLeaveRequest(RequestLeaveRequest(1210, 101, RequestLeaveRequest.RequestLeaveType(1), day.toString(), 1,
            day.toString(), 0, "Wedding", "")).blockingFirst().response!!
        val manager = signIn("maya.manager@velnetia.example", "Manager@123")
        manager.updateLeaveRequest(second.id, 100, com.google.gson.JsonObject().apply { addProperty("status", "3") }).blockingFirst()
        val inbox = openInbox()
        assertTrue(inbox.leaveAdapter.leaves.none { (it as MyInboxLeave).id == second.id })
        inbox.dataBinding.layoutHeaderInbox.btnOpen.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = inbox.supportFragmentManager.findFragmentByTag("MyInboxLeaveFilterFragment") as MyInboxLeaveFilterFragment
        sheet.adapter.items.forEach { (it as com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel).isSelected = it.value == "3" }
        sheet.binding.applyButton.performClick()
        waitUntil { inbox.leaveAdapter.leaves.any { (it as MyInboxLeave).id == second.id } }
        assertEquals(listOf("3"), inbox.leaveAdapter.leaves.map { (it as MyInboxLeave).status })
    }

    /** With two pending leaves, approving one from the list and rejecting the other on its details screen count down to "0 Pending". */
    @Test
    fun decidedLeavesLowerThePendingCount() {
        eliAppliesForLeave()
        var day = java.time.LocalDate.now().plusDays(14)
        while (day.dayOfWeek.value > 5) day = day.plusDays(1)
        CAApiService.create(false, false).getLeaveRequest(RequestLeaveRequest(1210, 101, RequestLeaveRequest.RequestLeaveType(1), day.toString(), 1,
            day.toString(), 0, "Wedding", "")).blockingFirst()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openInbox()
        waitUntil { inbox.leaveAdapter.itemCount == 2 && inbox.viewModel.toolbar.subtitle.get() == "2 Pending" }
        val (first, second) = inbox.leaveAdapter.leaves.map { it as MyInboxLeave }
        inbox.onPrimaryAction(first, "2")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = inbox.supportFragmentManager.findFragmentByTag("MyInboxConfirmationDialogFragment") as MyInboxConfirmationDialogFragment
        sheet.mLeaveActionModel.onInSuccessClick(sheet.mBinding.root)
        waitUntil { inbox.viewModel.toolbar.subtitle.get() == "1 Pending" }
        val details = Robolectric.buildActivity(MyInboxLeaveDetailsActivity::class.java,
            Intent(app, MyInboxLeaveDetailsActivity::class.java).putExtra("leave_item", second)).setup().get()
        details.mBinding.rejectButton.performClick()
        waitUntil { inbox.viewModel.toolbar.subtitle.get() == "0 Pending" }
    }

    /** An approved leave and a rejected exception stay off "N Pending" when the tabs are switched. */
    @Test
    fun decidedRequestsStayOffThePendingCountAcrossTabs() {
        eliAppliesForLeave()
        val sortKey = eliRegularisesAnAbsentDay()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openInbox()
        inbox.onPrimaryAction(inbox.leaveAdapter.leaves[0] as MyInboxLeave, "2")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = inbox.supportFragmentManager.findFragmentByTag("MyInboxConfirmationDialogFragment") as MyInboxConfirmationDialogFragment
        sheet.mLeaveActionModel.onInSuccessClick(sheet.mBinding.root)
        waitUntil { inbox.viewModel.toolbar.subtitle.get() == "0 Pending" }
        inbox.dataBinding.tvExceptionTab.performClick()
        waitUntil { inbox.exceptionAdapter.allItems.isNotEmpty() && inbox.viewModel.toolbar.subtitle.get() == "1 Pending" }
        inbox.onExceptionSelected(inbox.exceptionAdapter.allItems.first { it.sortKey == sortKey })
        val details = Robolectric.buildActivity(MyInboxExceptionDetailsActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        waitUntil { details.viewModel.startTime != 0L }
        details.mBinding.btnReject.performClick()
        waitUntil { inbox.viewModel.toolbar.subtitle.get() == "0 Pending" }
        inbox.dataBinding.tvLeaveTab.performClick()
        assertEquals("0 Pending", inbox.viewModel.toolbar.subtitle.get())
        inbox.dataBinding.tvExceptionTab.performClick()
        assertEquals("0 Pending", inbox.viewModel.toolbar.subtitle.get())
    }

    /** A reverted leave's row shows "Reverted", also where the recycled row showed a rejected one before. */
    @Test
    fun aRevertedLeaveRowShowsItsStatus() {
        signIn("maya.manager@velnetia.example", "Manager@123")
        val screen = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        val adapter = inbox.MyInboxLeaveAdapter(screen, screen)
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(screen), adapter.layoutResId)
        val leave = MyInboxLeave(1, 101, 100, status = "3", daysBefore = 0, pendingLeaveRequestCountSupervisor = 0)
        adapter.leaves.add(leave)
        adapter.bind(holder, 0)
        leave.status = "7"
        adapter.bind(holder, 0)
        assertEquals(screen.getString(com.velnetia.kca.R.string.reverted), (holder.binding as app.binding.ListItemBinding2).primaryButton.text.toString())
    }

    /** A details screen already open takes the leave of a new intent, as a second leave push brings. */
    @Test
    fun openLeaveDetailsTakeTheLeaveOfANewIntent() {
        eliAppliesForLeave()
        var day = java.time.LocalDate.now().plusDays(21)
        while (day.dayOfWeek.value > 5 || day.toString().substring(5) in setOf("01-01", "01-26", "05-01", "08-15", "10-02", "11-20", "12-25")) day = day.plusDays(1)
        CAApiService.create(false, false).getLeaveRequest(RequestLeaveRequest(1210, 101, RequestLeaveRequest.RequestLeaveType(1), day.toString(), 1,
            day.toString(), 0, "Wedding", "")).blockingFirst()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = openInbox()
        waitUntil { inbox.leaveAdapter.itemCount == 2 }
        val (first, second) = inbox.leaveAdapter.leaves.map { (it as MyInboxLeave).id }
        val open = Robolectric.buildActivity(MyInboxLeaveDetailsActivity::class.java,
            Intent(app, MyInboxLeaveDetailsActivity::class.java).putExtra("leave_id", first)).setup()
        waitUntil { open.get().viewModel.leaveResult.value?.id == first }
        open.newIntent(Intent(app, MyInboxLeaveDetailsActivity::class.java).putExtra("leave_id", second))
        waitUntil { open.get().viewModel.leaveResult.value?.id == second }

        // Approving it then tells the inbox once, not once per intent.
        val told = object { val ids = mutableListOf<Int>(); @org.greenrobot.eventbus.Subscribe fun onEvent(e: app.model.IdLabel) { ids += e.id } }
        org.greenrobot.eventbus.EventBus.getDefault().register(told)
        open.get().mBinding.remarksInput.setText("Approved")
        open.get().mBinding.approveButton.performClick()
        waitUntil { open.get().isFinishing }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(told)
        assertEquals(listOf(second), told.ids)
    }
}
