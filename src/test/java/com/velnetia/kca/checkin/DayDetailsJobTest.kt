/*
 * Checks the attendance day details for today, for a past day with no punches, and for the
 * regularisation of an early departure. The third test calls the backend directly to pick a past
 * absent day, post a check-in and check-out for it, and later reject the request as the manager.
 * Between these calls it drives the details screen and the regularise screen through CheckInHost.
 * Signing in as the manager and back in as the employee frames the rejection, so the last details
 * screen is opened as the employee.
 */
package com.velnetia.kca.checkin

import android.view.View
import com.google.gson.JsonParser
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.view.exceptions.RegulariseActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * Job 8: the day details (advance-report data of the day): today's check-in/out row and the shift.
 */
@RunWith(RobolectricTestRunner::class)
class DayDetailsJobTest : SignedInHost() {

    @Test
    fun theDayDetailsShowTodaysCheckInAndShift() {
        CheckInHost.checkedInAtHq()
        val activity = CheckInHost.openDetails(Date())
        // The check-in row appears once the check-in from checkedInAtHq is read back.
        assertTrue("check-in row", CheckInHost.waitFor { (activity.mBinding.rvAttendanceCheckInDetails.adapter?.itemCount ?: 0) > 0 })
        assertTrue("shift row", CheckInHost.waitFor { (activity.mBinding.rvShiftDetails.adapter?.itemCount ?: 0) > 0 })
    }

    /** A past day (yesterday: no punches) shows its own status from the day's record. */
    @Test
    fun aPastDayShowsItsStatus() {
        // Exactly 24 hours back from now, which is yesterday.
        val activity = CheckInHost.openDetails(Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000))
        assertTrue("status", CheckInHost.waitFor {
            activity.mBinding.llAttendanceStatus.visibility == View.VISIBLE && activity.mBinding.tvAttendanceStatus.text.isNotBlank()
        })
    }

    /**
     * A past day with an early departure (in 09:30, out 12:00, sent as the app sends offline records)
     * shows Regularise; once sent the day shows Submitted; after Maya rejects it, Re-submit.
     */
    @Test
    fun anEarlyDepartureIsRegularisedAndAfterARejectionResubmitted() {
        val now = System.currentTimeMillis()
        // Takes the exceptions of employee "101" over the last 30 days and the last ABSENT one;
        // its sortKey, as a number, is the day's start in epoch millis, the base for the offsets
        // below.
        val day = CAApiService.create(false, false).getExceptionsList("101", now - 30L * 86_400_000, now).blockingFirst()
            .response!!.last { it.type == "ABSENT" }.sortKey.toLong()
        // 34_200_000 ms is 9.5 h (09:30) and 43_200_000 ms is 12 h (12:00). Type 1 is the check-in
        // and type 0 the check-out, sent as one array in a single upload.
        CAApiService.create(false, false).uploadTransaction(JsonParser.parseString("""[
            {"transactionType":"1","offlineTxnTime":${day + 34_200_000},"checkInLocationId":1,"empId":"KCA-101"},
            {"transactionType":"0","offlineTxnTime":${day + 43_200_000},"checkInLocationId":1,"empId":"KCA-101"}]""").asJsonArray).blockingFirst()
        val details = CheckInHost.openDetails(Date(day))
        val button = details.mBinding.btnResubmitRegulariseT
        assertTrue("Regularise", CheckInHost.waitFor { button.isShown && button.text == "Regularise" })
        // Clears the 2.5 s tap guard before the button is pressed.
        CheckInHost.pass(2600)
        button.performClick()
        // Waits until the regularise screen has loaded the day's date, then fills in the reason.
        // timeButton's tap must finish the screen, or runForResult fails.
        CheckInHost.runForResult(details) {
            val screen = it as RegulariseActivity
            assertTrue(CheckInHost.waitFor { !screen.viewModel.date.get().isNullOrEmpty() })
            screen.mDataBinding.reasonInput.setText("Left early for a client meeting")
            screen.mDataBinding.timeButton.performClick()
        }
        val status = details.mBinding.layoutHeaderAttendance.statusView
        assertTrue("Submitted", CheckInHost.waitFor { status.isShown && status.text == "Submitted" })

        // The rejection is made with the manager's session, and the employee is signed in again
        // afterwards.
        Journey.signIn(Journey.MANAGER)
        // single() requires exactly one exception in [day, day + 1); a second request for the day
        // makes it throw.
        val request = CAApiService.create(false, false).getExceptionsList("101", day, day + 1).blockingFirst().response!!.single().id
        CAApiService.create(false, false).rejectExceptionRequest(request, 2).blockingFirst()
        Journey.signIn()
        // A new details screen for the same day, so the status is loaded after the rejection.
        val again = CheckInHost.openDetails(Date(day)).mBinding
        assertTrue("Re-submit", CheckInHost.waitFor {
            again.layoutHeaderAttendance.statusView.text == "Rejected" && again.btnResubmitRegulariseT.text == "Re-submit" &&
                again.btnResubmitRegulariseT.isShown
        })
    }
}
