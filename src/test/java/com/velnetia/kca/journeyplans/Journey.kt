/*
 * Shared helpers for the journey-plan tests. signIn logs in through the API and writes the token,
 * account id, employee id and signed-in flag into PreferenceUtils and the profile into
 * UserSession, where screens and view models read them later; the backend has to be running first.
 * visual adjusts an activity's base context before setup, and waitUntil runs the main looper while
 * polling a condition.
 */
package com.velnetia.kca.journeyplans

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Test support: a session signed in at the stand-in backend as the sign-in screen stores it, and waiting. */
object Journey {
    const val EMPLOYEE = "eli.employee@velnetia.example"
    const val MANAGER = "maya.manager@velnetia.example"

    /**
     * The password defaults according to the account, so callers pass only the email.
     */
    fun signIn(email: String = EMPLOYEE, password: String = if (email == MANAGER) "Manager@123" else "Employee@123") {
        val context = CAttendanceApplication.context
        val api = CAApiService.create(false, false)
        val login = runBlocking { api.userLoginWithEmail(hashMapOf("userName" to email, "password" to password)) }.body()!!.data!!
        val preferences = PreferenceUtils.getInstance(context)
        // !! stops the sign-in at once if the login answer lacks the custom user id, since the
        // stored employee id and the profile fetch both depend on it.
        val id = login.idToken?.payload?.customUserId!!
        preferences.setString("token", login.idToken?.jwtToken)
        preferences.setString("custom:X-AccountID", login.idToken?.payload?.customXAccountID.toString())
        preferences.setString("custom:empuserId", id.toString())
        preferences.setBoolean("is_user_logged_in", true)
        // getProfile returns an Rx stream; blockingFirst waits on the test thread for its first
        // item.
        val profile = api.getProfile(id).blockingFirst().response
        UserSession.saveUserProfile(context, profile)
        // Saved through saveUserProfile and also set on UserSession.profile directly, so readers
        // of either find it.
        UserSession.profile = profile
    }

    /**
     * Robolectric gives an activity a plain (non-visual) base context; Android's is an activity context, which has a
     * display (Activity.getDisplay() throws otherwise). Marks it so, as the platform would.
     */
    fun visual(activity: Activity): Activity {
        var context: Context = activity.baseContext
        // Unwraps every ContextWrapper layer to reach the innermost context, whose field is the
        // one set below.
        while (context is ContextWrapper) context = context.baseContext
        ReflectionHelpers.setField(context, "mContextType", 2)
        return activity
    }

    /** Idles the main looper (and lets the app's own threads run) until the condition holds. */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        // Wall-clock deadline in milliseconds: the default 10 seconds gives now plus 10000.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $seconds s")
            // idleFor advances the paused main looper by 100 ms, running posted and delayed work
            // that falls due in that span; the sleep gives background threads real time to post
            // their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
