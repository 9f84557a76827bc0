/*
 * Drives the add-location screen against the backend in three ways. It sets a new home from the
 * device's fix, fills the address from the map centre after a pan, and changes a stored home
 * through the profile screen. Each test gives the device a fix before the screen is built. The
 * home tests read the stored result back through the app's service instead of trusting the screen.
 * Setup adds the maps module, Picasso's provider and location permissions to the backend, device
 * and sign-in.
 */
package com.velnetia.kca.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.StandInMapsModule
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.velnetia.kca.R
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
import com.velnetia.kca.view.profile.ProfileActivity
import com.velnetia.kca.view.profile.ProfileFragment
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
 * The home location set from the map — the map centres on the fix, the address is reverse-geocoded, the
 * home is stored (POST checkinlocation/employee) and the caller is told to reload ("location_updated").
 */
@RunWith(RobolectricTestRunner::class)
class AddHomeLocationTest {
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

    @Test
    fun homeLocationIsStoredAndReported() {
        // Set before the activity is built, so the screen starts from this fix.
        Device.location(18.5304, 73.847)
        // The extras mark this as a home location and pass false for range validation.
        val intent = Intent(app, AddNewLocationActivity::class.java)
            .putExtra("locationId", -100L)
            .putExtra("is_for_home_location", true)
            .putExtra("bundle_validate_location_range", false)
        val controller = Robolectric.buildActivity(AddNewLocationActivity::class.java, intent)
        Journey.visual(controller.get())
        val activity = controller.setup().get()

        // The fix's address is looked up (Mapbox geocoding on the stand-in backend).
        Journey.waitUntil { activity.binding.textFirst.text.isNotBlank() }
        assertTrue(activity.binding.textFirst.text.contains("Tower Road"))

        // The first press moves the form on until the button reads submit. Only the second press,
        // after the name is typed, saves.
        activity.binding.buttonSave.performClick()
        Journey.waitUntil { activity.binding.buttonSave.text == activity.getString(R.string.submit) }
        activity.binding.etLocationName.setText("Flat 4, second floor")
        activity.binding.buttonSave.performClick()

        // The result is set after the save completes, so it is waited for.
        Journey.waitUntil { shadowOf(activity).resultCode == Activity.RESULT_OK }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("location_updated", false))
        // Reads the locations back through the API and checks that the name typed into the form is
        // the home's locationAddress.
        val stored = CAApiService.create(false, false).getCheckInLocations(101, 0.0, 0.0).blockingFirst().response as CheckInLocationResponse
        assertEquals("Flat 4, second floor", stored.homeLocationAddress?.locationAddress)
    }

    /** Another location (the search screen's "add new"): in the form, panning the map fills the address of its centre. */
    @Test
    fun panningTheMapFillsTheAddress() {
        Device.location(18.5304, 73.847)
        val intent = Intent(app, AddNewLocationActivity::class.java).putExtra("bundle_validate_location_range", false)
        val controller = Robolectric.buildActivity(AddNewLocationActivity::class.java, intent)
        Journey.visual(controller.get())
        val activity = controller.setup().get()
        // The screen's current location must be known before the button is pressed.
        Journey.waitUntil { activity.currentLocation != null }
        activity.binding.buttonSave.performClick()
        // No wait here, because the button's text changes right after the click.
        assertEquals(activity.getString(R.string.submit), activity.binding.buttonSave.text)
        // Moves the camera away from the fix, and the address fields are expected to follow the
        // new centre.
        activity.googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(18.4866, 73.8654)))
        Journey.waitUntil { activity.binding.textFourth.text.contains("Market Yard") }
    }

    /** A stored home is changed from the profile's home row: PUT checkinlocation/employee/{id}, and the profile re-reads it. */
    @Test
    fun storedHomeIsUpdatedAndTheProfileShowsIt() {
        // The home is created through the API first so the profile has one to show, and its id is
        // read from the answer.
        val home = JsonObject().apply {
            addProperty("locationName", "Home"); addProperty("locationAddress", "Old flat")
            addProperty("latitude", 18.5304); addProperty("longitude", 73.847)
        }
        val homeId = CAApiService.create(false, false).addHomeLocation(home).blockingFirst().response!!.id.toLong()
        // A fix away from the stored home, so the edit screen's address shows the new place.
        Device.location(18.4866, 73.8654)
        val profileController = Robolectric.buildActivity(ProfileActivity::class.java)
        Journey.visual(profileController.get())
        val profile = profileController.setup().get()
        Journey.waitUntil { profile.viewModel.homeLocation.value != null }
        // The pager's first page is the profile fragment that holds the home row.
        val page = profile.mViewPageStateAdapter.fragments[0] as ProfileFragment
        Journey.waitUntil { page.binding?.textOne?.text?.contains("Old flat") == true }

        page.binding!!.closeButton.performClick()
        Journey.waitUntil { shadowOf(profile).peekNextStartedActivity() != null }
        val next = shadowOf(profile).nextStartedActivity
        // The edit screen is started with the stored home's id under locationId.
        assertEquals(homeId, next.getLongExtra("locationId", 0))
        val controller = Robolectric.buildActivity(AddNewLocationActivity::class.java, next)
        Journey.visual(controller.get())
        val activity = controller.setup().get()
        Journey.waitUntil { activity.binding.textFirst.text.contains("Market Yard") }
        // As in the first test, there are two presses, this time with no wait between them.
        activity.binding.buttonSave.performClick()
        activity.binding.etLocationName.setText("Flat 9, Market Yard")
        activity.binding.buttonSave.performClick()
        Journey.waitUntil { shadowOf(activity).resultCode == Activity.RESULT_OK }

        // Robolectric does not pass results between activities, so the edit screen's result is
        // handed to the profile by hand, and the profile then re-reads the home.
        shadowOf(profile).receiveResult(next, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        Journey.waitUntil { page.binding!!.textOne.text.contains("Flat 9, Market Yard") }
        // The profile keeps the same id, so the update changed the stored home rather than adding
        // another.
        assertEquals(homeId, profile.locationId)
    }
}
