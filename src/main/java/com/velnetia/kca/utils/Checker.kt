package com.velnetia.kca.utils

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.user.UserSession

/**
 * The signed-in user as the splash screen sees it: the employee id stored at sign-in and the
 * profile cached in preferences.
 */
object Checker {

    /** Empty while nobody is signed in (after log-out the stored id stays, the logged-in flag does not). */
    val userCacheKey: String
        get() = if (UserSession.isUserLoggedIn2(CAttendanceApplication.context))
            PreferenceUtils.getInstance(CAttendanceApplication.context).getString("custom:empuserId") else ""

    fun getCachedUser(): ProfileResponse? =
        PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()

    fun putCachedUser(user: ProfileResponse?) =
        PreferenceUtils.getInstance(CAttendanceApplication.context).setProfileData(user)
}
