/*
 * Checks that Apply in the leave filter sheet stores the statuses the user ticked. The test opens
 * the leaves screen, taps the header's left button and waits for the sheet's view under its tag.
 * It then lays out the sheet's list, changes one row through its check box and another through the
 * row itself, and compares the "leave_filter" preference with the expected list.
 */
package com.velnetia.kca.view.leave

import androidx.databinding.DataBindingUtil
import app.binding.CheckableItemBinding
import app.binding.LeaveFilterFragmentBinding
import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** The statuses a user ticks in the leave filter sheet are the ones Apply saves (pref leave_filter). */
@RunWith(RobolectricTestRunner::class)
class LeaveFilterTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    @After
    fun stop() = Leave.stop(backend)

    @Test
    fun theTickedStatusesAreApplied() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        fragment.mBinding.layoutHeader.leftButton.performClick()
        // DataBindingUtil.getBinding needs the sheet's inflated view, so the test waits for the
        // view and not just for the fragment to be added.
        Leave.waitUntil { fragment.childFragmentManager.findFragmentByTag("LeaveFilterFragment")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("LeaveFilterFragment") as LeaveFilterFragment
        val binding = DataBindingUtil.getBinding<LeaveFilterFragmentBinding>(sheet.requireView())!!
        val list = binding.leaveList
        Leave.layout(list)
        // Each call finds the row's adapter position by item name and reads the binding from that
        // holder's itemView. It is called again after the clicks so it sees the rows as they are
        // now. An unknown name gives index -1, the holder lookup returns null and the !! throws.
        fun row(name: String) = DataBindingUtil.getBinding<CheckableItemBinding>(
            list.findViewHolderForAdapterPosition(sheet.getAdapter().items.indexOfFirst { it.name == name })!!.itemView)!!

        // The sheet opens with the default statuses (0,5,2,3); Pending is unticked by its check box, Withdrawn ticked by its row.
        row("Pending").checkBox.performClick()
        row("Withdrawn").container.performClick()
        // Both boxes are checked together, so a tap that changed the wrong row cannot pass.
        Leave.waitUntil { row("Withdrawn").checkBox.isChecked && !row("Pending").checkBox.isChecked }
        binding.btnApply.performClick()

        // Dropping 0 and adding 1 to the defaults 0,5,2,3 leaves four values. The exact string
        // also fixes the order in which Apply writes them.
        assertEquals("1,5,2,3", PreferenceUtils.getInstance(activity).getString("leave_filter"))
    }
}
