package com.velnetia.kca.view.request

import android.app.Application
import android.os.Looper
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

/**
 * The host side of the issue-13 tests: the stand-in backend, a signed-in employee (kept the way the
 * sign-in screen keeps it) and a wait that lets the app's network threads and main looper run.
 */
object RequestsTestHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun start(): StandInBackend {
        val backend = Backend.start()
        Device.start(app)
        return backend
    }

    fun stop(backend: StandInBackend) {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /** Signs in through the app's API and keeps the token and profile as SignInVM does. */
    fun signIn(email: String, password: String): CAApiService {
        val service = CAApiService.createService(false, false)
        val login = runBlocking {
            service.userLoginWithEmail(hashMapOf("userName" to email, "password" to password))
        }.body()!!.data!!
        val prefs = PreferenceUtils.getInstance(app)
        prefs.setString("token", login.idToken!!.jwtToken)
        prefs.setString("custom:X-AccountID", login.idToken!!.payload!!.customXAccountID.toString())
        val profile = service.getProfile(login.idToken!!.payload!!.customUserId!!).blockingFirst().response
        UserSession.saveUserProfile(app, profile)
        UserSession.profile = profile
        return service
    }

    /** A request to the backend as the signed-in employee, for what the screen under test does not do itself. */
    fun call(method: String, path: String, json: String? = null): String {
        val request = Request.Builder()
            .url(System.getProperty("kca.backend") + "prod/" + path)
            .header("X-Auth", PreferenceUtils.getInstance(app).getString("token"))
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Runs the main looper until [done] holds (or 10 s pass) and tells whether it held. */
    fun waitFor(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
