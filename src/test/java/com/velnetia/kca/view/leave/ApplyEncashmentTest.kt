/*
 * Drives the leave-encashment screen under Robolectric against the backend that Leave.start brings
 * up and Leave.stop shuts down around each test. Each test builds ApplyLeaveEncashmentActivity and
 * waits for its view model to load balances. It then opens the leave-type dialog by clicking the
 * days field and picks the first row. One test fills days and remarks, submits, and reads the
 * stored request back through the app's API; the other submits a lone "." and expects a toast with
 * the screen left open.
 */
package com.velnetia.kca.view.leave

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ApplyLeaveEncashmentBinding
import com.velnetia.kca.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend

/** Encashment is asked for: the encashable type (Earned Leave) is picked, the days typed, POST leave-encash-request. */
@RunWith(RobolectricTestRunner::class)
class ApplyEncashmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    @After
    fun stop() = Leave.stop(backend)

    @Test
    fun twoDaysOfEarnedLeaveAreEncashedAndTheScreenClosesWithOk() {
        // setup() takes the activity through create, start and resume, so the binding exists and
        // the balance fetch has begun before the test reads them.
        val activity = Robolectric.buildActivity(ApplyLeaveEncashmentActivity::class.java).setup().get()
        val binding = DataBindingUtil.getBinding<ApplyLeaveEncashmentBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The dialog list is filled from the loaded balances, so clicking the field before they
        // arrive would give a list without the expected rows.
        Leave.waitUntil { activity.viewModel.leaveBalances != null }

        binding.etDays.performClick()
        val list = activity.loadingDialog!!.findViewById<RecyclerView>(R.id.leaveTypesList)!!
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        Leave.layout(list)
        assertEquals(1, list.adapter!!.itemCount)   // only Earned Leave can be encashed
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Earned Leave", activity.viewModel.leaveBalance.get()?.leaveType?.leaveName)

        binding.etAmount.setText("2")
        binding.etRemarks.setText("trip")
        // Idles the main looper for three seconds so the submit click falls outside the click
        // throttle and is not ignored.
        Leave.aWhileLater()
        binding.btnSubmit.performClick()

        Leave.waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = Leave.api.getLeaveEncashEmployeeRequestList(101, 2).blockingFirst().response
        assertEquals(1, stored.size)
        assertEquals(2f, stored[0].daysCount)
        assertEquals("trip", stored[0].empRemarks)
    }

    @Test
    fun aLoneDecimalPointIsRefusedWithAToast() {
        val activity = Robolectric.buildActivity(ApplyLeaveEncashmentActivity::class.java).setup().get()
        val binding = DataBindingUtil.getBinding<ApplyLeaveEncashmentBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        Leave.waitUntil { activity.viewModel.leaveBalances != null }
        binding.etDays.performClick()
        val list = activity.loadingDialog!!.findViewById<RecyclerView>(R.id.leaveTypesList)!!
        Leave.layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // A lone "." is not a number of days, so the form must turn it down before any request is
        // sent.
        binding.etAmount.setText(".")
        Leave.aWhileLater()
        binding.btnSubmit.performClick()
        assertEquals(activity.getString(R.string.please_enter_no_of_leaves_for_encashment), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
