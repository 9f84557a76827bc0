/*
 * Uses the CheckedInProcess setup with a profile that allows precise auto check-out but has the
 * employee's switch off, then brings a screen to the foreground. It checks both that no service
 * was stopped and that no start work was enqueued under the service's unique work name.
 */
package com.velnetia.kca.lifecycle

import android.app.Activity
import androidx.work.WorkManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.Device

/**
 * The rule behind ApplicationLifecycleObserverTest: precise auto check-out alone does not make the app start or stop
 * the location service when it comes to the foreground; the employee's auto check-out switch must be on too.
 */
@RunWith(RobolectricTestRunner::class)
class PreciseAutoCheckOutSwitchTest : CheckedInProcess() {

    @Test
    fun preciseAutoCheckOutWithoutTheEmployeesSwitchLeavesTheServiceAlone() {
        profile("""{"preciseAutoCheckOutAllowed":true,"allowAutoCheckOutEnable":false}""")
        Robolectric.buildActivity(Activity::class.java).setup()
        assertNull("not stopped", shadowOf(app).nextStoppedService)
        // An empty list means nothing was enqueued under that unique name.
        val starts = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LocationUpdateServiceStartWorkManager")
        Device.runDueWork() // WorkManager answers on the host's work queue
        assertTrue("not started", starts.get().isEmpty())
    }
}
