package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.view.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class DashboardGeofenceTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun theDashboardRegistersTheCheckInPlacesSoBeingAtOneAsksToCheckIn() {
        val app = CAttendanceApplication.getInstance()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        SignedIn.as101()
        // Opening the dashboard asks for the check-in locations and registers their geofences.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        Journey.waitUntil { dashboard.viewModel.featureFlagsChanged.value == true }
        SignedIn.as101(mapOf("allowAutoCheckInEnable" to true))   // over the profile the dashboard loaded
        Device.location(18.4867, 73.8654)   // at Acme Traders, not checked in: enter, then dwell
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        Journey.waitUntil { notifications.getNotification(200) != null }
        assertEquals("Approve", notifications.getNotification(200).actions[0].title)
    }
}
