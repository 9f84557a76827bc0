package com.velnetia.kca.utils

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.profile.ProfileResponse

/**
 * The signed-in user as the splash screen sees it: the employee id stored at sign-in and the
 * profile cached in preferences.
 */
object Checker {

    /** Empty while nobody is signed in. */
    val userCacheKey: String
        get() = PreferenceUtils.getInstance(CAttendanceApplication.context).getString("custom:empuserId")

    fun getCachedUser(): ProfileResponse? =
        PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()

    fun putCachedUser(user: ProfileResponse?) =
        PreferenceUtils.getInstance(CAttendanceApplication.context).setProfileData(user)
}
