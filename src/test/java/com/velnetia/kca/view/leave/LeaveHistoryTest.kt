/*
 * Checks the history tab. Setup creates a request for user 101, signs in the manager (100) and
 * approves it with status "2", then signs back in as 101. The test waits for the balance cards,
 * switches to the history tab and expects one entry. It then follows that entry's intent into
 * LeaveHistoryDetailsActivity and checks that the details screen shows the same leave type.
 */
package com.velnetia.kca.view.leave

import android.content.Intent
import com.google.gson.JsonObject
import com.velnetia.kca.R
import com.velnetia.kca.background.SignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/**
 * The history tab lists the leaves taken (leave/transactions, entries "Taken"); a row opens
 * LeaveHistoryDetailsActivity with that entry.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveHistoryTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = Leave.start()
        // The id returned here is the one the manager's update targets.
        val id = Leave.request()
        // Maya (100) approves Eli's request: the approval is the balance movement the history shows.
        val manager = Leave.signInManager()
        // blockingFirst holds setup until the server has stored the approval, so the history
        // already holds the entry when the activity loads it.
        manager.updateLeaveRequest(id, 100, JsonObject().apply { addProperty("status", "2"); addProperty("adminRemarks", "ok") }).blockingFirst()
        // Switching back to 101 makes the leaves screen load that user's history and not the
        // manager's.
        SignedIn.as101()
    }

    @After
    fun stop() = Leave.stop(backend)

    @Test
    fun theTakenLeaveIsListedAndOpensItsDetails() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        // Waiting for the four balance cards first means the screen has finished its first load
        // before the tab changes.
        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }

        fragment.mBinding.tvHistory.performClick()
        Leave.waitUntil { fragment.leaveHistoryAdapter.itemCount == 1 }
        val taken = fragment.leaveHistoryAdapter.allItems[0]
        assertEquals("Casual Leave", taken.leaveType)

        // The test calls the click handler directly instead of tapping a row, so the history list
        // never needs a layout pass.
        fragment.onLeaveHistoryClicked(taken)
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(LeaveHistoryDetailsActivity::class.java.name, next.component!!.className)
        // Building the details activity from the captured intent checks that the entry survives
        // being passed through that intent.
        val details = Robolectric.buildActivity(LeaveHistoryDetailsActivity::class.java, next).setup().get()
        assertEquals(taken.leaveType, details.getViewModel().historyLiveData.value?.leaveType)
    }
}
