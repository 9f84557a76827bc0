package com.velnetia.kca.view.leave

import app.database.access.DaoHolderOne
import com.velnetia.kca.R
import com.velnetia.kca.background.SignedIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/** The leaves screen (from the dashboard's leave tile) shows Eli's balance cards from leave-balance/{id}, cached. */
@RunWith(RobolectricTestRunner::class)
class LeaveBalancesTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    @After
    fun stop() = Leave.stop(backend)

    @Test
    fun theBalanceCardsAreLoadedCachedAndRefreshed() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment

        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }
        assertEquals(listOf("Casual Leave", "Earned Leave", "Sick Leave", "On Duty"),
            fragment.leaveBalanceAdapter.items.map { it.leaveType.leaveName })
        assertTrue(fragment.viewModel.isBalanceLayoutVisible.value == true)
        val cached = SignedIn.onIo { runBlocking { DaoHolderOne.dao.getBalance(101).first() } }
        assertTrue(cached!!.apiResponse!!.contains("Earned Leave"))

        // Pull to refresh asks the server again and keeps the four cards.
        fragment.mBinding.srlLeaveBalance.isRefreshing = true
        Leave.pull(fragment.mBinding.srlLeaveBalance)
        Leave.waitUntil { !fragment.mBinding.srlLeaveBalance.isRefreshing }
        assertEquals(4, fragment.leaveBalanceAdapter.itemCount)
    }

    /** The view model handed over through the generic variable setter under its id (21) is bound. */
    @Test
    fun theViewModelIsSetThroughItsVariableId() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        assertTrue(activity.mBinding.setVariable(21, activity.viewModel))
        assertEquals(activity.viewModel, activity.mBinding.mViewModel)
    }

    /** The fragment set through the generic variable setter (id 1) wires the apply-leave button. */
    @Test
    fun theFragmentSetByItsVariableIdOpensApplyLeave() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        fragment.mBinding.setFragment(null)
        fragment.mBinding.setVariable(1, fragment)
        fragment.mBinding.executePendingBindings()
        fragment.mBinding.btnApplyLeave.performClick()
        assertEquals(ApplyLeaveActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
