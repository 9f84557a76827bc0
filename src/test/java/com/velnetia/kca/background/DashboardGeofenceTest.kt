/*
 * Signs in a user who is allowed automatic check-in and opens the dashboard. It then answers the
 * dashboard's location requests in order, gives a location fix, and waits for the check-in prompt
 * notification with its Approve action.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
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
    fun anAutoCheckInUserIsAskedForLocationAndTheFixRegistersTheCheckInPlaces() {
        val app = CAttendanceApplication.getInstance()
        Journey.signIn("pia.phone@velnetia.example", "Employee@456")   // automatic check-in allowed
        // setup() takes the activity through create, start, resume and visible.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Once the profile is in, location is asked for (fine, then background); each grant goes on.
        for (permission in listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Waits until the dashboard's latest request includes this permission. The requests
            // come one at a time, so the loop follows their order.
            Journey.waitUntil { shadowOf(dashboard).lastRequestedPermission?.requestedPermissions?.contains(permission) == true }
            val request = shadowOf(dashboard).lastRequestedPermission
            // Permissions are granted in the shadow before the result is delivered, so any
            // permission check made in the result handler already sees them granted.
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            // The grant array has the same length as the requested array, and every entry is
            // PERMISSION_GRANTED.
            dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        shadowOf(Looper.getMainLooper()).idle()   // the location starts (after the settings check)
        Device.location(18.5304, 73.847)   // the fix, at Velnetia HQ, not checked in: the places near it are registered
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polled, because the notification is posted after the fix is handled rather than at once.
        Journey.waitUntil { notifications.getNotification(200) != null }
        assertEquals("Approve", notifications.getNotification(200).actions[0].title)
    }
}
