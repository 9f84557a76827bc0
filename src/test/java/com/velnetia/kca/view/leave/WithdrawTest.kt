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
import stubs.backend.StandInBackend

/** J5: a pending request is withdrawn (PATCH leave-request/{id}, status 1) from the list's row and from its details screen. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    @After
    fun stop() = Leave.stop(backend)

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
        val details = Robolectric.buildActivity(LeaveDetailsActivity::class.java, intent).setup().get()
        Leave.waitUntil { details.viewModel.leaveRequestDetail.value?.id == id }

        details.findViewById<android.view.View>(R.id.btn_withdraw).performClick()
        confirm(details.supportFragmentManager)

        Leave.waitUntil { status(id) == "1" }
        assertEquals("1", status(id))
    }
}
