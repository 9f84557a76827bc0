package com.velnetia.kca.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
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

/**
 * Check-in and check-out upload (issue 9 jobs 1 and 6, the part after the screens): a check-in at one of the
 * employee's locations (checkinlocation/employee/v3) goes out as uploadtransactions and the user is checked in;
 * the check-out that follows ends it.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInOutUploadTest {
    private lateinit var backend: StandInBackend
    private lateinit var service: CAApiService

    @Before
    fun signIn() {
        backend = Backend.start()
        val app = RuntimeEnvironment.getApplication()
        Device.start(app)
        val prefs = PreferenceUtils.getInstance(app)
        service = CAApiService.ServiceFactory.createService(useBD1 = false, useBD2 = false)
        val login = runBlocking {
            service.userLoginWithEmail(hashMapOf("userName" to "eli.employee@velnetia.example", "password" to "Employee@123"))
        }.body()!!.data!!
        prefs.setString("token", login.idToken?.jwtToken)
        prefs.setString("refresh_token", login.refreshToken?.token)
        prefs.setString("custom:empuserId", login.idToken?.payload?.customUserId.toString())
        val profile = service.getProfile(prefs.getString("custom:empuserId")).blockingFirst().response
        UserSession.saveUserProfile(app, profile)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aCheckInIsUploadedAndTheCheckOutEndsIt() {
        val app = RuntimeEnvironment.getApplication()
        val empId = PreferenceUtils.getInstance(app).getInt("emp_id")
        val location = runBlocking { service.getAllCheckInLocations3(empId) }.body()!!.response.checkInLocations!!.first()
        assertFalse(UserSession.isUserCheckedIn(app))

        CheckInOutUtils.performUserCheckIn(app, location = location, transactionWay = "ONLINE::MANUAL")
        until { UserSession.isUserCheckedIn(app) }
        assertTrue(UserSession.isUserCheckedIn(app))

        val checkedOut = MutableLiveData<Boolean>()
        CheckInOutUtils.performUserCheckOut(app, location = location, observable = checkedOut, transactionWay = "ONLINE::MANUAL")
        until { !UserSession.isUserCheckedIn(app) }
        assertFalse(UserSession.isUserCheckedIn(app))
        assertNotNull(PreferenceUtils.getInstance(app).getString("check_out_time").ifBlank { null })
    }
}
