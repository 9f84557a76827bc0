/*
 * Drives the background location path end to end under Robolectric: employee 101 signs in and
 * checks in online at a client, and the test waits for the location notification before feeding
 * GPS fixes through Device.location. The main looper is advanced by hand before each fix so the
 * app's timers fire. The stored rows are then read from the location DAO on an IO thread. Setup
 * starts the backend before the device, and teardown stops the location service and runs due work
 * before the backend goes down.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.database.repository.location.LocationTrackingRepository
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest {
    /**
     * Assigned in start() and stopped in stop(); JUnit builds a fresh instance for each test, so
     * every test gets its own backend.
     */
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() {
        // The service is stopped first, and the work still due runs while the backend is up, so
        // nothing is left calling a server that is gone.
        LocationUpdateService.stopLocationUpdateService2(CAttendanceApplication.context)
        Device.runDueWork()
        backend.stop()
    }

    @Test
    fun checkedInTheServiceStoresTheFixesThatMoved() {
        val app = CAttendanceApplication.getInstance()
        // Granted before the check-in, which is the step that starts the location work.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        SignedIn.as101()
        // The device fix is put at the client's own coordinates, so the check-in happens on the
        // spot.
        Device.location(18.4866, 73.8654)
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        CheckInOutUtils.performUserCheckIn(app, location = client, transactionWay = "ONLINE::MANUAL")
        Journey.waitUntil { UserSession.isUserCheckedIn(app) }
        // Today's status is read back 15 s after the check-in; a check-in made in the app starts the location work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs due work on each poll and stops once notification 204 is posted, which the test
        // takes as the service running in the foreground.
        Journey.waitUntil { Device.runDueWork(); shadowOf(notifications).getNotification(204) != null }

        // One fix every 11 s, as the fused client delivers them (10 s interval).
        for (latitude in listOf(18.4870 /* 45 m on: under the 100 m step */, 18.4900, 18.4950)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
            Device.location(latitude, 73.8654)
        }
        // Only the two far fixes are required; containsAll still passes if other rows are stored
        // as well.
        Journey.waitUntil {
            SignedIn.onIo { LocationTrackingRepository.locationDao.getItems(101) }.map { it.latitude }.containsAll(listOf(18.4900, 18.4950))
        }
        // The first fix must have been dropped, even though the two later ones were stored.
        assertTrue(SignedIn.onIo { LocationTrackingRepository.locationDao.getItems(101) }.none { it.latitude == 18.4870 })
    }
}
