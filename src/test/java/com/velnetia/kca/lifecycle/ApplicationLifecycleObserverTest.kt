/*
 * Checks that the process-lifecycle observer starts and stops the location service.
 * CheckedInProcess sets up the device and the startup provider, and writes preferences for a
 * check-in at 09:00 with no check-out. Subclasses then set the profile through profile before
 * building a screen. The test here brings a screen to the foreground, runs due work and expects
 * the tracking notification. It then records a check-out, stops the screen and lets the main
 * looper pass the stop delay to see the service stopped.
 */
package com.velnetia.kca.lifecycle

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.startup.InitializationProvider
import com.google.gson.Gson
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.Device
import java.time.Duration

/**
 * Base of the process-lifecycle tests (one a class: the startup provider and the process lifecycle are set up once
 * per process): the device and the process lifecycle the Application observes from its onCreate, and an employee
 * checked in this morning in the app.
 */
abstract class CheckedInProcess {
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val prefs get() = PreferenceUtils.getInstance(app)

    @Before
    fun setUp() {
        Device.start(app)
        // The platform's startup provider (manifest) sets up the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velnetia.kca.androidx-startup")
        // Attendance source 2 with a check-in time and an empty check_out_time set up the
        // checked-in state. A test ends it by writing check_out_time.
        prefs.setInt("last_attendance_source", 2)
        prefs.setString("check_in_time", "09:00")
        prefs.setString("check_out_time", "")
    }

    protected fun profile(json: String) {
        // Replaces the session's profile, and each test passes only the flags it depends on.
        UserSession.profile = Gson().fromJson(json, ProfileResponse::class.java)
    }
}

/**
 * The app coming to the foreground / going to the background: with live tracking the location service is started
 * while the employee is checked in and stopped once checked out.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationLifecycleObserverTest : CheckedInProcess() {

    @Test
    fun comingToTheForegroundStartsTrackingAndGoingToTheBackgroundAfterCheckOutStopsIt() {
        profile("""{"isLiveLocationTrackingAllowed":true}""")
        // setup takes the activity through create, start and resume, which brings the process to
        // the foreground.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Runs the work the foreground start enqueued before checking for the service's
        // notification.
        Device.runDueWork()
        assertTrue("location service in the foreground", notifications.getNotification(204) != null)

        // The check-out is written before the screen stops, so going to the background finds the
        // employee checked out.
        prefs.setString("check_out_time", "18:00")
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process stops 700 ms after its last screen
        // nextStoppedService is null when nothing was stopped, and the safe calls turn that into a
        // failed equality rather than an exception.
        assertEquals(LocationUpdateService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }
}
