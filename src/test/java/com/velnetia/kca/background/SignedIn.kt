package com.velnetia.kca.background

import android.os.Looper
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test support: a session signed in at the stand-in backend the way the sign-in screen stores it, and waiting. */
object SignedIn {
    /** Signs in Eli (101); [policy] changes the company's policy flags in the profile the server sent (JSON names). */
    fun as101(policy: Map<String, Boolean> = emptyMap()): ProfileResponse {
        val context = CAttendanceApplication.context
        val api = CAApiService.create(false, false)
        val login = runBlocking {
            api.userLoginWithEmail(hashMapOf("userName" to "eli.employee@velnetia.example", "password" to "Employee@123", "usertype" to "employee", "origin" to "mobile"))
        }.body()!!.data!!
        val preferences = PreferenceUtils.getInstance(context)
        preferences.setString("token", login.idToken?.jwtToken)
        preferences.setString("custom:empuserId", login.idToken?.payload?.customUserId.toString())
        preferences.setString("custom:X-AccountID", login.idToken?.payload?.customXAccountID.toString())
        preferences.setBoolean("is_user_logged_in", true)
        val json = Gson().toJsonTree(api.getProfile(login.idToken?.payload?.customUserId!!).blockingFirst().response).asJsonObject
        policy.forEach { (name, value) ->
            json.addProperty(name, value)
            if (name == "isOfflineAttendanceAllowed") json.getAsJsonObject("mobileCheckInPolicy").addProperty(name, value)
        }
        val profile = Gson().fromJson(json, ProfileResponse::class.java)
        UserSession.saveUserProfile(context, profile)
        UserSession.profile = profile
        return profile
    }

    /** Idles the main looper (and lets the app's own threads run) until the condition holds. */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $seconds s")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Room refuses the main thread: reads for the assertions run on IO. */
    fun <T> onIo(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
