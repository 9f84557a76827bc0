/*
 * Follows the day's route from local storage to the server. After an online check-in, three fixes
 * are saved directly through LocationTrackingRepository. The check-out is then expected to package
 * them into a route row whose apiStatus becomes Synced. The test fetches the employee's tracking
 * from the API and decodes the first trip's data JSON into Data. It then compares the route's last
 * points with the saved fixes.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import app.db.AppDbHolder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.repository.location.LocationTrackingRepository
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.location.Data
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class RouteUploadTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun checkOutUploadsTheDaysRoute() {
        val app = CAttendanceApplication.getInstance()
        SignedIn.as101()
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        CheckInOutUtils.performUserCheckIn(app, location = client, transactionWay = "ONLINE::MANUAL")
        Journey.waitUntil { UserSession.isUserCheckedIn(app) }
        // The fixes the location service kept during the day.
        for (latitude in listOf(18.4870, 18.4900, 18.4950)) {
            // Saved directly rather than through the location service; 3L is the same id given to
            // the CheckInLocation above.
            LocationTrackingRepository.saveLocation(latitude, 73.8654, 3L)
            // Each save is awaited before the next, so the fixes are stored in the order listed.
            Journey.waitUntil { SignedIn.onIo { LocationTrackingRepository.locationDao.getItems(101) }.any { it.latitude == latitude } }
        }

        CheckInOutUtils.performUserCheckOut(app, transactionWay = "ONLINE::MANUAL")
        // singleOrNull() stays null until exactly one route row exists, and that row's apiStatus
        // must then read Synced.
        Journey.waitUntil { Device.runDueWork(); SignedIn.onIo { AppDbHolder.exceptionsDao.getRoutesByEmpId(101) }.singleOrNull()?.apiStatus == "Synced" }

        // 0 and Long.MAX_VALUE are the widest bounds a Long allows, so these bounds filter out no
        // trip for 101.
        val trips = runBlocking { CAApiService.getDefaultService().getEmployeeLocationTracking(101, 0, Long.MAX_VALUE) }.body()!!.response.trips!!
        val route = Gson().fromJson(trips.first().data, Data::class.java).route!!
        // takeLast(3) lets the route hold earlier points, as long as it ends with the three saved
        // fixes in that order.
        assertEquals(listOf(18.4870, 18.4900, 18.4950), route.map { it.latitude }.takeLast(3))
    }
}
