/*
 * Checks an offline check-out. Starting from the confirmation sheet at HQ with the check-in made
 * online, the network is dropped before the confirmation. The user must then be checked out, and
 * the offline table must hold only the check-out, type 0; the check-in, made online, is not in it.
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

/**
 * Job 6 without network (offline attendance allowed): the confirmation sheet stores the check-out in
 * offline_attendance (type 0) and ends the check-in at once.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineCheckOutTest : SignedInHost() {

    @Test
    fun withoutNetworkTheCheckOutIsStoredOffline() {
        val (activity, sheet) = CheckInHost.checkOutSheetAtHq()
        CheckInHost.networkOff()
        sheet.btnCheckOut.performClick()

        assertTrue("checked out", CheckInHost.waitFor { !UserSession.isUserCheckedIn(activity) })
        val empId = PreferenceUtils.getInstance(activity).getInt("emp_id")
        val rows = runBlocking(Dispatchers.IO) { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(empId) }
        // Comparing with listOf(0) also requires there to be exactly one row.
        assertEquals(listOf(0), rows.map { it.txnType })
    }
}
