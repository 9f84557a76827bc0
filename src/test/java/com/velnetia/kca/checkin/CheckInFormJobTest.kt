/*
 * Checks in at a client whose category carries a form, answers that form, and follows the answer
 * to the server and back into the day details screen. answerCheckInForm is shared. It waits for
 * the form to be started for a result and runs it. It can first tap OK with nothing chosen to see
 * the refusal toast, then picks the first outcome and confirms. The test waits for the checked-in
 * state only after the form is answered.
 */
package com.velnetia.kca.checkin

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.LabelPairBinding
import app.binding.PageLayoutBinding
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.view.form.FeedbackFormActivity
import com.velnetia.kca.view.form.ViewFeedbackFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.util.Date

/**
 * At a client site (its category has check-in form 1) proceed opens the form by type
 * (formtable/getbyformtype); an empty OK is refused, and the answers go to the backend with the check-in
 * and show in today's day details › the check-in row's Form.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckInFormJobTest : SignedInHost() {

    @Test
    fun checkInAtAClientSiteFillsItsForm() {
        val (activity, binding) = CheckInHost.openCheckIn(lat = 18.5680, lng = 73.9144) // at Metro Mart
        // The photo and location are both set before the proceed tap.
        CheckInHost.takePhoto(activity, binding)
        CheckInHost.pickFirstLocation(binding)
        binding.checkOutButton.performClick()
        answerCheckInForm(activity, emptyFirst = true)
        assertTrue("checked in", CheckInHost.waitFor { UserSession.isUserCheckedIn(activity) })
        // The answer text in the server's transaction for KCA-101 shows it was sent with the
        // check-in.
        assertTrue(CheckInHost.get("employee-transaction/KCA-101").contains("Order placed"))
        // Opens today's details, where the new check-in row should appear.
        val details = CheckInHost.openDetails(Date())
        val rows = details.mBinding.rvAttendanceCheckInDetails
        // Waits until the adapter has at least one row before laying out the list.
        assertTrue("check-in row", CheckInHost.waitFor { (rows.adapter?.itemCount ?: 0) > 0 })
        CheckInHost.layOut(rows)
        ((rows.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding as PageLayoutBinding).iconLeft.performClick()
        // The viewer is built from the intent that the icon tap started, so it shows the saved
        // form.
        val viewer = Robolectric.buildActivity(ViewFeedbackFormActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        // The second label of the first row in the viewer holds the chosen answer.
        assertEquals("Order placed", DataBindingUtil.getBinding<LabelPairBinding>(viewer.binding.formContainer.getChildAt(0))!!.labelTwo.text.toString())
    }
}

/** The check-in form that [caller] opened: [emptyFirst] OK on no answer is refused; then "Order placed" and OK. */
fun answerCheckInForm(caller: Activity, emptyFirst: Boolean = false) {
    // A longer wait than the default for the form screen to be started for a result.
    assertTrue("form opened", CheckInHost.waitFor(20) { shadowOf(caller).peekNextStartedActivityForResult() != null })
    CheckInHost.runForResult(caller) {
        val form = it as FeedbackFormActivity
        // The form is ready to use once its single radio group pair has been built.
        assertTrue(CheckInHost.waitFor { form.radioGroupPairs.size == 1 })
        if (emptyFirst) {
            form.findViewById<View>(R.id.btn_ok).performClick()
            assertEquals("Please Select Outcome", ShadowToast.getTextOfLatestToast())
        }
        // The first option of that pair is chosen; the test above expects it to read Order placed.
        val options = form.radioGroupPairs[0].second.recyclerView
        CheckInHost.layOut(options)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // OK now has an outcome selected, so the form is accepted and returns to the caller.
        form.findViewById<View>(R.id.btn_ok).performClick()
    }
}
