/*
 * Tests auto check-out end to end against the backend and device started before each test. The
 * user checks in online, then today's status is read so the repeating alarm is set. The device
 * then moves away, the alarm fires, and the test waits for the checked-in flag to clear.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.receiver.LocationGetterAlarmReceiver
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import org.junit.After
import org.junit.Assert.assertEquals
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
class AutoCheckOutTest {
    private lateinit var backend: StandInBackend

    /**
     * The backend and device are started before each test, and the backend is stopped after it.
     */
    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun theAlarmChecksOutAUserWhoLeftTheCheckInRange() {
        val app = CAttendanceApplication.getInstance()
        // Granted up front, because the test never answers a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        SignedIn.as101(mapOf("allowAutoCheckOutEnable" to true, "isOfflineAttendanceAllowed" to false))
        Device.location(18.4866, 73.8654)
        // Checked in at a client's this morning; today's status is read back (app start, dashboard): with auto
        // check-out on and no precise tracking, the 5-minute alarm is set.
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        // blockingFirst waits until the check-in upload returns, before today's status is read
        // back.
        CAApiService.getDefaultService().uploadTransaction(
            CheckInOutUtils.getCheckInTransactionRequest(app, client, transactionWay = "ONLINE::MANUAL")).blockingFirst()
        CheckInOutUtils.getCheckInOutDetailsForToday(app)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Waits for the alarm, which need not exist yet when the status call returns.
        Journey.waitUntil { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()!!
        // A repeat interval of 300,000 ms is 5 minutes. The PendingIntent's intent must target the
        // location receiver.
        assertEquals(300_000L, alarm.interval)
        assertEquals(LocationGetterAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)

        // 1.1 km away when the alarm fires 5 minutes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        Device.location(18.4966, 73.8654)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        // Sending the alarm's PendingIntent delivers the receiver's broadcast, as the alarm itself
        // would.
        alarm.operation!!.send()
        // Each poll runs the device's due work before checking the session again, until the user
        // is no longer checked in.
        Journey.waitUntil { Device.runDueWork(); !UserSession.isUserCheckedIn(app) }
    }
}
