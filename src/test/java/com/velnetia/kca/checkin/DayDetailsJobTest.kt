package com.velnetia.kca.checkin

import android.view.View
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
        assertTrue("check-in row", CheckInHost.waitFor { (activity.mBinding.rvAttendanceCheckInDetails.adapter?.itemCount ?: 0) > 0 })
        assertTrue("shift row", CheckInHost.waitFor { (activity.mBinding.rvShiftDetails.adapter?.itemCount ?: 0) > 0 })
    }

    /** A past day (yesterday: no punches) shows its own status from the day's record. */
    @Test
    fun aPastDayShowsItsStatus() {
        val activity = CheckInHost.openDetails(Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000))
        assertTrue("status", CheckInHost.waitFor {
            activity.mBinding.llAttendanceStatus.visibility == View.VISIBLE && activity.mBinding.tvAttendanceStatus.text.isNotBlank()
        })
    }
}
