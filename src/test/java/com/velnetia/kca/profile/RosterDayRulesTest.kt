/*
 * Checks RosterDayViewModel's derived fields directly, without an activity. Each row is built from
 * a context, a zero-based day index, the month's roster list, a Calendar for the shown month and a
 * click listener. shift() turns hour-minute pairs into a fixed-time shift.
 */
package com.velnetia.kca.profile

import app.listener.RosterItemClickListener
import app.profile.RosterDayViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.profile.RosterResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The roster list's day rows: shift length across midnight, week offs, week headers. */
@RunWith(RobolectricTestRunner::class)
class RosterDayRulesTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A listener that does nothing, since these tests never click a row.
     */
    private val none = object : RosterItemClickListener {
        override fun showRosterInfo(details: RosterResponse) {}
    }
    private val march = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10) }

    /**
     * Each Pair is read as hour then minute, so 22 to 30 means 22:30.
     */
    private fun shift(from: Pair<Int, Int>, to: Pair<Int, Int>) = RosterResponse.Shift(
        shiftName = "Night", shiftType = "FIXED_TIME",
        fixedStartTime = RosterResponse.Shift.ShiftTime(from.first, from.second),
        fixedEndTime = RosterResponse.Shift.ShiftTime(to.first, to.second))

    @Test
    fun overnightShiftLastsAcrossMidnight() {
        // Worked example: 22:30 to 06:15 spans 1 h 30 before midnight and 6 h 15 after, 7 h 45 in
        // all, which the row formats as "07:45 hrs" after the fixed label.
        val day = RosterResponse(date = "05-03-2026", weekOff = false, shiftList = listOf(shift(22 to 30, 6 to 15)))
        // Index 4 is the fifth day of the month, the one the roster entry is dated for.
        val row = RosterDayViewModel(context, 4, listOf(day), march, none)
        assertEquals("Night", row.shiftName.get())
        assertEquals(context.getString(R.string.fixed) + " : 07:45 hrs", row.shiftTime.get())
        // Even a working day with a shift gets the not-available status here.
        assertEquals(context.getString(R.string.not_available), row.status.get())
    }

    @Test
    fun weekOffAndWeekHeaders() {
        val off = RosterResponse(date = "08-03-2026", weekOff = true)
        // Index 7 is the eighth day, matching the week-off entry.
        val eighth = RosterDayViewModel(context, 7, listOf(off), march, none)
        assertEquals(context.getString(R.string.week_off), eighth.status.get())
        assertEquals(true, eighth.isWeekOff.get())
        // Every seventh day heads its week; the last block ends on the month's last day.
        assertEquals("8 March - 14 March", eighth.dateRange.get())
        // Index 28 is the 29th day; its block would run seven days but is cut at the 31st, March's
        // last day. The empty list shows that headers need no roster data.
        assertEquals("29 March - 31 March", RosterDayViewModel(context, 28, emptyList(), march, none).dateRange.get())
    }

    @Test
    fun weekdayNamesFollowTheShownYear() {
        // Same month, different year; index 0 is the first day, so only the calendar's year can
        // change the weekday name.
        val march2025 = Calendar.getInstance().apply { set(2025, Calendar.MARCH, 10) }
        // 1 March 2025 was a Saturday (in 2026 it is a Sunday).
        assertEquals("Sat", RosterDayViewModel(context, 0, emptyList(), march2025, none).dayName.get())
    }
}
