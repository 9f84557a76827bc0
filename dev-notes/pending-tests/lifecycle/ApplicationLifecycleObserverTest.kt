package com.velnetia.kca.lifecycle

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.host.Device

/**
 * Job 2: when the app comes to the foreground or goes to the background, the location service is
 * started while the employee is checked in and stopped otherwise — but only for profiles with live
 * tracking, or with precise auto check-out switched on.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationLifecycleObserverTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceUtils.getInstance(app)

    @Before
    fun setUp() {
        // WorkManager as the platform's startup provider sets it up (the host's device stand-in).
        Device.start(app)
        prefs.setInt("last_attendance_source", 2)
    }

    private fun profile(json: String) {
        UserSession.profile = Gson().fromJson(json, ProfileResponse::class.java)
    }

    private fun startWork(): List<WorkInfo.State> {
        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LocationUpdateServiceStartWorkManager")
        Device.runDueWork()
        return infos.get().map { it.state }
    }

    @Test
    fun liveTrackingFollowsTheCheckInState() {
        profile("""{"isLiveLocationTrackingAllowed":true}""")
        prefs.setString("check_in_time", "09:00")
        prefs.setString("check_out_time", "")
        ApplicationLifecycleObserver(app).onForeground()
        assertTrue(LocationUpdateService.isServiceRunning)
        assertTrue(startWork().isNotEmpty())

        prefs.setString("check_out_time", "18:00")
        ApplicationLifecycleObserver(app).onBackground()
        assertEquals(false, LocationUpdateService.isServiceRunning)
        assertTrue(startWork().none { it == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun preciseAutoCheckOutNeedsItsSwitch() {
        profile("""{"preciseAutoCheckOutAllowed":true,"allowAutoCheckOutEnable":false}""")
        prefs.setString("check_in_time", "09:00")
        prefs.setString("check_out_time", "")
        LocationUpdateService.isServiceRunning = false
        ApplicationLifecycleObserver(app).onForeground()
        // Without the employee's switch the observer leaves the service alone.
        assertEquals(false, LocationUpdateService.isServiceRunning)
        assertTrue(startWork().isEmpty())

        profile("""{"preciseAutoCheckOutAllowed":true,"allowAutoCheckOutEnable":true}""")
        ApplicationLifecycleObserver(app).onForeground()
        assertTrue(LocationUpdateService.isServiceRunning)
    }
}
