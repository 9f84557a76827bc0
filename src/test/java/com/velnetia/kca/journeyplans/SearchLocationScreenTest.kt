/*
 * Checks the search location screen in one test. The list is first filled without a location fix,
 * then reordered once Device.location reports one. The add-new button then opens the add-location
 * screen with the categories, and a tap on a row returns the picked location. Setup starts the
 * backend and device, registers Picasso's content provider and grants the location permissions
 * before signing in. Teardown stops the backend and clears kca.backend.
 */
package com.velnetia.kca.journeyplans

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import app.binding.CheckInLocationBaseBinding
import app.ui.adapter.BindingViewHolder
import com.squareup.picasso.PicassoProvider
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.journeyplans.SearchLocationActivity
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

/** The employee's check-in locations near the device's fix, "add new" with the categories, and a pick. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        // Registers Picasso's provider before any screen that loads row images is built.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    @Test
    fun aLocationNearTheFixIsPickedOrANewOneAdded() {
        val activity = Robolectric.buildActivity(SearchLocationActivity::class.java,
            Intent(app, SearchLocationActivity::class.java).putExtra("bundle_employee_id", 101)).setup().get()
        // Listed (and its rows shown) first without a fix, then, once the fix comes, nearest to it first, and it stays so
        // when both loads' answers are in.
        val list = activity.binding.locationList
        // Lays the list out at a fixed 1080 by 1920, because findViewHolderForAdapterPosition
        // returns null for rows that have not been laid out.
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        // The first, fix-less load must be in before the fix is given, so the order checked next
        // comes from the second load.
        Journey.waitUntil { activity.adapter.locations.isNotEmpty() }
        layout()
        Device.location(18.5679, 73.9143)
        Journey.waitUntil { activity.adapter.locations.firstOrNull()?.locationName == "Metro Mart" && !activity.viewModel.categories.value.isNullOrEmpty() }
        // The condition turns true only after 2000 ms, so the screen keeps running for two more
        // seconds before the first row is checked again.
        val fixed = System.currentTimeMillis()
        Journey.waitUntil { System.currentTimeMillis() - fixed > 2000 }
        assertEquals("Metro Mart", activity.adapter.locations.first().locationName)

        activity.binding.searchButton.performClick()
        // The add screen is started for a result, so its intent is read from the activity's shadow
        // rather than the application's.
        val add = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AddNewLocationActivity::class.java.name, add.component!!.className)
        assertTrue(add.getParcelableArrayListExtra<CheckInLocationResponse.CheckInLocation.CheckInLocationType>("bundle_location_category")!!.isNotEmpty())

        // Laid out again so row 0 is bound to the current first location before its binding is
        // read.
        layout()
        // The row shows the location that a tap on it picks.
        val row = (list.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding as CheckInLocationBaseBinding
        Journey.waitUntil { row.actionView.text.toString() == "Metro Mart" }
        row.rootLayout.performClick()
        // Picking finishes the screen, and its result carries the location under location_data.
        Journey.waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Metro Mart", shadowOf(activity).resultIntent
            .getParcelableExtra<CheckInLocationResponse.CheckInLocation>("location_data")!!.locationName)
    }
}
