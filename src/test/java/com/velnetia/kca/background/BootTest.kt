/*
 * Checks that a boot broadcast restores the repeating location alarm for a user who is checked in
 * with auto check-out on. The alarm is confirmed absent before the broadcast, so the boot path is
 * what sets it.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.receiver.LocationGetterAlarmReceiver
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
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

@RunWith(RobolectricTestRunner::class)
class BootTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun afterBootACheckedInUserGetsTheAutoCheckOutAlarmBack() {
        val app = CAttendanceApplication.getInstance()
        SignedIn.as101(mapOf("allowAutoCheckOutEnable" to true))
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        // Goes through the app's own check-in path rather than a direct upload.
        CheckInOutUtils.performUserCheckIn(app, location = client, transactionWay = "ONLINE::MANUAL")
        // Check-in completes asynchronously, so the session flag is polled until it is set.
        Journey.waitUntil { UserSession.isUserCheckedIn(app) }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertNull(alarms.peekNextScheduledAlarm())

        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        Journey.waitUntil { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The alarm must repeat every 5 minutes (300,000 ms) and be aimed at
        // LocationGetterAlarmReceiver.
        assertEquals(300_000L, alarm.interval)
        assertEquals(LocationGetterAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }
}
