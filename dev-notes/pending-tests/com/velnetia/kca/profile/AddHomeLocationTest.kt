package com.velnetia.kca.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.google.android.gms.maps.StandInMapsModule
import com.velnetia.kca.R
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.view.addlocation.AddNewLocationActivity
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
 * J18: the home location set from the map — the map centres on the fix, the address is reverse-geocoded, the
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
        Device.location(18.5304, 73.847)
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

        activity.binding.buttonSave.performClick()
        Journey.waitUntil { activity.binding.buttonSave.text == activity.getString(R.string.submit) }
        activity.binding.etLocationName.setText("Flat 4, second floor")
        activity.binding.buttonSave.performClick()

        Journey.waitUntil { shadowOf(activity).resultCode == Activity.RESULT_OK }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("location_updated", false))
        val stored = CAApiService.create(false, false).getCheckInLocations(101, 0.0, 0.0).blockingFirst().response as CheckInLocationResponse
        assertEquals("Flat 4, second floor", stored.homeLocationAddress?.locationAddress)
    }
}
