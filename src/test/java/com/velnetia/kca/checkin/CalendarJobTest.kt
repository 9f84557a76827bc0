/*
 * Opens the attendance calendar and waits until at least one day cell shows a status from the
 * backend. It then clicks the cell for day 1 and checks that this starts AttendanceDetailsActivity
 * with that date.
 */
package com.velnetia.kca.checkin

import android.view.View
import android.widget.TextView
import com.velnetia.kca.R
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 7: the monthly calendar, painted from advance-report/employee-calendardetails; a day opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarJobTest : SignedInHost() {

    @Test
    fun theMonthIsPaintedAndADayOpensItsDetails() {
        val activity = Robolectric.buildActivity(AttendanceCalendarViewActivity::class.java).setup().get()
        val calendar = activity.mBinding.calendarView
        // A lambda, so every call reads the cells afresh; mapNotNull skips tags with no view and
        // cells with no text.
        val statuses = { (1..42).mapNotNull { calendar.rootView.findViewWithTag<TextView>("dateOfTheMonthStatus$it")?.text?.toString() } }
        assertTrue("days painted", CheckInHost.waitFor { statuses().any { it.isNotBlank() } })

        // Slot numbers are cell positions, not dates, so the cell for the 1st is picked by its
        // date_index tag.
        val first = (1..42).map { calendar.rootView.findViewWithTag<View>("dayOfTheMonthLayout$it") }
            .first { it.getTag(R.id.date_index) == 1 }
        first.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        assertEquals(AttendanceDetailsActivity::class.java.name, started.component!!.className)
        // Only checks that the date text holds " 1 " with spaces on both sides, so a date such as
        // 10 or 21 would not match.
        assertTrue(started.getStringExtra("bundle_selected_date")!!.contains(" 1 "))
    }
}
