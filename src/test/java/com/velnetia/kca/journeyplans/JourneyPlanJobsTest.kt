/*
 * Runs each journey-plan view model directly, without screens, against the backend from
 * Backend.start(), seeded as the class comment describes. Each test signs in as the employee or
 * the manager, builds a view model with a new API client and, where needed, a DAO from
 * AppDatabase.instance wrapped in SuspendingFacade, DataStoreHolder or ConfigHolder, calls one job
 * and waits on its LiveData, flow or channel. Outcomes are then checked against what the backend
 * returns through plansOf or getVisitById. Several tests change the seeded data, so each depends
 * on the backend that start() launches for it.
 */
package com.velnetia.kca.journeyplans

import android.app.Activity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velnetia.kca.R
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.viewmodel.journeyplans.AddPlanVM
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM
import com.velnetia.kca.viewmodel.journeyplans.DeleteVisitConfirmationDialogVM
import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansCalendarVM
import com.velnetia.kca.viewmodel.journeyplans.MapPlanVisitsVM
import com.velnetia.kca.viewmodel.journeyplans.SearchEmployeeVM
import com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM
import com.velnetia.kca.viewmodel.journeyplans.ViewVisitVM
import app.di3.ConfigHolder
import di.facade.DataStoreHolder
import di.facade.SuspendingFacade
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.util.Calendar

