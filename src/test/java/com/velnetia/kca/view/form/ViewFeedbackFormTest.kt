/*
 * Shows a submitted form read-only and opens its file attachment. The test first asks the backend
 * for a pay slip only to learn the name of a file that it really holds, then writes a form as JSON
 * with a radio answer and a file field pointing at that name, and opens ViewFeedbackFormActivity
 * with it. One child view per field is expected, and tapping the first row of the file field must
 * start ImageViewActivity with a path to that file.
 */
package com.velnetia.kca.view.form

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.view.leave.ImageViewActivity
import com.velnetia.kca.view.request.RequestsTestHost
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

/** Job 9: a submitted form is shown read-only and its attachment opens in the image viewer. */
@RunWith(RobolectricTestRunner::class)
class ViewFeedbackFormTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun theAttachmentOpensInTheViewer() {
        // A file the backend holds: the pay slip of January 2024.
        val link = RequestsTestHost.call("GET", "emp-salary-report/getemployeepayslip?eId=101&month=1&year=2024")
        // Takes the first "response" string value out of the raw JSON answer; the !! fails the
        // test if the answer has none.
        val fileName = Regex("\"response\":\"([^\"]+)\"").find(link)!!.groupValues[1]
        val form = """{"id":1,"formName":"Visit feedback","formMetaData":[
            {"label":"Outcome","type":"radio","userInputCam":"Order placed"},
            {"label":"Photo","type":"file","userInputFileCam":[{"relativeFilePath":"$fileName","type":"image/jpeg","fileName":"$fileName"}]}]}"""

        val intent = ViewFeedbackFormActivity.newIntent(RequestsTestHost.app, form)
        val activity = Robolectric.buildActivity(ViewFeedbackFormActivity::class.java, intent).setup().get()
        assertEquals("Visit feedback", activity.viewModel.toolbar.title.get())
        // Two entries in formMetaData give two children in the container, the radio answer first
        // and the file field at index 1.
        assertEquals(2, activity.binding.formContainer.childCount)

        val files = recyclerIn(activity.binding.formContainer.getChildAt(1))
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        files.layout(0, 0, 1080, files.measuredHeight)
        files.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The viewer is not started at once, so the test polls until an intent is queued before
        // taking it.
        assertTrue(CheckInHost.waitFor { shadowOf(activity).peekNextStartedActivity() != null })
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewActivity::class.java.name, viewer.component!!.className)
        // Only the end of the path is compared, so whatever comes before "prod/files/" is not part
        // of the check.
        assertTrue(viewer.getStringExtra("bundle_selected_date")!!.endsWith("prod/files/$fileName"))
    }

    /**
     * Depth-first search for the first RecyclerView under a view; a view that is neither a list
     * nor a group throws on the cast, runCatching turns that branch into null, and first() throws
     * only when no list exists anywhere below.
     */
    private fun recyclerIn(view: View): RecyclerView {
        if (view is RecyclerView) return view
        val group = view as android.view.ViewGroup
        return (0 until group.childCount).mapNotNull { runCatching { recyclerIn(group.getChildAt(it)) }.getOrNull() }.first()
    }
}
