/*
 * Opens the feedback form for form 1 and the "CHECKINLOCATION_OUT" key, waits until the backend's
 * form definition has been turned into one radio group and one text field, and checks the form's
 * validation and its result. Pressing OK with the required choice empty shows a toast and keeps
 * the activity open; once an option is picked and a note typed, OK finishes the activity with
 * RESULT_OK and the filled form as JSON in the "bundle_feedback_form" extra.
 */
package com.velnetia.kca.view.form

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import android.app.Activity
import android.view.View
import com.velnetia.kca.R
import com.velnetia.kca.view.request.RequestsTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend

/** Job 8: the form's fields are built by type, checked, and the filled form goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun aRequiredChoiceIsCheckedAndTheFilledFormReturned() {
        val intent = FeedbackFormActivity.newIntent(RequestsTestHost.app, 1, "CHECKINLOCATION_OUT", 0)
        val activity = Robolectric.buildActivity(FeedbackFormActivity::class.java, intent).setup().get()
        // Form 1 (formtable/1): a required radio group "Outcome" and a text area "Notes".
        assertTrue(CheckInHost.waitFor { activity.radioGroupPairs.size == 1 && activity.textInputFields.size == 1 })
        assertEquals("Visit feedback", activity.viewModel.uiState.title.get())

        activity.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals("Please Select Outcome", ShadowToast.getTextOfLatestToast())
        // The failed check only toasts; the activity must still be open.
        assertFalse(activity.isFinishing)

        val options = activity.radioGroupPairs[0].second.recyclerView
        // The options list is laid out at full width with unbounded height, so every option has a
        // view holder before the first one is tapped.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        options.layout(0, 0, 1080, options.measuredHeight)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.textInputFields[0].second.inputField.setText("Met the buyer")
        activity.findViewById<View>(R.id.btn_ok).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val json = shadowOf(activity).resultIntent.getStringExtra("bundle_feedback_form")!!
        // Both the picked option's text and the typed note must come back as userInputCam values;
        // json is also the assertion message, so a failure prints the whole result.
        assertTrue(json, json.contains("\"userInputCam\":\"Order placed\"") && json.contains("\"userInputCam\":\"Met the buyer\""))
    }
}
