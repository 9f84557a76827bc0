/*
 * Tests call start before signing in and hand the returned backend to stop, which also clears
 * kca.backend. Between the two, call reaches that backend directly with the saved token.
 */
package com.velnetia.kca.view.request

import android.app.Application
import com.velnetia.kca.utils.PreferenceUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

/**
 * The host side of the request tests: the stand-in backend, a signed-in employee (kept the way the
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

    /** A request to the backend as the signed-in employee, for what the screen under test does not do itself. */
    fun call(method: String, path: String, json: String? = null): String {
        // The base address is read from kca.backend at each call, and prod/ and the path are
        // appended to it; a null json sends no body, as for GET.
        val request = Request.Builder()
            .url(System.getProperty("kca.backend") + "prod/" + path)
            .header("X-Auth", PreferenceUtils.getInstance(app).getString("token"))
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .build()
        // The call blocks; use closes the response after the body is read, and a missing body
        // throws.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
