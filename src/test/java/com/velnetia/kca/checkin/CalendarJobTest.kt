package com.velnetia.kca.checkin

import android.view.View
import android.widget.TextView
import com.velnetia.kca.R
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnetia.kca.horizontalcalendar.HorizontalCalendarView
import com.velnetia.kca.utils.PreferenceUtils
import java.time.LocalDate
import java.util.Date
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
        val statuses = { (1..42).mapNotNull { calendar.rootView.findViewWithTag<TextView>("dateOfTheMonthStatus$it")?.text?.toString() } }
        assertTrue("days painted", CheckInHost.waitFor { statuses().any { it.isNotBlank() } })

        val first = (1..42).map { calendar.rootView.findViewWithTag<View>("dayOfTheMonthLayout$it") }
            .first { it.getTag(R.id.date_index) == 1 }
        first.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertNotNull(started)
        assertEquals(AttendanceDetailsActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("bundle_selected_date")!!.contains(" 1 "))
    }

    @Test
    fun aFastSelectionNearTheStripsStartScrollsToItsStart() {
        // Joined three days ago: the details screen's day strip holds four days, five fit on the screen.
        PreferenceUtils.getInstance(CheckInHost.app).setString("joining_date", LocalDate.now().minusDays(3).toString())
        val activity = CheckInHost.openDetails(Date())
        val strip = activity.findViewById<HorizontalCalendarView>(R.id.calendarView)
        assertTrue("strip shown", CheckInHost.waitFor { strip.isShown && strip.positionOfCenterItem == 2 })

        // The second day, less than half the visible days from the start, selected without the smooth mode.
        val presenter = strip.horizontalCalendar
        presenter.selectDate(presenter.dates[1], false)
        assertTrue(CheckInHost.waitFor { (strip.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 })
    }
}
