/*
 * Feeds ViewModelErrorConsumer with index 4 a ResponseModel carrying one day's shift answer and
 * reads the text it writes into AddVisitVM.extraInfo. Each case builds a fresh view model, passes
 * one answer through accept and compares the result: the day's shifts one per line without
 * seconds, the week-off string when the day is flagged as a week off, and the not-available string
 * for a failed answer or a day that has no shifts. The backend is started only because building
 * the view model needs an API service.
 */
package com.velnetia.kca.utils

import com.velnetia.kca.R
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.model.shift.ShiftDetailResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.host.Backend

/** ViewModelErrorConsumer 4: the visit form's shift line for the chosen day (AddVisitVM.extraInfo). */
@RunWith(RobolectricTestRunner::class)
class ViewModelErrorConsumerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: StandInBackend

    // AddVisitVM needs an API service; nothing here calls it.
    @Before fun start() { backend = Backend.start() }
    /**
     * The kca.backend system property is cleared along with stopping the backend, so that a later
     * test does not start with it still set.
     */
    @After fun stop() { backend.stop(); System.clearProperty("kca.backend") }

    private fun shiftLine(status: String, day: ShiftDetailResponse?): String? {
        val vm = AddVisitVM(app, CAApiService.create(false, false))
        ViewModelErrorConsumer(vm, 4).accept(ResponseModel(ResponseModel.Status(status), day, null))
        return vm.extraInfo.get()
    }

    @Test
    fun fixedAndFlexibleShiftsAreListedOneALineWithoutSeconds() {
        val day = ShiftDetailResponse("2026-12-14", false, listOf(
            ShiftDetail(shiftType = "FIXED", fixedStartTime = "09:00:00", fixedEndTime = "18:00:00"),
            ShiftDetail(shiftType = "FLEXIBLE", flexibleCoreHours = true, flexibleStartTime = "10:00:00", flexibleEndTime = "16:00:00")))
        // Worked case: the FIXED shift's "09:00:00" and "18:00:00" become "Fixed (09:00 - 18:00)",
        // and the FLEXIBLE shift follows it after a newline, in the order of the list.
        assertEquals("Fixed (09:00 - 18:00)\nFlexible (10:00 - 16:00)", shiftLine("Success", day))
    }

    @Test
    fun aWeekOffWinsOverItsShifts() {
        // The true second argument flags the day as a week off, and the FIXED shift that comes
        // with it must not show up in the text.
        val day = ShiftDetailResponse("2026-12-13", true, listOf(ShiftDetail(shiftType = "FIXED", fixedStartTime = "09:00:00", fixedEndTime = "18:00:00")))
        assertEquals(app.getString(R.string.week_off), shiftLine("Success", day))
    }

    @Test
    fun aFailedAnswerOrAnEmptyDayShowsNotAvailable() {
        assertEquals(app.getString(R.string.not_available), shiftLine("Failure", null))
        assertEquals(app.getString(R.string.not_available), shiftLine("Success", ShiftDetailResponse("2026-12-14", false, emptyList())))
    }
}
