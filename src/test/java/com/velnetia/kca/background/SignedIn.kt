/*
 * Signs a test employee in the way the app's sign-in stores a session, and gives tests a way to
 * read Room off the main thread. as101 logs in through the API and writes the token and ids to
 * PreferenceUtils. It then fetches the profile, overrides policy flags in its JSON if asked, and
 * saves the result in UserSession. Every step goes to the network, so tests call it only after the
 * backend is started.
 */
package com.velnetia.kca.background

import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Test support: a session signed in at the stand-in backend the way the sign-in screen stores it, and waiting. */
object SignedIn {
    /** Signs in Eli (101); [policy] changes the company's policy flags in the profile the server sent (JSON names). */
    fun as101(policy: Map<String, Boolean> = emptyMap()): ProfileResponse {
        val context = CAttendanceApplication.context
        // One client built here serves both the login and the profile request.
        val api = CAApiService.create(false, false)
        // runBlocking is needed because the login call suspends; a failed login fails the test at
        // the !! below.
        val login = runBlocking {
            api.userLoginWithEmail(hashMapOf("userName" to "eli.employee@velnetia.example", "password" to "Employee@123", "usertype" to "employee", "origin" to "mobile"))
        }.body()!!.data!!
        val preferences = PreferenceUtils.getInstance(context)
        preferences.setString("token", login.idToken?.jwtToken)
        // The ids are stored as strings, and Kotlin's toString on null gives the text "null", so a
        // missing id is saved as that text rather than left out.
        preferences.setString("custom:empuserId", login.idToken?.payload?.customUserId.toString())
        preferences.setString("custom:X-AccountID", login.idToken?.payload?.customXAccountID.toString())
        preferences.setBoolean("is_user_logged_in", true)
        // The profile becomes a JSON tree so that flags can be set by their JSON names rather than
        // by Kotlin property names.
        val json = Gson().toJsonTree(api.getProfile(login.idToken?.payload?.customUserId!!).blockingFirst().response).asJsonObject
        policy.forEach { (name, value) ->
            json.addProperty(name, value)
            // This flag is also set inside mobileCheckInPolicy. That nested object must exist:
            // Gson's getAsJsonObject returns null for a missing member, and the addProperty call
            // would then throw.
            if (name == "isOfflineAttendanceAllowed") json.getAsJsonObject("mobileCheckInPolicy").addProperty(name, value)
        }
        val profile = Gson().fromJson(json, ProfileResponse::class.java)
        // Saved to storage and also set in memory, so code that reads either place sees the same
        // profile.
        UserSession.saveUserProfile(context, profile)
        UserSession.profile = profile
        return profile
    }

    /** Room refuses the main thread: reads for the assertions run on IO. */
    fun <T> onIo(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
