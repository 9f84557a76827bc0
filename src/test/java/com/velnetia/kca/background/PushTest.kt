/*
 * Feeds Firebase messages straight into an AppFirebaseMessagingService built by Robolectric, then
 * reads back what the notification manager shadow recorded. The message's "payload" data entry
 * holds JSON. For a Leave Action, its leaveRequestId must come out as the leave_id extra of the
 * intent that the notification's content PendingIntent would start. onNewToken is checked by
 * waiting until the new token is stored under device_token.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import android.app.NotificationManager
import android.content.Context
import com.velnetia.kca.firebase.fcm.AppFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.leave.LeaveDetailsActivity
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
class PushTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun pushBecomesItsNotificationAndNewTokenIsSent() {
        SignedIn.as101()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("host@fcm")
            .addData("payload", """{"title":"Leave approved","body":"Your leave was approved","type":"Leave Action","leaveRequestId":7}""").build())

        val manager = CAttendanceApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the push posted no notification or more than one.
        val posted = shadowOf(manager).allNotifications.single()
        // The last intent saved in the PendingIntent shadow is the one a tap on the notification
        // would launch.
        val opens = shadowOf(posted.contentIntent).savedIntents.last()
        assertEquals(LeaveDetailsActivity::class.java.name, opens.component?.className)
        assertEquals(7, opens.getIntExtra("leave_id", 0))

        service.onNewToken("token-2")
        // Polled rather than read once, so the test still passes if the token is stored after
        // onNewToken returns.
        Journey.waitUntil { PreferenceUtils.getInstance(CAttendanceApplication.context).getString("device_token") == "token-2" }
    }

    @Test
    fun twoLeavePushesEachOpenTheirOwnLeave() {
        SignedIn.as101()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // Two pushes with ids 7 and 8, sent back to back to the same service.
        for (id in 7..8) service.onMessageReceived(RemoteMessage.Builder("host@fcm")
            .addData("payload", """{"title":"Leave approved","body":"Leave $id","type":"Leave Action","leaveRequestId":$id}""").build())

        val manager = CAttendanceApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Comparing as a set ignores the order of posting, but it fails unless each notification
        // keeps its own id, 7 and 8.
        val opens = shadowOf(manager).allNotifications.map { shadowOf(it.contentIntent).savedIntents.last().getIntExtra("leave_id", 0) }
        assertEquals(setOf(7, 8), opens.toSet())
    }
}
