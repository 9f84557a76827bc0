/*
 * Checks an offline check-in. The screen is made ready at HQ while the network is up, then the
 * network is switched off before proceed. The test waits for the user to count as checked in, then
 * reads the offline attendance rows straight from the repository and checks for one row with type
 * 1 at location 1.
 */
package com.velnetia.kca.checkin

import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 5: with no network and offline attendance allowed (the seed's policy), proceed stores the check-in in
 * offline_attendance (Pending, type 1) and the user counts as checked in (OfflineRefusedTest: the refusal).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineCheckInJobTest : SignedInHost() {

    @Test
    fun withoutNetworkTheCheckInIsStoredOffline() {
        val (activity, binding) = CheckInHost.readyToProceedAtHq()
        // The network goes off only now, so the location list and the face upload have already
        // gone through online.
        CheckInHost.networkOff()

        binding.checkOutButton.performClick()

        // Waits longer than the 10 s default for the offline path to finish.
        assertTrue("checked in", CheckInHost.waitFor(15) { UserSession.isUserCheckedIn(activity) })
        val empId = PreferenceUtils.getInstance(activity).getInt("emp_id")
        // The repository is read on the IO dispatcher, and runBlocking holds the test until the
        // rows come back.
        val rows = runBlocking(Dispatchers.IO) { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(empId) }
        assertEquals(1, rows.size)
        assertEquals(1, rows[0].txnType)
        assertEquals(1, rows[0].locationId)
    }
}
