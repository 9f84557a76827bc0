/*
 * Drives the add-location flow end to end under Robolectric. Before each test it starts the
 * backend and device hosts, installs the maps module, grants location permission and signs in.
 * After each test it stops the backend and clears the kca.backend system property. The test opens
 * AddLocationActivity with the other-location extra and takes the MapFragment as the nav host's
 * primary fragment. It types a query, waits for suggestions and taps the first row so a place id
 * is set, then saves to reach the details destination. There it fills the reference and submits,
 * and checks that the saved page is added by tag and carries the reference as its title argument.
 */
package com.velnetia.kca.profile

import android.Manifest
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.binding.LocationDetailsFragmentBinding
import com.google.android.gms.maps.StandInMapsModule
import com.velnetia.kca.R
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.view.addlocation.AddLocationActivity
import com.velnetia.kca.view.addlocation.LocationIDetailsFragment
import com.velnetia.kca.view.addlocation.LocationSavedFragment
import com.velnetia.kca.view.addlocation.MapFragment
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

/**
 * Adding a location through the navigation graph — the search offers places (Places stand-in over the
 * Geocoding API), the picked place is fetched and geocoded, and the details page opens.
 */
@RunWith(RobolectricTestRunner::class)
class AddLocationFlowTest {
    private lateinit var backend: StandInBackend
    /**
     * Read through RuntimeEnvironment on every access, so each test sees the application
     * Robolectric created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        StandInMapsModule.install(app)
        // Registers Picasso's content provider so Picasso can obtain its context while the screens
        // load images in the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        // Removes the kca.backend property so it does not carry over into the next test run in the
        // same JVM.
        System.clearProperty("kca.backend")
    }

    @Test
    fun searchedPlaceOpensTheDetails() {
        // The device location is set before the activity is built, so anything read during
        // start-up already sees this fix.
        Device.location(18.5304, 73.847)
        val intent = Intent(app, AddLocationActivity::class.java).putExtra("coming_from_other_location_click", true)
        val controller = Robolectric.buildActivity(AddLocationActivity::class.java, intent)
        // Journey.visual gets the activity from controller.get() before setup() drives the
        // lifecycle, so it acts on the activity before creation.
        Journey.visual(controller.get())
        val activity = controller.setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostAddLocationFragment) as NavHostFragment
        // The cast only holds while the graph's start destination is MapFragment; the primary
        // navigation fragment of the host's child manager is the current destination.
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment

        map.binding.nameEdit.setText("Market Yard")
        // Suggestions arrive asynchronously, so the test polls; the title check below needs at
        // least one result to index.
        Journey.waitUntil { map.searchAdapter.suggestions.isNotEmpty() }
        assertEquals("44 Market Yard", map.searchAdapter.suggestions[0].locationTitle)
        // A filled adapter does not mean rows are laid out; the click needs an actual child view
        // in the RecyclerView.
        Journey.waitUntil { map.binding.recyclerView.childCount > 0 }
        map.binding.recyclerView.getChildAt(0).performClick()
        // A non-empty place id shows that the row click recorded the chosen place before the save.
        assertTrue(map.placeId.isNotEmpty())

        map.binding.saveNeuButton.performClick()
        Journey.waitUntil { host.navController.currentDestination?.id == R.id.LocationDetailsFragment }
        val details = host.childFragmentManager.primaryNavigationFragment as LocationIDetailsFragment
        assertEquals(true, details.comingFromOtherLocation)

        // The details' submit shows the saved page under the reference given; the details page stays.
        val form = DataBindingUtil.findBinding<LocationDetailsFragmentBinding>(details.requireView())!!
        form.etReference.setText("Acme gate")
        form.saveButton.performClick()
        // Polls by tag in the host's child manager; the cast on the next line relies on the tagged
        // fragment being a LocationSavedFragment.
        Journey.waitUntil { host.childFragmentManager.findFragmentByTag("LocationSavedFragment") != null }
        val saved = host.childFragmentManager.findFragmentByTag("LocationSavedFragment") as LocationSavedFragment
        assertEquals("Acme gate", saved.requireArguments().getString("add_edit_location_title"))
        assertEquals(R.id.LocationDetailsFragment, host.navController.currentDestination?.id)
    }
}
