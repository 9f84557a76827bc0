/*
 * Sets up a signed-in user whose stored access token is expired and whose refresh token the
 * backend does not accept. It makes one call through the app's service and then waits for the
 * sign-in screen. The call itself returns 401 and the redirect comes afterwards, so the test polls
 * for it.
 */
package com.velnetia.kca.network.api

import android.os.Looper
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.login.SignInActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A refresh token the backend refuses ends the session: the user is sent to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshFailureTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    @Test
    fun aRefusedRefreshTokenLeadsToSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceUtils.getInstance(app)
        prefs.setBoolean("is_user_logged_in", true)
        prefs.setString("emp_email", "eli.employee@velnetia.example")
        prefs.setString("refresh_token", "unknown")
        prefs.setString("token", "expired")

        // Built through the service factory so the call passes through the client that handles the
        // token refresh.
        val service = CAApiService.ServiceFactory.createService(useBD1 = false, useBD2 = false)
        assertEquals(401, runBlocking { service.getAllFeedbackForm() }.code())
        // Polls for up to 10 seconds, idling the main looper so posted work runs and sleeping 20
        // ms between checks. Each check takes the next started activity off the queue.
        val deadline = System.currentTimeMillis() + 10_000
        var started = shadowOf(app).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }

        assertEquals(SignInActivity::class.java.name, started?.component?.className)
        // Ending the session also clears the logged-in flag.
        assertFalse(prefs.getBoolean("is_user_logged_in"))
    }
}
