/*
 * Checks a check-in from anywhere. After the photo, the handler is called directly instead of
 * picking a row, and proceed waits for the tracked check-in and the location work. The location
 * name kept in preferences must then be the work-from-anywhere label.
 */
package com.velnetia.kca.checkin

import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 2: "work from anywhere" instead of a listed location checks in at the current fix (location id -1), and the
 * location work starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkFromAnywhereJobTest : SignedInHost() {

    @Test
    fun workFromAnywhereChecksInAtTheCurrentFix() {
        val (activity, binding) = CheckInHost.openCheckIn()
        CheckInHost.takePhoto(activity, binding)

        // Calls the click handler directly with the root view; no row is picked.
        activity.onWorkFromAnyWhereClick(binding.root)
        // tracked is left true here, so the location work must start.
        CheckInHost.proceedAndWaitForCheckIn(activity, binding)
        val prefs = PreferenceUtils.getInstance(activity)
        assertEquals(activity.getString(R.string.work_from_anywhere), prefs.getString("check_in_location_name"))
    }
}
