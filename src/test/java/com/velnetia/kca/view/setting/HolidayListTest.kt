/*
 * Loads the signed-in employee's holiday calendar and checks the order and month heading of the
 * first item. It then taps row 0 and gathers every text in the dialog that opens. The list is laid
 * out by hand so that row 0 has a view holder to click.
 */
package com.velnetia.kca.view.setting

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velnetia.kca.R
import com.velnetia.kca.view.request.RequestsTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StandInBackend

/** Job 6: the holiday calendar of holiday-calendar/employee/{id}; a tapped day shows its details. */
@RunWith(RobolectricTestRunner::class)
class HolidayListTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun aTappedHolidayShowsItsDetails() {
        val activity = Robolectric.buildActivity(HolidayListActivity::class.java).setup().get()
        assertTrue(CheckInHost.waitFor { activity.mHolidayListAdapter.itemCount > 0 })
        val holidays = activity.mHolidayListAdapter.items
        // Sorted by date; the first holiday of each month starts a month heading.
        assertEquals("New Year's Day", holidays[0].holidayName)
        assertTrue(holidays[0].isMonth)
        // Once items are loaded, the view model must also hide the empty view.
        assertEquals(View.GONE, activity.viewModelLazy.emptyViewVisibility.value)

        val list = activity.mBinding.listView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The dialog is read from Robolectric's latest-dialog record once it reports showing.
        CheckInHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val shown = texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), shown.contains("New Year's Day"))
        // The dialog also shows the app's no string; each assertion prints the gathered texts when
        // it fails.
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.no)))
    }

    /**
     * Gathers the text of every TextView under a view, depth first in child order; views that are
     * neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
