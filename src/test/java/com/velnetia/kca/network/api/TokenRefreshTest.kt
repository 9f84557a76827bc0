/*
 * Signs in against the backend to get a valid refresh token and stores it beside an expired access
 * token. It then checks that a 401 leads to a new stored token, with which the same call succeeds.
 * The new token is stored after the failing call has returned, so the test polls the stored value.
 */
package com.velnetia.kca.network.api

import android.os.Looper
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * A 401 from the backend makes the interceptor ask user/refreshtoken for a new token and store it.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private lateinit var backend: StandInBackend
    private lateinit var prefs: PreferenceUtils

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(RuntimeEnvironment.getApplication())
        prefs = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    @Test
    fun anExpiredTokenIsReplacedThroughTheRefreshToken() {
        val service = CAApiService.ServiceFactory.createService(useBD1 = false, useBD2 = false)
        // The login answer supplies the refresh token, and the stored token is then overwritten
        // with expired so the next call fails.
        val login = runBlocking {
            service.userLoginWithEmail(hashMapOf("userName" to "eli.employee@velnetia.example", "password" to "Employee@123"))
        }.body()!!.data!!
        prefs.setString("emp_email", "eli.employee@velnetia.example")
        prefs.setString("refresh_token", login.refreshToken!!.token)
        prefs.setString("token", "expired")

        // The first call still comes back 401; what changes is the stored token.
        assertEquals(401, runBlocking { service.getAllFeedbackForm() }.code())
        val deadline = System.currentTimeMillis() + 10_000
        // Loops until the token changes or 10 seconds pass, idling the main looper and sleeping 20
        // ms between checks.
        while (prefs.getString("token") == "expired" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNotEquals("expired", prefs.getString("token"))
        // A second call with the new token gets 200, so the stored token is accepted.
        assertEquals(200, runBlocking { service.getAllFeedbackForm() }.code())
    }
}
