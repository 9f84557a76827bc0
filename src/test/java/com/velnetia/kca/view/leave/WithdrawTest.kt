package com.velnetia.kca.view.leave

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaveRequestItemBinding
import app.binding.TwoButtonDialogBinding
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend

/** A pending request is withdrawn (PATCH leave-request/{id}, status 1) from the list's row and from its details screen. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    /** The details screen a test opened: closed at the end, as the app closes it (BaseActivity keeps it an EventBus subscriber until then). */
    private var details: ActivityController<LeaveDetailsActivity>? = null

    @After
    fun stop() {
        details?.destroy()
        Leave.stop(backend)
    }

    private fun status(id: Int) = Leave.api.getLeaveRequestDetails(id.toString(), 2).blockingFirst().response.status

    /** The sheet's confirm button (the second one), once the sheet is shown under [tag]. */
    private fun confirm(manager: androidx.fragment.app.FragmentManager) {
        Leave.waitUntil { manager.findFragmentByTag("LeaveActionsLinkFragment")?.view != null }
        val sheet = manager.findFragmentByTag("LeaveActionsLinkFragment")!!
        DataBindingUtil.getBinding<TwoButtonDialogBinding>(sheet.requireView())!!.btn2.performClick()
    }

    @Test
    fun theDetailsScreensWithdrawButtonWithdrawsTheRequest() {
        val id = Leave.request()
        val intent = Intent(Leave.app, LeaveDetailsActivity::class.java).putExtra("leave_id", id)
        val details = Robolectric.buildActivity(LeaveDetailsActivity::class.java, intent).setup().also { this.details = it }.get()
        Leave.waitUntil { details.viewModel.leaveRequestDetail.value?.id == id }

        details.findViewById<android.view.View>(R.id.btn_withdraw).performClick()
        confirm(details.supportFragmentManager)

        Leave.waitUntil { status(id) == "1" }
        assertEquals("1", status(id))
    }

    @Test
    fun aWithdrawAfterANewIntentIsHandledOnce() {
        val (first, second) = Leave.request(Leave.workday(7)) to Leave.request(Leave.workday(14))
        val open = Robolectric.buildActivity(LeaveDetailsActivity::class.java,
            Intent(Leave.app, LeaveDetailsActivity::class.java).putExtra("leave_id", first)).setup().also { this.details = it }
        val details = open.get()
        Leave.waitUntil { details.viewModel.leaveRequestDetail.value?.id == first }
        open.newIntent(Intent(Leave.app, LeaveDetailsActivity::class.java).putExtra("leave_id", second))
        Leave.waitUntil { details.viewModel.leaveRequestDetail.value?.id == second }

        val toastsBefore = ShadowToast.shownToastCount()
        details.findViewById<android.view.View>(R.id.btn_withdraw).performClick()
        confirm(details.supportFragmentManager)

        Leave.waitUntil { status(second) == "1" && details.isFinishing }
        Leave.aWhileLater()
        // One success message for the one withdrawal.
        assertEquals(1, ShadowToast.shownToastCount() - toastsBefore)
        assertEquals(details.getString(R.string.leave_withdraw_mag), ShadowToast.getTextOfLatestToast())
        assertEquals("0", status(first))
    }

    @Test
    fun theRowsWithdrawButtonWithdrawsTheRequest() {
        val id = Leave.request()
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }
        fragment.mBinding.tvRequest.performClick()
        Leave.waitUntil { fragment.leaveRequestAdapter.itemCount == 1 }

        val list = fragment.mBinding.rvLeavesRequest as RecyclerView
        Leave.layout(list)
        ((list.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding as LeaveRequestItemBinding).rejectButton.performClick()
        confirm(fragment.childFragmentManager)

        Leave.waitUntil { status(id) == "1" }
        Leave.waitUntil { fragment.viewModel.leaveWithdrawResult.value?.id == id }
        // The list no longer shows the request as pending.
        Leave.waitUntil { fragment.leaveRequestAdapter.items.none { it.id == id && it.status == "0" } }
    }
}
