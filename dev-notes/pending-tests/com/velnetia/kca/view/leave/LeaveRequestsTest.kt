package com.velnetia.kca.view.leave

import com.velnetia.kca.R
import com.velnetia.kca.model.leave.RequestLeaveRequest
import com.velnetia.kca.utils.PreferenceUtils
import app.model.EmptyState
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import java.time.LocalDate

/**
 * Job 2: the requests tab pages the employee's leave requests from leave-request/summary/{id},
 * and the status filter (pref leave_filter) reloads them.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveRequestsTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = LeaveTestHost.start()
        val service = LeaveTestHost.signIn("eli.employee@velnetia.example", "Employee@123")
        val day = LocalDate.now().plusDays(7).toString()
        service.getLeaveRequest(RequestLeaveRequest(1210, 101, RequestLeaveRequest.RequestLeaveType(1), day, 1, day, 0, "family", ""))
            .blockingFirst()
    }

    @After
    fun stop() = LeaveTestHost.stop(backend)

    @Test
    fun theRequestsTabListsThePendingRequestAndTheFilterReloadsIt() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment

        fragment.mBinding.tvRequest.performClick()
        assertTrue(LeaveTestHost.waitFor { fragment.leaveRequestAdapter.itemCount == 1 })
        assertEquals("Casual Leave", fragment.leaveRequestAdapter.items[0].leaveType?.leaveName)

        // Only rejected requests: the pending one drops out of the list.
        PreferenceUtils.getInstance(activity).setString("leave_filter", "3")
        EventBus.getDefault().post(EmptyState)
        assertTrue(LeaveTestHost.waitFor { fragment.viewModel.leaveRequests.value?.list?.isEmpty() == true })
        assertEquals(0, fragment.leaveRequestAdapter.itemCount)
    }
}
