package com.velnetia.kca.view.inbox

import android.app.Activity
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
 * Issue 12 jobs through the app's own screens against the stand-in backend: J12 my exceptions, J14 regularise,
 * J15 the inbox's leave tab, J17 approving a leave with a remark, J18 the list's confirmation sheet.
 */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        backend = Backend.start()
        Device.start(app)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After fun stop() { backend.stop(); System.clearProperty("kca.backend") }

    /** Signs in through the app's API and keeps the token, ids and profile as the sign-in screen does. */
    private fun signIn(email: String, password: String): CAApiService {
        val api = CAApiService.create(false, false)
        val login = runBlocking {
            api.userLoginWithEmail(hashMapOf("userName" to email, "password" to password, "usertype" to "employee", "origin" to "mobile"))
        }.body()!!.data!!
        val prefs = PreferenceUtils.getInstance(app)
        val id = login.idToken!!.payload!!.customUserId!!
        prefs.setString("token", login.idToken!!.jwtToken)
        prefs.setString("custom:X-AccountID", login.idToken!!.payload!!.customXAccountID.toString())
        prefs.setString("custom:empuserId", id.toString())
        prefs.setInt("emp_id", id.toString().toInt())
        prefs.setBoolean("is_user_logged_in", true)
        val profile = api.getProfile(id).blockingFirst().response
        UserSession.saveUserProfile(CAttendanceApplication.context, profile)
        UserSession.profile = profile
        return CAApiService.create(false, false)
    }

    private fun waitUntil(seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $seconds s")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Eli asks for one day of casual leave next week (the request J8 sends); returns the day. */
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

    /** J12: the exceptions list shows Eli's past days without attendance. */
    @Test
    fun myExceptionsListTheDaysWithoutAttendance() {
        signIn("eli.employee@velnetia.example", "Employee@123")
        PreferenceUtils.getInstance(app).setInt("exception_month_count", 1)
        val activity = Robolectric.buildActivity(ExceptionsActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
    }

    /** J14: from the list, regularise an absent day with a reason; the request is stored and the list is told to reload. */

    /** J15 + J17: Maya's inbox lists Eli's leave request; on its details screen she approves it with a remark. */

    /** J18: the list row's reject button asks for confirmation; confirming rejects the leave and the row takes the status. */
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

    /** Eli asks to regularise his latest absent day (what J14 sends); returns that day's sort key. */
    private fun eliRegularisesAnAbsentDay(): String {
        val employee = signIn("eli.employee@velnetia.example", "Employee@123")
        val now = System.currentTimeMillis()
        val days = employee.getExceptionsList("101", now - 30L * 86_400_000, now).blockingFirst().response!!
        val day = days.last { it.type == "ABSENT" && it.status == "Created" }
        employee.requestExceptions(com.velnetia.kca.model.exceptions.RequestExceptionsRequest(day.date,
            com.velnetia.kca.model.common.EmployeeIdRequest("101"), day.sortKey, "Was at the client site")).blockingFirst()
        return day.sortKey
    }

    private fun statusOfEliDay(sortKey: String): String? {
        val now = System.currentTimeMillis()
        return CAApiService.create(false, false).getExceptionsList("101", now - 30L * 86_400_000, now).blockingFirst()
            .response!!.first { it.sortKey == sortKey }.status
    }

    /** Maya's inbox on the exceptions tab, with Eli's request listed. */
    private fun openExceptionsTab(): MyInboxActivity {
        val inbox = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        inbox.dataBinding.tvExceptionTab.performClick()
        waitUntil { inbox.exceptionAdapter.allItems.isNotEmpty() }
        return inbox
    }

    /** J19: Maya opens Eli's regularisation request from the exceptions tab and rejects it. */

    /** J20: from the exceptions tab Maya clears Eli's day as present; the request is approved. */

    /** J22: Eli asks for next week's day off; Maya approves the shift change from the inbox list. */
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

    private fun firstList(view: View): androidx.recyclerview.widget.RecyclerView? = when (view) {
        is androidx.recyclerview.widget.RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { firstList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** J21: Maya marks Eli's exception day as leave of a type she picks; the day is cleared as leave. */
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
    }
}
