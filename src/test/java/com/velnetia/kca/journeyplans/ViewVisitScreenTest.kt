/*
 * Opens a visit the way the app does, from the day's map screen, and checks the visit screen. It
 * covers the title and time, the slider starting check-in with the visit, the check-in and
 * check-out records with their labels, the directions link, and deletion through the header's
 * action sheet. All three tests share openFirstVisit, which starts the map for a day, waits for
 * its list, lays it out, taps the first card and builds the visit activity from the intent the map
 * started. Setup adds the maps module and location permissions to the backend, device and sign-in.
 */
package com.velnetia.kca.journeyplans

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DeleteVisitDialogBinding
import app.binding.ItemMapVisitPlanBinding
import app.binding.VisitViewBinding
import app.ui.adapter.BindingViewHolder
import com.google.android.gms.maps.StandInMapsModule
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.view.journeyplans.ViewVisitActivity
import com.velnetia.kca.view.journeyplans.VisitActionDialogFragment
import com.velnetia.kca.widget.SlidingButton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * A visit opened from the day's map — its details and attendance, the check-in slider opening the
 * check-in screen with the visit, and deleting it from the header's actions.
 */
@RunWith(RobolectricTestRunner::class)
class ViewVisitScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        // Installed before any map screen is built in the tests.
        StandInMapsModule.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /** The day's map, then a tap on the first visit of its list: the visit screen the app starts. */
    private fun openFirstVisit(day: Calendar = Calendar.getInstance()): ViewVisitActivity {
        // The day goes in as a serialized Calendar under bundle_calendar. It defaults to today,
        // and one test passes tomorrow to reach another day's plan.
        val intent = Intent(app, MapPlanVisitsActivity::class.java).putExtras(Bundle().apply {
            putBoolean("action_by", false)
            putSerializable("bundle_calendar", day)
        })
        val controller = Robolectric.buildActivity(MapPlanVisitsActivity::class.java, intent)
        Journey.visual(controller.get())
        val map = controller.setup().get()
        // The visits arrive after setup, so the list is laid out only once the adapter has rows.
        Journey.waitUntil { map.mAdapter.itemCount > 0 }
        val list = map.findViewById<RecyclerView>(R.id.rc_map_visits)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0) as BindingViewHolder
        (row.binding as ItemMapVisitPlanBinding).visitCard.performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(ViewVisitActivity::class.java.name, next.component!!.className)
        // Robolectric records started activities without launching them, so the visit screen is
        // built from the captured intent with the extras the map put in.
        val visit = Robolectric.buildActivity(ViewVisitActivity::class.java, next)
        Journey.visual(visit.get())
        return visit.setup().get()
    }

    /**
     * A full slide: down near the left edge, a move to the button's full width, and up there, with
     * event times 10 ms apart.
     */
    private fun slide(button: SlidingButton) {
        // All three events share this downTime because they form one gesture.
        val t = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, button.width.toFloat(), 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, button.width.toFloat(), 1f, 0))
    }

    @Test
    fun theVisitIsShownAndTheSliderOpensCheckIn() {
        val activity = openFirstVisit()
        val binding = activity.mBinding as VisitViewBinding
        // The title appears once the visit has loaded, so the assertions after it run against
        // loaded data.
        Journey.waitUntil { binding.titleText.text.toString() == "Acme Traders" }
        assertEquals("10:00 AM", binding.dateText.text.toString())
        // The first card was tapped, so the index is 0.
        assertEquals(0, activity.viewModel.visitIndex)

        slide(binding.slideButtonFirst)
        val checkIn = shadowOf(app).nextStartedActivity
        assertEquals(CheckInActivity::class.java.name, checkIn.component!!.className)
        assertEquals(901L, checkIn.extras!!.getParcelable<Visit>("bundle_visit")!!.visitId)
    }

    /** Visit 901's check-in and check-out (types 1 and 0) are listed under their labels; directions go to its location. */
    @Test
    fun theVisitsRecordsAreLabelledAndDirectionsGoToIt() {
        // The records are timed two minutes and one minute before the start of tomorrow, which
        // puts them late today, the day openFirstVisit opens by default.
        val end = TimeManager.getNextDayCalendarWithStartOfDay().timeInMillis
        val records = JsonArray()
        // Type 1 comes first in time, and it is the row expected to read Check In at position 0.
        for ((type, time) in listOf(1 to end - 120_000, 0 to end - 60_000)) records.add(JsonObject().apply {
            addProperty("empId", "101"); addProperty("transactionType", type); addProperty("timeStamp", time)
            addProperty("checkInLocationId", 3); addProperty("taskId", 901); addProperty("tnxSource", 2)
        })
        // Uploaded through the app's own service and awaited with blockingFirst, so the records
        // exist before the screen loads.
        CAApiService.create(false, false).uploadTransaction(records).blockingFirst()
        val activity = openFirstVisit()
        val binding = activity.mBinding as VisitViewBinding
        Journey.waitUntil { activity.visitTransactionsAdapter.itemCount == 2 }
        val list = binding.recyclerView
        // Collects the text of every TextView under a view, depth first, so a row's labels can be
        // checked without knowing its layout. A null view gives an empty list.
        fun texts(v: View?): List<String> = if (v is TextView) listOf(v.text.toString()) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        // A lambda, so each call lays the list out again and reads rows 0 and 1 afresh. A row that
        // is not laid out yet reads as an empty list.
        val rows = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0..1).map { texts(list.findViewHolderForAdapterPosition(it)?.itemView) }
        }
        // Waits until both rows carry a label starting with Check, since the labels can bind after
        // the rows exist.
        Journey.waitUntil { rows().all { row -> row.any { it.startsWith("Check") } } }
        assertTrue(rows()[0].contains("Check In") && rows()[1].contains("Check Out"))

        // The directions button uses the visit's check-in location, so the click waits until it is
        // loaded.
        Journey.waitUntil { activity.visit?.checkInLocation != null }
        binding.secondImageButton.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        Journey.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // A navigation URI whose query is the location's latitude and longitude.
        assertEquals("google.navigation:q=18.4866,73.8654", shadowOf(app).nextStartedActivity.data.toString())
    }

    // Tomorrow's visit 911 was added by Eli himself, so he may act on it (the header's actions show).
    @Test
    fun theVisitIsDeletedFromTheHeaderActions() {
        // A copy of now moved forward one day.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val activity = openFirstVisit(tomorrow)
        val binding = activity.mBinding as VisitViewBinding
        // Waits for the more button to show before tapping it.
        Journey.waitUntil { binding.headerBinding.moreButton.visibility == View.VISIBLE }
        binding.headerBinding.moreButton.performClick()
        Journey.waitUntil { activity.supportFragmentManager.findFragmentByTag("VisitActionsLinkFragment") != null }
        // The sheet is found by its tag. Its view is waited for because the delete dialog's
        // binding is read from it.
        val sheet = activity.supportFragmentManager.findFragmentByTag("VisitActionsLinkFragment") as VisitActionDialogFragment
        Journey.waitUntil { sheet.view != null }
        (androidx.databinding.DataBindingUtil.getBinding<DeleteVisitDialogBinding>(sheet.requireView()))!!.confirmButton.performClick()

        Journey.waitUntil { activity.isFinishing }
        // The same dd/MM/yyyy date is passed as both bounds, so the query covers that single day.
        val day = TimeManager.getDisplayDate(tomorrow.timeInMillis, "dd/MM/yyyy")
        val plan = runBlocking { CAApiService.create(false, false).getPlanByEmpIdAndDate(101, false, day, day) }.body()!!.response!!
        // The plan for the day is still returned but with no visits, so the delete removed the
        // visit and not the plan.
        assertEquals(emptyList<Long>(), plan.single().visitList!!.map { it.visitId })
        assertTrue(activity.isFinishing)
    }

    /**
     * Forwards rc_map_visits from the app's R class so R.id.rc_map_visits resolves inside this
     * test package.
     */
    private object R { object id { val rc_map_visits = com.velnetia.kca.R.id.rc_map_visits } }
}
