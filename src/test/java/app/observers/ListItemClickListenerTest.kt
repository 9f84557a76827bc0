/*
 * Builds a three-option radio adapter with the first option preselected. It checks that one row
 * click both moves the selection and reports the position to the adapter's listener.
 */
package app.observers

import android.view.View
import app.listener.ItemSelectionListener
import com.velnetia.kca.model.form.FeedbackFormFieldMultiSelectValues
import feedbackform.RadioOptionAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feedback form's radio options (RadioOptionAdapter rows click through ListItemClickListener kind 1). */
@RunWith(RobolectricTestRunner::class)
class ListItemClickListenerTest {

    @Test
    fun aRadioRowClickSelectsOnlyThatOptionAndReportsItsPosition() {
        val picked = ArrayList<Int>()
        // Collects every position the adapter reports, so a second report would show up as an
        // extra entry.
        val adapter = RadioOptionAdapter(object : ItemSelectionListener {
            override fun onItemSelected(item: Int) { picked.add(item) }
        })
        adapter.items.addAll(listOf(
            FeedbackFormFieldMultiSelectValues("Good", "1", isSelected = true),
            FeedbackFormFieldMultiSelectValues("Fair", "2"),
            FeedbackFormFieldMultiSelectValues("Poor", "3")))

        // Any view will do for the click, so this one is built on the application context.
        ListItemClickListener(adapter, 2, 1).onClick(View(RuntimeEnvironment.getApplication()))

        // Before the click the flags read true, false, false; after it, only the third option, at
        // index 2, is selected.
        assertEquals(listOf(false, false, true), adapter.items.map { it.isSelected })
        assertEquals(listOf(2), picked)
    }
}
