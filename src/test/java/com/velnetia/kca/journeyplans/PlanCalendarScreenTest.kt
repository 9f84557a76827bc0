/*
 * Drives the plan calendar activity against a backend started before each test, with the device
 * set up and a user signed in, in that order. After each test the backend is stopped and
 * kca.backend is cleared. calendarOf waits for the calendar fragment's view. statusOf finds a
 * day's status text through the grid's tag numbering. The test reads today's count, checks that
 * the forward paging button is off, and taps today's cell to see the map screen start with plan
 * 900.
 */
package com.velnetia.kca.journeyplans

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.view.journeyplans.AlvaRioActivity
import com.velnetia.kca.view.journeyplans.AlvaRioCalendarFragment
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.widget.JourneyCalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.util.Calendar

/**
 * The plan calendar — the month's days with their done/total visits, paging bounded by the joining date and
 * the current month, and a day opening its map.
 */
@RunWith(RobolectricTestRunner::class)
class PlanCalendarScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        // Cleared after stopping the backend so the value does not carry over to later tests in
        // the process.
        System.clearProperty("kca.backend")
    }

    private fun calendarOf(activity: FragmentActivity): AlvaRioCalendarFragment {
        // Waits until the fragment both exists and has a view, because callers read its binding
        // straight after.
        Journey.waitUntil { activity.supportFragmentManager.fragments.any { it is AlvaRioCalendarFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is AlvaRioCalendarFragment } as AlvaRioCalendarFragment
    }

    /** The status text under a day of the shown month. */
    private fun statusOf(view: JourneyCalendarView, day: Int): TextView {
        // A copy, so setting the day to 1 leaves the calendar view's own date untouched.
        val first = (view.calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Counts the grid cells before day 1, so a day's tag index is day plus offset. With Sunday
        // first, a month starting on a Wednesday (DAY_OF_WEEK 4) gives 3. With Monday first it
        // gives (4 + 5) % 7 = 2, and a Sunday start (1) gives (1 + 5) % 7 = 6.
        val offset = if (first.firstDayOfWeek == Calendar.SUNDAY) first.get(Calendar.DAY_OF_WEEK) - 1
            else (first.get(Calendar.DAY_OF_WEEK) + 5) % 7
        return view.rootView.findViewWithTag("dateOfTheMonthStatus" + (day + offset))
    }

    @Test
    fun theMonthShowsEachDaysVisitsAndADayOpensItsMap() {
        val controller = Robolectric.buildActivity(AlvaRioActivity::class.java, Intent(app, AlvaRioActivity::class.java))
        Journey.visual(controller.get())
        val activity = controller.setup().get()
        val fragment = calendarOf(activity)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // Waits on the text rather than asserting at once, because the day's visits fill in after
        // setup.
        Journey.waitUntil { statusOf(fragment.binding.calendarView, today).text.toString() == "0/2" }
        assertEquals(View.VISIBLE, statusOf(fragment.binding.calendarView, today).visibility)
        // The current month is the last one that can be paged to.
        assertFalse(fragment.binding.monthHeader.secondButton.isEnabled)

        // The day cell's tag shares its index with the status tag, so the index is taken from that
        // tag instead of recomputing the offset.
        val cell = fragment.binding.calendarView.rootView.findViewWithTag<View>(
            "dayOfTheMonthLayout" + (statusOf(fragment.binding.calendarView, today).tag as String).removePrefix("dateOfTheMonthStatus"))
        cell.performClick()
        // nextStartedActivity removes the intent from Robolectric's queue, so it can be read only
        // once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MapPlanVisitsActivity::class.java.name, next.component!!.className)
        assertEquals(900L, next.extras!!.getParcelable<AlvaRio>("bundle_plan")!!.id)
    }
}
