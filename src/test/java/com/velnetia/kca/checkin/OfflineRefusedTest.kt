/*
 * Checks that the offline check-in is refused when automatic time is off. The screen is made ready
 * online, then the network goes off, the SIM is set to ready and Settings.Global.AUTO_TIME is set
 * to 0 before proceed. After a fixed 5 s pause the user must not be checked in, and there must be
 * no offline rows.
 */
package com.velnetia.kca.checkin

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Job 5's rule: with the device's automatic time switched off the offline check-in is refused (nothing stored, not
 * checked in).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineRefusedTest : SignedInHost() {

    @Test
    fun withTheClockSetByHandTheOfflineCheckInIsRefused() {
        val (activity, binding) = CheckInHost.readyToProceedAtHq()
        CheckInHost.networkOff()
        val telephony = CheckInHost.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // With the SIM reported ready, the setting below is what the refusal turns on.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY)
        // A value of 0 switches automatic network time off.
        Settings.Global.putInt(CheckInHost.app.contentResolver, Settings.Global.AUTO_TIME, 0)

        binding.checkOutButton.performClick()
        // A fixed 5 s pause: nothing is awaited, because the check is that nothing happens.
        CheckInHost.waitFor(5) { false }

        assertFalse(UserSession.isUserCheckedIn(activity))
        val empId = PreferenceUtils.getInstance(activity).getInt("emp_id")
        assertTrue(runBlocking(Dispatchers.IO) { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(empId) }.isEmpty())
    }
}
