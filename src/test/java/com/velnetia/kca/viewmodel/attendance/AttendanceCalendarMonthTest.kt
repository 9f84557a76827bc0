package com.velnetia.kca.viewmodel.attendance

import com.velnetia.kca.journeyplans.Journey
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.util.Calendar

/**
 * Monthly calendar: the month comes from the backend's calendar details, is cached, and a second
 * load shows the cached month first.
 */
@RunWith(RobolectricTestRunner::class)
class AttendanceCalendarMonthTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = Backend.start()
        val app = RuntimeEnvironment.getApplication()
        Device.start(app)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    private fun load(vm: AttendanceCalendarViewVM, from: Long, to: Long) {
        vm.fetchAttendanceForMonth(from, to)
        val deadline = System.currentTimeMillis() + 30_000
        while (vm.monthlyAttendance.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theMonthIsLoadedAndThenShownFromTheCache() {
        val app = RuntimeEnvironment.getApplication()
        val start = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1); add(Calendar.MILLISECOND, -1) }

        val first = AttendanceCalendarViewVM(app)
        load(first, start.timeInMillis, end.timeInMillis)
        val month = first.monthlyAttendance.value
        assertNotNull(month)
        assertTrue(!month!!.dataList.isNullOrEmpty())

        backend.stop()
        val second = AttendanceCalendarViewVM(app)
        load(second, start.timeInMillis, end.timeInMillis)
        assertNotNull(second.monthlyAttendance.value)
    }

    /** Each time summary entry carries its label as the name and its figure as the time. */
    @Test
    fun theTimeSummaryNamesHoldTheLabels() {
        val first = com.velnetia.kca.model.attendance.TimeSummaryResponse.getTimeSummaryList().first()
        assertEquals("AverageHours" to "09:20", first.summaryName to first.summaryTime)
    }
}
