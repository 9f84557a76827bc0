/*
 * Exercises ProfileActivity's three tabs against the backend, with the same per-test setup and
 * teardown as the other screen tests. open() hands the uncreated activity to Journey.visual, then
 * runs the lifecycle and returns it. The tests poll the view model's LiveData and the pager
 * adapter's fragment list, and click header views to switch tabs. They read results from the
 * started-intent queue, the latest dialog and the list adapter. Each assertion first waits on the
 * state it reads, because loads finish asynchronously.
 */
package com.velnetia.kca.profile

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.StandInMapsModule
import com.velnetia.kca.R
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.profile.MyLocationsFragment
import com.velnetia.kca.view.profile.ProfileActivity
import com.velnetia.kca.view.profile.ProfileFragment
import com.velnetia.kca.view.profile.RosterViewFragment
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

/**
 * From the profile screen (the dashboard's PROFILE tile opens it): the profile page with the home
 * location row (v2 locations), the roster tab (the month's shifts, a day's shift on tap) and the my-locations tab
 * (v3 locations).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        StandInMapsModule.install(app)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /**
     * Returns the set-up activity; callers must still wait for data, since network results land
     * after setup() returns.
     */
    private fun open(): ProfileActivity {
        val controller = Robolectric.buildActivity(ProfileActivity::class.java)
        Journey.visual(controller.get())
        return controller.setup().get()
    }

    @Test
    fun profilePageAsksForAHomeLocation() {
        val activity = open()
        // The employee's check-in locations arrive (v2); the employee has no home location yet.
        Journey.waitUntil { activity.viewModel.checkInLocations.value != null }
        // The !! relies on the wait above; any() with a safe call also tolerates null entries in
        // the list.
        assertTrue(activity.viewModel.checkInLocations.value!!.any { it?.locationName == "Acme Traders" })
        assertEquals(null, activity.viewModel.homeLocation.value)
        val pages = activity.mViewPageStateAdapter.fragments
        // Fixes the tab order as profile, roster, my locations; the indexes used in the other
        // tests depend on this order.
        assertEquals(listOf(ProfileFragment::class.java, RosterViewFragment::class.java, MyLocationsFragment::class.java), pages.map { it.javaClass })

        // The home row's button leads to the add-location screen for the home.
        val profile = pages[0] as ProfileFragment
        // binding is nullable on the fragment, so the test waits until the view has been bound
        // before touching it.
        Journey.waitUntil { profile.binding != null }
        // The phone row (tv_mobile) shows the employee's number.
        assertEquals("+919876500101", profile.requireView().findViewById<TextView>(R.id.tv_mobile).text.toString())
        // Whatever its id suggests, this is the button that starts the add-location screen, as the
        // asserts on the started intent check.
        profile.binding!!.closeButton.performClick()
        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity below can
        // still take it.
        Journey.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AddNewLocationActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_for_home_location", false))
        // With a default of 0 in getLongExtra, a missing extra fails this assert rather than
        // passing by chance.
        assertEquals(-100L, next.getLongExtra("locationId", 0))
    }

    @Test
    fun rosterTabShowsTheMonthsShifts() {
        val activity = open()
        // The header views act as tab switches: phoneText moves the pager to index 1, the roster
        // page.
        activity.binding!!.phoneText.performClick()
        Journey.waitUntil { activity.binding!!.pager.currentItem == 1 }
        val roster = activity.mViewPageStateAdapter.fragments[1] as RosterViewFragment
        // Waits for the calendar's rosterList to be non-null as well as the view, since both are
        // read right after.
        Journey.waitUntil { roster.view != null && roster.binding.calendarView.rosterList != null }
        val days = roster.binding.calendarView.rosterList!!
        assertTrue(days.isNotEmpty())
        // A working day's cell opens its shift.
        val index = days.indexOfFirst { !it.weekOff && !it.shiftList.isNullOrEmpty() }
        // Scans the tags dayOfTheMonthLayout0 through dayOfTheMonthLayout41 and keeps the cell
        // whose R.id.date_index tag equals the chosen index; first throws when no cell matches.
        val cell = (0 until 42).map { roster.binding.calendarView.rootView.findViewWithTag<ViewGroup>("dayOfTheMonthLayout$it") }
            .first { it?.getTag(R.id.date_index) == index }
        cell.performClick()
        // The test reads the latest dialog straight after the click without waiting, so it relies
        // on the click showing the dialog synchronously.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        val name = dialog.findViewById<TextView>(R.id.tv_shift_name)
        // The dialog's shift name must equal the first shift in that day's list.
        assertEquals(days[index].shiftList!![0].shiftName, name.text.toString())
        // Back on the profile tab, the header reads the profile's title again.
        activity.binding!!.emailText.performClick()
        // The header title lives on the view model's adapter, so the check reads it there rather
        // than from a view.
        assertEquals(activity.getString(R.string.profile), activity.viewModel.adapter.title.get())
    }

    @Test
    fun myLocationsTabListsTheLocations() {
        val activity = open()
        // nameText switches to the locations tab, whose position comes from
        // viewModel.locationsTabIndex rather than a fixed number.
        activity.binding!!.nameText.performClick()
        Journey.waitUntil { activity.binding!!.pager.currentItem == activity.viewModel.locationsTabIndex }
        val page = activity.mViewPageStateAdapter.fragments[activity.viewModel.locationsTabIndex] as MyLocationsFragment
        // The page loads v3 into the cache, which the list then shows.
        Journey.waitUntil { page.isAdded && page.view != null }
        Journey.waitUntil { page.adapter.items.isNotEmpty() }
        assertTrue(page.adapter.items.any { it?.locationName == "Metro Mart" })
        // Items can reach the adapter before rows are laid out, so the visibility check waits for
        // a child first.
        Journey.waitUntil { page.binding!!.recyclerView.childCount > 0 }
        assertEquals(View.VISIBLE, page.binding!!.recyclerView.visibility)
    }
}
