package com.velnetia.kca.utils

import android.os.Looper
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.model.journeyplans.VisitTrackingStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Visit check-in/out (issue 9 job 4, the status part): after a visit check-out the app marks the visit completed
 * through task/updatetaskstatus.
 */
@RunWith(RobolectricTestRunner::class)
class VisitStatusTest {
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

    @Test
    fun aVisitIsMarkedCompleted() {
        val app = RuntimeEnvironment.getApplication()
        val visit = runBlocking { service.getVisitById(901) }.body()!!.response

        CheckInOutUtils.updateVisitStatusAndTrackingStatus(app, visit, VisitStatus.COMPLETED.name, VisitTrackingStatus.COMPLETED.name)
        var status: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (status != VisitStatus.COMPLETED.name && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            status = runBlocking { service.getVisitById(901) }.body()!!.response.taskStatus
        }
        assertEquals(VisitStatus.COMPLETED.name, status)
    }
}
