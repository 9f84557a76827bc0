package com.velnetia.kca.view.leave

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.leave.ui.DocumentAdapter
import com.velnetia.kca.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/** The details of a request (leave-request/{id}, opened by "leave_id") list its documents; a tap opens one full screen. */
@RunWith(RobolectricTestRunner::class)
class LeaveDetailsTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    @After
    fun stop() = Leave.stop(backend)

    @Test
    fun theDocumentsAreListedAndOneOpensInTheImageViewer() {
        val id = Leave.request(documents = Leave.upload("note.jpg") + "," + Leave.upload("scan.png"))
        val intent = Intent(Leave.app, LeaveDetailsActivity::class.java).putExtra("leave_id", id)
        val details = Robolectric.buildActivity(LeaveDetailsActivity::class.java, intent).setup().get()
        Leave.waitUntil { details.viewModel.leaveRequestDetail.value?.id == id }

        val list = details.findViewById<RecyclerView>(R.id.rv_document_items)
        val adapter = list.adapter as DocumentAdapter
        Leave.waitUntil { adapter.itemCount == 2 }
        assertEquals(listOf("note.jpg", "scan.png"), adapter.items.map { it.fileName })
        assertEquals("Casual Leave", details.viewModel.tvLeaveType.get())

        Leave.layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Leave.waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        assertEquals(ImageViewActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewIntentTakesUpItsOwnLeave() {
        val (first, second) = Leave.request(Leave.workday(7)) to Leave.request(Leave.workday(14))
        val open = Robolectric.buildActivity(LeaveDetailsActivity::class.java,
            Intent(Leave.app, LeaveDetailsActivity::class.java).putExtra("leave_id", first)).setup()
        Leave.waitUntil { open.get().viewModel.leaveRequestDetail.value?.id == first }
        open.newIntent(Intent(Leave.app, LeaveDetailsActivity::class.java).putExtra("leave_id", second))
        assertEquals(second, open.get().viewModel.currentLeaveRequest.value?.id)
    }
}
