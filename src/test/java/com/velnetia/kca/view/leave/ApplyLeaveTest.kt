package com.velnetia.kca.view.leave

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.ApplyLeaveBindingImpl
import app.leave.ui.LeaveTypeAdapter
import com.velnetia.kca.R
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
import java.time.format.DateTimeFormatter

/**
 * J7: apply for leave from a calendar day ("bundle_selected_date"): the type is picked in the dialog, the
 * reason typed, and the request is sent (POST leave-request) for that full day.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyLeaveTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    @After
    fun stop() = Leave.stop(backend)

    private fun open(day: String): ApplyLeaveActivity {
        val shown = LocalDate.parse(day).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        val intent = Intent(Leave.app, ApplyLeaveActivity::class.java).putExtra("bundle_selected_date", shown)
        return Robolectric.buildActivity(ApplyLeaveActivity::class.java, intent).setup().get()
    }

    /** Taps the leave-type field until the dialog is up, then the row of [name]. */
    private fun pickType(activity: ApplyLeaveActivity, name: String) {
        val field = (activity.mDataBinding as ApplyLeaveBindingImpl).mboundView2
        field.performClick()
        Leave.waitUntil { activity.viewModel.leaveBalances.isNotEmpty() }
        if (activity.leaveTypeDialog?.isShowing != true) field.performClick()
        val list = activity.leaveTypeDialog!!.findViewById<RecyclerView>(R.id.leaveTypesList)!!
        Leave.layout(list)
        val position = (list.adapter as LeaveTypeAdapter).items.indexOfFirst { it.leaveType.leaveName == name }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aFullDayOfCasualLeaveIsRequestedForTheCalendarsDay() {
        val day = Leave.workday()
        val activity = open(day)
        assertEquals(1.0f, activity.viewModel.totalLeaveDays.get())

        pickType(activity, "Casual Leave")
        assertEquals("Casual Leave", activity.viewModel.leaveBalance.value?.leaveType?.leaveName)
        activity.mDataBinding.attachmentInput.setText("family function")
        assertEquals("family function", activity.viewModel.attachmentName.get())

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()   // the form's submit button (onSubmitClick)
        Leave.waitUntil { activity.viewModel.leaveRequestResult.value != null }
        val sent = activity.viewModel.leaveRequestResult.value!!
        val stored = Leave.api.getLeaveRequestDetails(sent.id.toString(), 2).blockingFirst().response
        assertEquals("0", stored.status)
        assertEquals(day, stored.startDate)
        assertEquals("family function", stored.remarks)
    }

    @Test
    fun aLeaveWithoutAReasonIsNotSent() {
        val activity = open(Leave.workday())
        pickType(activity, "Casual Leave")

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()
        Leave.waitUntil(2) { true }
        assertTrue(activity.viewModel.leaveRequestResult.value == null)
    }
}
