/*
 * Follows the path from the leaves screen to an encashment's details. Setup posts one two-day
 * encashment for employee 101 with leave type 2 through the app's API. The test then opens
 * LeavesActivity, finds LeavesFragment in the nav host, waits for four balance rows, switches to
 * requests and taps the single encashment row. The started intent is built into
 * LeaveEncashmentDetailsActivity, whose view model must show the same leave name and remarks.
 */
package com.velnetia.kca.view.leave

import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.EncashmentLeaveRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/** An encashment row opens LeaveEncashmentDetailsActivity, which shows leave-encash-request/{id}. */
@RunWith(RobolectricTestRunner::class)
class EncashmentDetailsTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = Leave.start()
        // blockingFirst returns only after the backend has answered, so the request is stored
        // before any screen loads its lists.
        Leave.api.postEncashmentRequest(EncashmentLeaveRequest(EncashmentLeaveRequest.Employee(101), 2f,
            EncashmentLeaveRequest.LeaveType(2), "trip")).blockingFirst()
    }

    @After
    fun stop() = Leave.stop(backend)

    @Test
    fun theRowOpensTheEncashmentsDetails() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        // Waiting for the four balance rows ensures the first load has finished before the tab is
        // switched.
        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }
        fragment.mBinding.tvRequest.performClick()
        Leave.waitUntil { fragment.leaveEncashRequestAdapter.itemCount == 1 }

        val list = fragment.mBinding.rvLeavesEncashmentRequest as RecyclerView
        Leave.layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row click only starts an intent; Robolectric records it without launching, so the
        // test builds the details activity from it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LeaveEncashmentDetailsActivity::class.java.name, next.component!!.className)

        val details = Robolectric.buildActivity(LeaveEncashmentDetailsActivity::class.java, next).setup().get()
        Leave.waitUntil { details.getViewModel().responseLiveData.value != null }
        assertEquals("Earned Leave", details.getViewModel().leaveTypeName.get())
        assertEquals("trip", details.getViewModel().employeeRemarksText.get())
    }
}
