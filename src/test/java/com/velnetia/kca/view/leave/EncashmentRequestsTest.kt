/*
 * Posts one two-day encashment for leave type 2 before the test. The test opens LeavesActivity and
 * switches its fragment to requests. The only row must show Earned Leave, 2 days and SUBMITTED.
 */
package com.velnetia.kca.view.leave

import com.velnetia.kca.R
import com.velnetia.kca.model.leave.EncashmentLeaveRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** The requests tab also lists Eli's encashment requests from leave-encash-request/employee/{id}. */
@RunWith(RobolectricTestRunner::class)
class EncashmentRequestsTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = Leave.start()
        Leave.api.postEncashmentRequest(EncashmentLeaveRequest(EncashmentLeaveRequest.Employee(101), 2f,
            EncashmentLeaveRequest.LeaveType(2), "trip")).blockingFirst()
    }

    @After
    fun stop() = Leave.stop(backend)

    @Test
    fun theSubmittedEncashmentIsListedUnderRequests() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        // Balances load first, and waiting for the four rows keeps the tab switch from racing that
        // initial load.
        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }

        fragment.mBinding.tvRequest.performClick()
        Leave.waitUntil { fragment.leaveEncashRequestAdapter.itemCount == 1 }
        // The adapter's visibleItems are read directly, since only the row's data is checked and
        // no row is clicked.
        val item = fragment.leaveEncashRequestAdapter.visibleItems[0]
        assertEquals("Earned Leave", item.leaveType?.leaveName)
        assertEquals(2f, item.daysCount)
        assertEquals("SUBMITTED", item.status)
    }
}
