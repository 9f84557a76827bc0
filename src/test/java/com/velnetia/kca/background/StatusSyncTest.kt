/*
 * Checks that an attendance push received while the app is in the background pulls a check-in made
 * elsewhere into this device's session. The test registers itself on the default EventBus and
 * keeps the last AttendanceResult. A posted result marks the sync as done. Teardown reverses
 * setup: it unregisters, stops the location service, runs due work and then stops the backend.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import analytics.AnalyticsLogger
import android.app.NotificationManager
import android.content.Context
import app.model.AttendanceResult
import com.google.firebase.messaging.RemoteMessage
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.firebase.fcm.AppFirebaseMessagingService
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class StatusSyncTest {
    private lateinit var backend: StandInBackend
    /**
     * Written by the EventBus subscriber and read by the wait; it stays null until a result is
     * posted.
     */
    private var result: AttendanceResult? = null

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe fun onEvent(event: AttendanceResult) { result = event }

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()); EventBus.getDefault().register(this) }
    @After fun stop() {
        EventBus.getDefault().unregister(this)
        LocationUpdateService.stopLocationUpdateService2(CAttendanceApplication.context)
        Device.runDueWork()
        backend.stop()
    }

    @Test
    fun attendancePushInBackgroundSyncsTodaysCheckIn() {
        val context = CAttendanceApplication.context
        SignedIn.as101()
        // Checked in at a client's from another device: the server has it, this one does not.
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        // Posts the check-in straight to the API, so only the server knows of it; blockingFirst
        // waits for the response.
        CAApiService.getDefaultService().uploadTransaction(
            CheckInOutUtils.getCheckInTransactionRequest(context, client, transactionWay = "ONLINE::MANUAL")).blockingFirst()
        // Confirms the starting point: the local session is still checked out before the push
        // arrives.
        assertFalse(UserSession.isUserCheckedIn(context))

        // Marks the app as stopped, so the push is handled as it would be in the background.
        AnalyticsLogger.appLifecycleState = "ON_STOP"
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("host@fcm").addData("payload", """{"title":"Attendance Check-In","body":"Checked in at Velnetia HQ"}""").build())
        // Runs due work once before the wait starts polling for the result.
        Device.runDueWork()
        Journey.waitUntil { result != null }

        assertEquals(true, UserSession.isUserCheckedIn(context))
        // The location id 3 from the server's transaction is stored as the string "3".
        assertEquals("3", PreferenceUtils.getInstance(context).getString("check_in_location_id"))
        // Checked in with live tracking allowed: the location service starts in the foreground.
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Polls with due work run on each try, as in the live tracking test, until notification
        // 204 appears.
        Journey.waitUntil { Device.runDueWork(); shadowOf(notifications).getNotification(204) != null }
    }
}
