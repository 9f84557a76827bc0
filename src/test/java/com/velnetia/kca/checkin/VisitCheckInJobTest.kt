/*
 * Checks a check-in for a planned visit. Visit 901 is fetched from the backend, passed to the
 * check-in screen as the bundle_visit parcelable, and the screen is opened with a fix at the
 * client site. After the photo, the first row, proceed and the site's form, the test polls the
 * backend until the visit's taskStatus reads ACTIVE.
 */
package com.velnetia.kca.checkin

import android.os.Bundle
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.network.api.CAApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 4: the check-in screen opened for today's visit 901 (Acme Traders, bundle_visit) lists only the visit's
 * location; after the photo, proceed (and the client site's check-in form) looks the visit up (advance-report/employee-calendardetailsbytaskid), checks in
 * and marks the visit active (task/updatetaskstatus).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VisitCheckInJobTest : SignedInHost() {

    @Test
    fun checkingInAtAVisitMakesItActive() {
        val service = CAApiService.createService(false, false)
        // The visit object comes from the backend, so the screen gets the same record that is
        // checked later.
        val visit = runBlocking { service.getVisitById(901) }.body()!!.response
        val (activity, binding) = CheckInHost.openCheckIn(Bundle().apply { putParcelable("bundle_visit", visit) },
            18.4867, 73.8655) // at Acme Traders
        // Opened for the visit, the list holds one row.
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)
        CheckInHost.takePhoto(activity, binding)
        CheckInHost.pickFirstLocation(binding)

        binding.checkOutButton.performClick()
        answerCheckInForm(activity) // Acme Traders is a client site, whose check-in form opens

        // Polled for up to 15 s, because the status change follows the check-in.
        assertTrue("visit active", CheckInHost.waitFor(15) {
            runBlocking { service.getVisitById(901) }.body()!!.response.taskStatus == VisitStatus.ACTIVE.name
        })
    }
}
