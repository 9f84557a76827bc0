/*
 * Opens today's map screen for the signed-in employee, with the maps module from StandInMapsModule
 * and location permissions granted, and reads the drawn shapes from the last map it created. It
 * checks two markers at the visits' coordinates, a route polyline, a circle at the position set
 * through Device.location, the view model's visits and totals, and the directions row saved in
 * localStore for the date and employee 101. It then deletes visit 902 on the backend and posts
 * VisitReloadEvent, expecting a single marker and no saved directions row.
 */
package com.velnetia.kca.journeyplans

import android.Manifest
import android.content.Intent
import android.os.Bundle
import app.model.VisitReloadEvent
import com.google.android.gms.maps.StandInMapsModule
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.util.Calendar

/**
 * The day's visits on the map — numbered markers at the visits' locations, the geofence circle at the fix,
 * the driving route from the directions web API (cached by date, employee and visits) and the totals.
 */
@RunWith(RobolectricTestRunner::class)
class MapPlanVisitsScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        StandInMapsModule.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    @Test
    fun theDaysVisitsAndRouteAreDrawn() {
        val intent = Intent(app, MapPlanVisitsActivity::class.java).putExtras(Bundle().apply {
            putBoolean("action_by", false)
            putSerializable("bundle_calendar", Calendar.getInstance())
        })
        val controller = Robolectric.buildActivity(MapPlanVisitsActivity::class.java, intent)
        // Marked before setup(), so the lifecycle callbacks setup() runs see an activity context.
        Journey.visual(controller.get())
        val activity = controller.setup().get()

        // The map the activity created during setup; !! fails the test if none was made.
        val map = StandInMapsModule.lastMap()!!
        // Markers and the route arrive only after the visits and directions answers, so both are
        // awaited together.
        Journey.waitUntil { map.shown(map.markers).size == 2 && map.polylines.isNotEmpty() }
        // Marker order follows visit order, 901 then 902.
        assertEquals(listOf(LatLng(18.4866, 73.8654), LatLng(18.5679, 73.9143)), map.shown(map.markers).map { it.position })
        // Sets a new device position; the circle is expected to be drawn centred there.
        Device.location(18.5304, 73.847)
        Journey.waitUntil { map.shown(map.circles).isNotEmpty() }
        val circle = map.shown(map.circles).single().options as CircleOptions
        assertEquals(LatLng(18.5304, 73.847), circle.center)
        assertEquals(listOf(901L, 902L), activity.visitsViewModel.visits.value!!.map { it.visitId })
        assertEquals(2, activity.visitsViewModel._pendingVisitsCount.get())
        // A nonzero travel time shows the directions answer was used for the totals.
        assertNotEquals("00:00 Hr(s)", activity.visitsViewModel._travelTime.get())
        val date = TimeManager.getDisplayDate(System.currentTimeMillis(), "dd/MM/yyyy")
        // Room rejects queries on the main thread unless allowed, and the test runs on it, so the
        // lookup runs on Dispatchers.IO.
        Journey.waitUntil { runBlocking(Dispatchers.IO) { AppDatabase.instance.localStore().find(date, 101) } != null }
        val saved = runBlocking(Dispatchers.IO) { AppDatabase.instance.localStore().find(date, 101) }!!
        // The visit ids of the saved route are stored as list text.
        assertEquals("[901, 902]", saved.visitIds)

        // A visit deleted elsewhere: the reload event drops the saved route and fetches the visits again.
        runBlocking { CAApiService.create(false, false).deleteByTaskId(902) }
        // The screen is not told about the delete, so only this event makes it reload.
        EventBus.getDefault().post(VisitReloadEvent())
        Journey.waitUntil { map.shown(map.markers).map { it.position } == listOf(LatLng(18.4866, 73.8654)) }
        // After the reload no directions row remains for the day, so a route built for the old
        // visit list is not reused.
        assertNull(runBlocking(Dispatchers.IO) { AppDatabase.instance.localStore().find(date, 101) })
    }
}
