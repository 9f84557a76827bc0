package com.velnetia.kca.checkin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.time.Duration

/**
 * The host side of the issue-9 tests: the stand-in backend, a device with location and camera permission, an
 * employee signed in the way the sign-in screen keeps it, waiting, and handing a started activity's result back.
 */
object CheckInHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Velnetia HQ in the seed (location 1, range 200 m); a fix a few metres from it. */
    const val HQ_LAT = 18.5305
    const val HQ_LNG = 73.8471

    fun start(): StandInBackend {
        val backend = Backend.start()
        Device.start(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA
        )
        return backend
    }

    fun stop(backend: StandInBackend) {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /** Signs in through the app's API and keeps the token and profile as SignInVM does. */
    fun signIn(email: String = "eli.employee@velnetia.example", password: String = "Employee@123") {
        val service = CAApiService.createService(false, false)
        val login = runBlocking {
            service.userLoginWithEmail(hashMapOf("userName" to email, "password" to password))
        }.body()!!.data!!
        val prefs = PreferenceUtils.getInstance(app)
        prefs.setString("token", login.idToken!!.jwtToken)
        prefs.setString("custom:empuserId", login.idToken!!.payload!!.customUserId.toString())
        prefs.setString("custom:X-AccountID", login.idToken!!.payload!!.customXAccountID ?: "")
        prefs.setBoolean("is_user_logged_in", true)
        val profile = service.getProfile(login.idToken!!.payload!!.customUserId!!).blockingFirst().response
        UserSession.saveUserProfile(app, profile)
        UserSession.profile = profile
    }

    /** GET on the backend as the signed-in employee, for checks the screens don't make themselves. */
    fun get(path: String): String {
        val request = Request.Builder().url(System.getProperty("kca.backend") + "prod/" + path)
            .header("X-Auth", PreferenceUtils.getInstance(app).getString("token")).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Runs the main looper (and lets the app's threads work) until [done] holds, at most [seconds]. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Moves the device clock on (tap guards such as isIntervalElapsed read it). */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The data binding of the activity's content view. */
    fun <T : ViewDataBinding> bindingOf(activity: Activity): T =
        DataBindingUtil.getBinding((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

    /** The check-in screen's face status shows the "ok" mark (the face upload answered true). */
    fun faceRecognised(binding: app.binding.CheckInBinding): Boolean =
        binding.rightImage.drawable?.let { shadowOf(it).createdFromResId == com.velnetia.kca.R.drawable.ic_ok } == true

    /** Lays a list out on a phone-sized screen so its rows exist. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /**
     * Runs the activity [caller] started for a result (as the device would), lets [act] drive it, and hands its
     * result back to the caller. Returns the finished activity.
     */
    fun runForResult(caller: Activity, act: (Activity) -> Unit): Activity {
        val started = shadowOf(caller).nextStartedActivityForResult
            ?: throw AssertionError("nothing was started for a result")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, started.intent).setup()
        val activity = controller.get()
        act(activity)
        if (!waitFor { activity.isFinishing }) throw AssertionError("${cls.simpleName} did not finish")
        val shadow = shadowOf(activity)
        shadowOf(caller).receiveResult(started.intent, shadow.resultCode, shadow.resultIntent ?: Intent())
        controller.pause().stop().destroy()
        return activity
    }
}
