/*
 * Opens a fresh in-memory Room AppDatabase before each test and closes it after, so no rows carry
 * over between tests or reach the on-disk file. Each test writes rows through one DAO accessor of
 * AppDatabase and reads them back by the keys that DAO's queries take, checking the stored text or
 * field, sometimes after an update or a delete. runBlocking lets the suspend DAO calls run on the
 * test thread, and a renamed accessor or a changed query signature breaks the matching test here.
 */
package com.velnetia.kca.database

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.attendance2.MyAttendanceCalendarEntity
import app.attendance2.MyAttendanceEntity
import app.attendance2.OfflineAttendanceEntity
import app.entity.MyLocationEntity
import app.inbox2.LeavesEntity
import app.journey.AlvaRioDirectionsEntity
import app.journey.AlvaRioEntity
import app.leave2.LeaveBalanceEntity
import app.leave2.LeaveRequestEntity
import app.team.MyTeamAttendanceEntity
import app.team.MyTeamListEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.LocationTrackingEntity

/**
 * One round trip through AppDatabase for each DAO family the jobs rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // allowMainThreadQueries is needed because the non-suspend DAO calls below run on the test
        // thread, which Room otherwise rejects.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun attendanceIsCachedPerDayAndMonth() = runBlocking {
        // Day rows and month rows go through different accessors but share employee id 7; each is
        // read back by its own timestamp.
        db.cacheStore().insert(MyAttendanceEntity(7, "E7", 1000L, "[day]"))
        db.syncStore().insert(MyAttendanceCalendarEntity(7, "E7", 2000L, "{month}"))
        assertEquals("[day]", db.cacheStore().getMyAttendance(1000L, 7)?.apiResponse)
        assertEquals("{month}", db.syncStore().getAttendance(2000L, 7)?.apiResponse)
        // deleteById takes only the timestamp, and the null read that follows shows that row is
        // gone.
        db.cacheStore().deleteById(1000L)
        assertNull(db.cacheStore().getMyAttendance(1000L, 7))
    }

    @Test
    fun offlineAttendanceIsStoredAndUpdated() = runBlocking {
        // Positional constructor; the copy below depends on the property names apiResponseStatus
        // and syncRetryCount.
        val row = OfflineAttendanceEntity(7, "E7", 5000L, 0, "req", 5001L, 3, "Office", "/p.jpg", "Pending", 0, 0L, "")
        db.queryDao().insert(row)
        // Room's update matches the row by primary key, and copy leaves that key as it was, so the
        // row is replaced rather than added; single() below would fail on a second row.
        db.queryDao().update(row.copy(apiResponseStatus = "Completed", syncRetryCount = 1))
        // findByStatus is called with employee id 7 here, and single() also asserts exactly one
        // row came back.
        val stored = db.queryDao().findByStatus(7).single()
        assertEquals("Completed", stored.apiResponseStatus)
        assertEquals(1, stored.syncRetryCount)
    }

    @Test
    fun leaveBalanceAndRequestsRoundTrip() = runBlocking {
        db.leaveBalanceDao().insert(LeaveBalanceEntity(7, "E7", "{bal}"))
        // getBalance returns a Flow, and first() takes its current value.
        assertEquals("{bal}", db.leaveBalanceDao().getBalance(7).first()?.apiResponse)
        db.inboxDao().insert(listOf(LeaveRequestEntity(loginEmpId = 7, loginEmpCode = "E7", leaveId = 11, status = "Pending")))
        // getByStatus takes a list of statuses plus the employee id.
        assertEquals(11, db.inboxDao().getByStatus(listOf("Pending"), 7).single().leaveId)
    }

    @Test
    fun inboxLeavesKeepTheirTransactions() = runBlocking {
        // transactions is a List<Long>, so this checks the list comes back whole and in the same
        // order after being stored.
        db.locationStore().saveAll(listOf(LeavesEntity(loginEmpId = 7, loginEmpCode = "E7", leaveId = 21, status = "Pending", transactions = listOf(1L, 2L))))
        val pending = db.locationStore().queryPending(listOf("Pending"), 7)
        assertEquals(listOf(1L, 2L), pending.single().transactions)
    }

    @Test
    fun journeyPlanAndDirectionsRoundTrip() = runBlocking {
        db.remoteStore().insert(AlvaRioEntity(7, "E7", "2024-01-01", "2024-01-07", 9L, "[plan]", true))
        assertEquals("[plan]", db.remoteStore().find("2024-01-01", "2024-01-07", 9L, true)?.apiResponse)
        // createSuspend with the same four keys removes the cached plan, as the null read after it
        // shows.
        db.remoteStore().createSuspend("2024-01-01", "2024-01-07", 9L, true)
        assertNull(db.remoteStore().find("2024-01-01", "2024-01-07", 9L, true))
        // Directions are keyed by date and employee id 9, with the visit ids held as
        // comma-separated text.
        db.localStore().insert(AlvaRioDirectionsEntity(7, "E7", 9, "2024-01-01", "1,2", "[]"))
        assertEquals("1,2", db.localStore().find("2024-01-01", 9)?.visitIds)
    }

    @Test
    fun teamAttendanceAndListRoundTrip() = runBlocking {
        db.syncDataSource().insert(MyTeamAttendanceEntity(7, "E7", 9L, 3000L, "[att]"))
        // create reads the team attendance row back by timestamp, employee id and the 9L value it
        // was stored with.
        assertEquals("[att]", db.syncDataSource().create(3000L, 7, 9L).apiResponse)
        db.catalogDataSource().insert(MyTeamListEntity(7, "E7", "[team]"))
        assertEquals("[team]", db.catalogDataSource().loadAll(7).first().apiResponse)
    }

    @Test
    fun locationsAndTrackingRoundTrip() = runBlocking {
        db.exceptionDao().saveException(MyLocationEntity(7, "E7", "[home]", "Home"))
        // getException looks the location row up by employee id and the name it was saved under.
        assertEquals("[home]", db.exceptionDao().getException(7, "Home").apiResponse)
        db.dataSource().insert(LocationTrackingEntity(7, "E7", 1.5, 2.5, 4000L, 3L))
        // A delta of 0.0 demands exact equality, which holds because the same double is stored and
        // read back.
        assertEquals(1.5, db.dataSource().getItems(7).single().latitude, 0.0)
    }
}
