package com.velnetia.kca.view.inbox

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.model.leave.RequestLeaveRequest
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.exceptions.ExceptionsActivity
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

/**
 * PENDING (not run yet: the screens wait for the whole tree to compile). Issue 12 jobs through the
 * app's own screens against the stand-in backend: J12 my exceptions, J15 the inbox's leave tab,
 * J17 approving a leave with a remark.
 */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() { backend = Backend.start(); Device.start(app) }
    @After fun stop() { backend.stop(); System.clearProperty("kca.backend") }

    /** Signs in through the app's API and keeps the token, ids and profile as the sign-in screen does. */
    private fun signIn(email: String, password: String): CAApiService {
        val service = CAApiService.createService(false, false)
        val login = runBlocking { service.userLoginWithEmail(hashMapOf("userName" to email, "password" to password)) }.body()!!.data!!
        val prefs = PreferenceUtils.getInstance(app)
        prefs.setString("token", login.idToken!!.jwtToken)
        prefs.setString("custom:X-AccountID", login.idToken!!.payload!!.customXAccountID.toString())
        prefs.setString("custom:empuserId", login.idToken!!.payload!!.customUserId.toString())
        prefs.setInt("emp_id", login.idToken!!.payload!!.customUserId!!.toInt())
        prefs.setBoolean("is_user_logged_in", true)
        val profile = service.getProfile(login.idToken!!.payload!!.customUserId!!).blockingFirst().response
        UserSession.saveUserProfile(app, profile)
        UserSession.profile = profile
        return service
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun myExceptionsListTheDaysWithoutAttendance() {
        signIn("eli.employee@velnetia.example", "Employee@123")
        PreferenceUtils.getInstance(app).setInt("exception_month_count", 1)
        val activity = Robolectric.buildActivity(ExceptionsActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun managerApprovesALeaveWithARemark() {
        val employee = signIn("eli.employee@velnetia.example", "Employee@123")
        // Eli asks for one day of casual leave next week (the request J8 sends).
        val day = java.time.LocalDate.now().plusDays(7).let { if (it.dayOfWeek.value > 5) it.plusDays(2) else it }.toString()
        employee.getLeaveRequest(RequestLeaveRequest(1210, 101, RequestLeaveRequest.RequestLeaveType(1), day, 1, day, 0,
            "Family visit", "")).blockingFirst()
        signIn("maya.manager@velnetia.example", "Manager@123")
        val inbox = Robolectric.buildActivity(MyInboxActivity::class.java).setup().get()
        assertTrue(waitFor { inbox.leaveAdapter.itemCount > 0 })
        val leave = inbox.leaveAdapter.leaves[0] as MyInboxLeave
        val details = Robolectric.buildActivity(MyInboxLeaveDetailsActivity::class.java,
            Intent(app, MyInboxLeaveDetailsActivity::class.java).putExtra("leave_item", leave)).setup().get()
        details.mBinding.remarksInput.setText("Approved, enjoy")
        details.mBinding.approveButton.performClick()
        assertTrue(waitFor { details.isFinishing })
        val status = CAApiService.createService(false, false).getLeaveRequestDetails(leave.id.toString(), 2).blockingFirst().response
        assertEquals("2", status?.status)
    }
}