/**
 * Journey plans and visits, each job through its view model against the stand-in backend: the
 * seed gives Eli (101) today's plan 900 with visits 901 (10:00-11:00, Acme Traders) and 902 (14:00-15:30,
 * Metro Mart), and Maya (100) as his supervisor.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyPlanJobsTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use builds a new client with create(false, false).
     */
    private val api get() = CAApiService.create(false, false)
    /**
     * Today's date as dd/MM/yyyy, the form plans carry in their date field; recomputed on every
     * read.
     */
    private val today get() = TimeManager.getDisplayDate(System.currentTimeMillis(), "dd/MM/yyyy")

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /**
     * Plans of one employee for today only, with the same date as from and to; !! fails the test
     * on an empty body.
     */
    private fun plansOf(empId: Long, supervisor: Boolean = false) =
        runBlocking { api.getPlanByEmpIdAndDate(empId, supervisor, today, today) }.body()!!.response!!

    // The month's plans reach the calendar with each day's done/total visits.
    @Test
    fun theCalendarGetsTheMonthsPlans() {
        Journey.signIn()
        val vm = JourneyPlansCalendarVM(app, api, SuspendingFacade(AppDatabase.instance.remoteStore()))
        val calendar = Calendar.getInstance()
        // The first and last day of the current month bound the request: in a 30-day month, the
        // 1st to the 30th.
        calendar[Calendar.DATE] = 1
        val start = TimeManager.changeDateFormat("dd/MM/yyyy", calendar.time)
        calendar[Calendar.DATE] = calendar.getActualMaximum(Calendar.DATE)
        vm.loadPlans(101, start, TimeManager.changeDateFormat("dd/MM/yyyy", calendar.time))

        // plansStateView holds a nullable list of nullable plans, hence the ?. on each element.
        Journey.waitUntil { vm.plansStateView.value?.any { it?.date == today } == true }
        val plan = vm.plansStateView.value!!.first { it?.date == today }!!
        assertEquals(2, plan.visitList!!.size)
        // None of the seeded visits is completed yet.
        assertEquals(0, plan.visitList!!.count { it.taskStatus == VisitStatus.COMPLETED.name })
    }

    // A supervisor plans a day for a team member.
    @Test
    fun aSupervisorAddsAPlan() {
        Journey.signIn(Journey.MANAGER)
        val vm = AddPlanVM(app, api)
        vm.mutableEmployeeName.value = "Pia Phone"
        vm.mutableLocation.value = "102"
        vm.employeeId = 102
        // Recomputes submitEnabled from the fields just set, before it is asserted.
        vm.updateSubmitEnabled()
        assertTrue(vm.submitEnabled.value)

        vm.savePlan()
        // A successful save puts an intent with extras on vm.intent, carrying RESULT_OK under
        // "bundle_activity_result".
        Journey.waitUntil { vm.intent.value?.extras != null }
        assertEquals(Activity.RESULT_OK, vm.intent.value!!.extras!!.getInt("bundle_activity_result"))
        // Employee 102 has no plan in the seed, so exactly today's new one comes back.
        assertEquals(listOf(today), plansOf(102).map { it.date })
    }

    // A day that has a plan already is refused, and the screen is not closed as if the plan were made.
    @Test
    fun aSecondPlanForTheDayIsRefused() {
        Journey.signIn(Journey.MANAGER)
        val vm = AddPlanVM(app, api)
        vm.mutableEmployeeName.value = "Eli Employee"
        // Employee 101 already has today's plan 900 in the seed, so this save is refused.
        vm.employeeId = 101

        vm.savePlan()
        // The error arrives as a string resource id on sharedEvents; its replayCache holds it even
        // with no collector attached.
        Journey.waitUntil { vm.sharedEvents.replayCache.isNotEmpty() }
        assertEquals(R.string.something_went_wrong, vm.sharedEvents.replayCache.single())
        // No result extras were set, so the screen would not close as if the plan were made.
        assertNull(vm.intent.value?.extras)
    }

    // The supervisor's team comes from employee-management/supervisor/{id}.
    @Test
    fun theTeamIsListedForThePicker() {
        Journey.signIn(Journey.MANAGER)
        val vm = SearchEmployeeVM(app, api, ConfigHolder(AppDatabase.instance.catalogDataSource()))

        // Nothing is called on the view model; the team list loads as soon as it is constructed.
        Journey.waitUntil { vm.currentTeamListState.value?.employeeList?.isNotEmpty() == true }
        assertEquals(setOf(101L, 102L), vm.currentTeamListState.value!!.employeeList!!.map { it.employeeId }.toSet())
    }

    // The day's visits and their totals for the map.
    @Test
    fun theDaysVisitsAreSummed() {
        Journey.signIn()
        val vm = MapPlanVisitsVM(app, api, SuspendingFacade(AppDatabase.instance.remoteStore()),
            DataStoreHolder(AppDatabase.instance.localStore()))
        vm.getPlans(101, today, true)

        // A cached copy of the day may show first; the server's answer then gives the totals.
        Journey.waitUntil { vm.visits.value?.size == 2 && vm._totalTime.get() == "02:30 Hr(s)" }
        // 02:30 is visit 901's hour plus visit 902's hour and a half.
        assertEquals(listOf(901L, 902L), vm.visits.value!!.map { it.visitId })
        assertEquals(2, vm._totalVisitsCount.get())
        // Both seeded visits are still pending, so pending equals the total of 2.
        assertEquals(2, vm._pendingVisitsCount.get())
    }

    // A visit overlapping another one of the plan is refused before anything is sent.
    @Test
    fun anOverlappingVisitIsRefused() {
        Journey.signIn()
        val vm = AddVisitVM(app, api)
        // Today's first plan for employee 101 is the seeded plan 900.
        val plan = plansOf(101).first()
        vm.alvaRio = plan
        vm.planId = plan.id!!
        vm.setCheckInLocation(CheckInLocationResponse.CheckInLocation(id = 3, locationName = "Acme Traders"))
        vm.onDateSelected(Calendar.getInstance())
        // 10:30-11:30 overlaps visit 901 at 10:00-11:00.
        vm.onStartTimeChanged(TimeManager.getCalendarFromString("HH:mm", "10:30"))
        vm.onEndTimeChanged(TimeManager.getCalendarFromString("HH:mm", "11:30"))
        vm.setRemarks("Second look")

        vm.submitVisit()
        // tryReceive succeeds without waiting because the message is sent during submitVisit
        // itself, before any network call.
        assertEquals("Another visit is already created for time 10:00 - 11:00", vm.commands.tryReceive().getOrNull())
        // Still two visits on the backend, so nothing was sent.
        assertEquals(2, plansOf(101).first().visitList!!.size)
    }

    // Editing a visit changes that visit (its id in the path, not the plan's).
    @Test
    fun anEditedVisitKeepsItsId() {
        Journey.signIn()
        val vm = AddVisitVM(app, api)
        val plan = plansOf(101).first()
        val visit = plan.visitList!!.first { it.visitId == 902L }
        vm.alvaRio = plan
        vm.planId = plan.id!!
        // With selectedVisit set, submit updates visit 902 instead of adding a new one.
        vm.selectedVisit = visit
        vm.setCheckInLocation(visit.checkInLocation)
        vm.onDateSelected(Calendar.getInstance())
        // 16:00-17:00 begins after visit 902's old 15:30 end and overlaps neither seeded visit.
        vm.onStartTimeChanged(TimeManager.getCalendarFromString("HH:mm", "16:00"))
        vm.onEndTimeChanged(TimeManager.getCalendarFromString("HH:mm", "17:00"))
        vm.setRemarks("Shelf audit, later")

        vm.submitVisit()
        Journey.waitUntil { vm.intent.value?.extras != null }
        // Read back by the visit's own id; times are stored as HH:mm:ss.
        val saved = runBlocking { api.getVisitById(902) }.body()!!.response!!
        assertEquals("16:00:00", saved.startTime)
        assertEquals("Shelf audit, later", saved.remark)
    }

    // The employee's check-in locations, nearest to the fix first, and the categories.
    @Test
    fun locationsAreListedNearestFirst() {
        Journey.signIn()
        val vm = SearchLocationVM(app, api)
        vm.getCheckInLocationCategoryList(101, "KCA-101")
        // The coordinates are the device fix that the locations are sorted by distance from.
        vm.getCheckInLocationsList(101, "KCA-101", 18.5679, 73.9143)

        Journey.waitUntil { !vm.locations.value.isNullOrEmpty() && !vm.categories.value.isNullOrEmpty() }
        assertEquals("Metro Mart", vm.locations.value!!.first().locationName)
    }

    // After a check-in at the visit, its attendance moves the sliders to check-out (index 2).
    @Test
    fun aCheckInAtTheVisitSelectsTheCheckOutSlider() {
        Journey.signIn()
        val upload = JsonArray().apply {
            add(JsonObject().apply {
                // A transaction for task 901 at location 3, uploaded before the view model loads
                // that visit.
                addProperty("empId", "KCA-101"); addProperty("transactionType", 1); addProperty("taskId", 901)
                addProperty("checkInLocationId", 3); addProperty("timeStamp", System.currentTimeMillis())
            })
        }
        api.uploadTransaction(upload).blockingFirst()
        val vm = ViewVisitVM(app, api)
        val plan = plansOf(101).first()
        vm.alvaRio = plan

        vm.onVisitLoaded(plan.visitList!!.first { it.visitId == 901L })
        // Loading the visit finds the uploaded record and moves visitIndex to 2.
        Journey.waitUntil { vm.visitIndex == 2 }
        assertEquals(1, vm._attendanceResult.value!!.size)
        // The backend's status for visit 901 may change after visitIndex does, so it is polled on
        // its own.
        Journey.waitUntil { runBlocking { api.getVisitById(901) }.body()!!.response!!.taskStatus == VisitStatus.ACTIVE.name }
    }

    // A pending visit is deleted.
    @Test
    fun aVisitIsDeleted() {
        Journey.signIn()
        val vm = DeleteVisitConfirmationDialogVM(app, api)

        // Visit 902 is pending in the seed.
        vm.deleteVisit(902)
        Journey.waitUntil { vm.deleted.value }
        assertEquals(listOf(901L), plansOf(101).first().visitList!!.map { it.visitId })
        // No message is left on commands after a successful delete.
        assertNull(vm.commands.tryReceive().getOrNull())
    }
}
