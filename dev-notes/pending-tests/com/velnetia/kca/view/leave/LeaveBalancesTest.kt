package com.velnetia.kca.view.leave

import app.database.access.DaoHolderOne
import com.velnetia.kca.R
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
import stubs.backend.StandInBackend

/** Job 1: the leaves screen shows the employee's balance cards from leave-balance/{id} and caches them. */
@RunWith(RobolectricTestRunner::class)
class LeaveBalancesTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = LeaveTestHost.start()
        LeaveTestHost.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = LeaveTestHost.stop(backend)

    @Test
    fun theBalanceCardsAreLoadedAndCached() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment

        assertTrue(LeaveTestHost.waitFor { fragment.leaveBalanceAdapter.itemCount == 4 })
        assertEquals(
            listOf("Casual Leave", "Earned Leave", "Sick Leave", "On Duty"),
            fragment.leaveBalanceAdapter.items.map { it.leaveType.leaveName }
        )
        // Eli's seeded entitlements add up to 12 + 15 + 8 + 10.
        assertEquals("45", fragment.mBinding.layoutLeaveTotal.textView.text.toString())
        val cached = runBlocking { DaoHolderOne.dao.getBalance(101).first() }
        assertTrue(cached!!.apiResponse!!.contains("Earned Leave"))
    }
}
