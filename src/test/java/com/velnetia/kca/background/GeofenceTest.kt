/*
 * Runs a full geofence cycle with auto check-in and check-out on. The user checks in at a place,
 * then leaves it and the test waits for the automatic check-out. The user then returns, and the
 * test expects notification 200 asking to check in, cancels it and checks that it goes away.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.view.checkIn.CheckInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class GeofenceTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun leavingTheCheckInPlaceChecksOutAndComingBackAsksToCheckIn() {
        val app = CAttendanceApplication.getInstance()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        SignedIn.as101(mapOf("allowAutoCheckInEnable" to true, "allowAutoCheckOutEnable" to true, "isOfflineAttendanceAllowed" to false))
        Device.location(18.4866, 73.8654)
        // Checked in at a client's; reading today's status back registers the place's geofence.
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        // The upload is awaited so the server has the check-in before today's status is read.
        CAApiService.getDefaultService().uploadTransaction(
            CheckInOutUtils.getCheckInTransactionRequest(app, client, transactionWay = "ONLINE::MANUAL")).blockingFirst()
        // The wait that follows confirms that the local session reflects the uploaded check-in.
        CheckInOutUtils.getCheckInOutDetailsForToday(app, registerForGeofencing = true)
        Journey.waitUntil { UserSession.isUserCheckedIn(app) }

        val main = shadowOf(Looper.getMainLooper())
        // The main looper's clock is moved on before each location change.
        main.idleFor(Duration.ofSeconds(11))
        Device.location(18.4966, 73.8654)   // 1.1 km away: exit
        // The exit is handled asynchronously, so the session is polled until the check-out lands.
        Journey.waitUntil { !UserSession.isUserCheckedIn(app) }

        main.idleFor(Duration.ofSeconds(11))
        Device.location(18.4867, 73.8654)   // back: enter, then dwell
        main.idleFor(Duration.ofSeconds(2))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val ask = notifications.getNotification(200)
        assertEquals("Approve", ask.actions[0].title)
        // The Approve action's PendingIntent must open CheckInActivity; last() takes the final
        // intent that the pending intent holds.
        assertEquals(CheckInActivity::class.java.name, shadowOf(ask.actions[0].actionIntent).savedIntents.last().component?.className)
        // Once the main looper drains after this send, notification 200 must have been removed.
        ask.actions[1].actionIntent.send()   // Cancel
        main.idle()
        assertNull(notifications.getNotification(200))
    }
}
