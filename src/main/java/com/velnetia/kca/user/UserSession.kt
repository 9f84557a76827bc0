/*
 * Keeps the signed-in user's profile in one process-wide field and answers session questions from
 * that field and from preference keys. getProfile fills the field lazily from PreferenceUtils on
 * first read, and the profile-based checks go through it. saveUserProfile is the write path: it
 * copies profile fields into preference keys, tags the analytics user, queues a JSON copy into
 * ProfileStore on a background IO coroutine, then stores the profile in preferences and in the
 * field. Login and check-in state come only from preference keys, several of which this object
 * never writes.
 */
package com.velnetia.kca.user

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import db.ProfileStore
import app.entity.UserProfileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserSession {

    /**
     * This is the single cache shared by getProfile, setProfile and both alias properties. Null
     * means nothing is loaded yet, so the next getProfile call reads preferences again.
     */
    @JvmField
    var profile: ProfileResponse? = null

    /**
     * Uses the application context rather than a caller's context. If preferences also hold no
     * profile, the result stays null and the lookup repeats on every call.
     */
    fun getProfile(): ProfileResponse? {
        if (profile == null) {
            profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
        }
        return profile
    }

    /**
     * Changes only the in-memory field, not preferences. Passing null makes the next getProfile
     * reload the profile from preferences.
     */
    fun setProfile(profileResponse: ProfileResponse?) {
        profile = profileResponse
    }

    /** The session profile under the other names its callers use. */
    var profileData: ProfileResponse?
        get() = profile
        set(value) { profile = value }

    /**
     * Unlike getProfile, reading through these alias properties never triggers the lazy load, so
     * they can return null while preferences still hold a profile.
     */
    var profileResponse: ProfileResponse?
        get() = profile
        set(value) { profile = value }

    // --- Simple getters ---
    fun getAccountId(context: Context): Int {
        // An empty value means no id has been saved yet and gives 0. A stored value that is not
        // numeric makes toInt throw NumberFormatException.
        val accountId = PreferenceUtils.getInstance(context).getString("custom:X-AccountID")
        return if (accountId.isNotEmpty()) accountId.toInt() else 0
    }

    fun isPlanId16(context: Context): Boolean {
        // Reads the planId int that saveUserProfile copies from the profile.
        val planId = PreferenceUtils.getInstance(context).getInt("planId")
        return planId == 16
    }
    /**
     * The location-mismatch row of a regularisation shows only on plan 16, the plan that has the
     * exceptions tile.
     */
    fun isMismatchCheckEnabled(context: Context): Boolean = isPlanId16(context)

    fun isAutoCheckInEnabled(context: Context): Boolean {
        var checkInEnable = false
        // Reads the flag from the cached profile, not from preferences. A missing profile and a
        // null flag both give false.
        getProfile()?.let {
            checkInEnable = it.getAllowAutoCheckInEnable() ?: false
        }
        AppLogger.logDebug("isAutoCheckInEnable checkInEnable $checkInEnable")
        return checkInEnable
    }

    fun isAutoCheckOutEnabled(context: Context): Boolean {
        var checkOutEnable = false
        getProfile()?.let {
            checkOutEnable = it.getAllowAutoCheckOutEnable() ?: false
        }
        AppLogger.logDebug("User isAutoCheckOutEnable checkOutEnable $checkOutEnable")
        return checkOutEnable
    }

    fun isSpecialAccount(context: Context): Boolean {
        val accountId = getAccountId(context)

        // Returns true only when the stored account id equals 1697. A missing id reads as 0, so it
        // never matches.
        return getAccountId(context) == 1697
    }

    fun isUserLoggedIn2(context: Context): Boolean {
        val logger = AppLogger
        logger.logAuthentication("User isUserLoggedIn() START")
        val pref = PreferenceUtils.getInstance(context)
        val loggedInFlag = pref.getBoolean("is_user_logged_in")

        val empId = pref.getString("custom:empuserId")
        val empCode = pref.getString("emp_code")

        logger.logAuthentication("User isUserLoggedIn():$loggedInFlag empId:$empId empCode:$empCode")
        // All three conditions must hold. A true flag with an empty employee code still counts as
        // logged out.
        val userLoggedIn = loggedInFlag && empId.isNotEmpty() && empCode.isNotEmpty()
        logger.logAttendance("User isUserLoggedIn() userLoggedIn $loggedInFlag :: empId $empId :: empCode $empCode")
        logger.logAuthentication("User isUserLoggedIn() END");
        return userLoggedIn;
    }

    fun isUserLoggedIn(context: Context): Boolean = isUserLoggedIn2(context)

    /**
     * A session is valid while the user is logged in and a profile is at hand.
     */
    fun hasValidSession(context: Context): Boolean = isUserLoggedIn2(context) && getProfile() != null

    fun isUserCheckedIn(context: Context): Boolean {
        var userCheckedIn = false
        val pref = PreferenceUtils.getInstance(context)
        val checkedInTime = pref.getString("check_in_time")
        // A check-in time with a blank check-out time means checked in. Both blank, or both
        // filled, mean not checked in.
        if (!checkedInTime.isBlank()) {
            userCheckedIn = true
        }
        val checkedOutTime = pref.getString("check_out_time")
        if (userCheckedIn) {
            if (!checkedOutTime.isBlank()) {
                userCheckedIn = false
            }
        }
        AppLogger
            .logAttendance("User isUserCheckedIn $userCheckedIn Checked-in time $checkedInTime :: Checked-out time  $checkedOutTime")
        return userCheckedIn
    }

    // --- More complex related getters ---

    fun isOfflineAttendanceAllowed(): Boolean {
        // Either the profile-level flag or the mobile check-in policy flag enables offline
        // attendance. No profile, a null policy or a null flag each count as false.
        val profileResponse = getProfile() ?: return false
        return (profileResponse.isOfflineAttendanceAllowed() ?: false)
                || (profileResponse.getMobileCheckInPolicy()?.isOfflineAttendanceAllowed() ?: false)
    }

    fun getAutoCheckOutGeofencingRange(context: Context): Int {
        val profileResponse: ProfileResponse? = getProfile()
        val geofencingRange = profileResponse?.getAutoCheckOutGeofencingRange() ?: 0
        val minRange = 100
        // A missing or non-positive range falls back to 100. For example, 0 gives 100 and 250
        // gives 250.
        return if (geofencingRange > 0) geofencingRange else minRange
    }

    fun getEmpCode(context: Context): String {
        return PreferenceUtils.getInstance(context).getString("emp_code")
    }

    fun getEmpId(context: Context): Int {
        return PreferenceUtils.getInstance(context).getInt("emp_id")
    }


    // --- Save profile data ---
    fun saveUserProfile(context: Context, profileResponse: ProfileResponse) {
        val pref = PreferenceUtils.getInstance(context)

        // Account ID
        val accountId = pref.getString("custom:X-AccountID")
        // The id is written only when the stored value is blank, "0" or the literal "null" and the
        // profile carries a positive id, so an id that is already saved is never overwritten.
        if ((accountId.isBlank() || accountId == "0" || accountId == "null")
            && profileResponse.getAccountId() > 0
        ) {
            pref.setString("custom:X-AccountID", profileResponse.getAccountId().toString())
        }

        // Company ID
        val companyId = pref.getString("custom:X-CompanyID")
        // The same rule applies as for the account id, except that a stored value containing a
        // comma is also replaced.
        if ((companyId.isBlank() || companyId == "0"
                    || companyId == "null" || companyId.contains(","))
            && profileResponse.getCompanyId() > 0
        ) {
            pref.setString("custom:X-CompanyID", profileResponse.getCompanyId().toString())
        }

        // Employee details
        pref.setString("emp_code", profileResponse.getId())
        pref.setInt("emp_id", profileResponse.getEmployeeId())
        pref.setString("emp_name", profileResponse.getName())
        pref.setString("emp_email", (profileResponse.getEmail() ?: "").trim())
        pref.setString("emp_phone_number", (profileResponse.getPhoneNumber() ?: "").trim())
        pref.setString("mobile_user_from", profileResponse.getMobileUserFrom())
        pref.setInt("geoFencing", profileResponse.getCheckInOutRange())
        pref.setInt("planId", profileResponse.getPlanId())
        pref.setBoolean("emp_supervisor", profileResponse.getEmpSupervisor())
        pref.setInt("emp_supervisor_id", profileResponse.getSupervisorId())
        pref.setInt("exception_month_count", profileResponse.getExceptionMonthCount())
        pref.setLong("created_at", profileResponse.getCreatedAt())
        pref.setString("serverTime", profileResponse.getServerTime())

        // Joining date
        var joiningDate = profileResponse.getJoiningDate()
        // A null or blank joining date is replaced with a fixed default and written back into
        // profileResponse, so the cached, preference and database copies all carry it.
        if (joiningDate == null || joiningDate.isBlank()) {
            joiningDate = "2022-01-01"
            profileResponse.setJoiningDate(joiningDate)
        }
        pref.setString("joining_date", profileResponse.getJoiningDate())

        // Profile image
        if (profileResponse.getS3BucketImageUrls() == null || profileResponse.getS3BucketImageUrls().isEmpty()) {
            pref.setString("emp_image", "")
        } else {
            pref.setLong("emp_image_time", System.currentTimeMillis())
            pref.setString(
                "emp_image",
                profileResponse.getS3BucketImageUrls()[0].imageUrl ?: ""
            )
        }

        // Location type
        if (profileResponse.getCheckInLocationType() != null) {
            // When the location type is null, the previously stored type id is kept.
            pref.setInt("check_in_location_type_id", profileResponse.getCheckInLocationType().getId())
        }

        // Firebase Analytics
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The same code_employeeId string is the analytics user id, two user properties and the
        // payload of a user_id event. For example, code E12 and employee id 7 give E12_7.
        firebaseAnalytics.setUserId(profileResponse.getId() + "_" + profileResponse.getEmployeeId())
        firebaseAnalytics.setUserProperty(
            "USER_PROPERTY",
            profileResponse.getId() + "_" + profileResponse.getEmployeeId()
        )
        firebaseAnalytics.setUserProperty(
            "user_id",
            profileResponse.getId() + "_" + profileResponse.getEmployeeId()
        )

        val firebaseAnalyticsC = Bundle()
        firebaseAnalyticsC.putString(
            "user_id",
            profileResponse.getId() + "_" + profileResponse.getEmployeeId()
        )
        AnalyticsLogger.logEvent(context, "user_id", firebaseAnalyticsC)

        // Geofencing range
        AnalyticsLogger.geoFencingRange =
            if (profileResponse.getCheckInOutRange() > 0) profileResponse.getCheckInOutRange() else AnalyticsLogger.geoFencingRange;


        // Just above, a non-positive check-in range keeps the previous shared geoFencingRange.
        // Here, a max range of exactly 0 becomes 2000 before the database and preference copies
        // are written, while null is left unchanged.
        val autoCheckoutMaxRange = profileResponse.getAutoCheckoutMaxRange()
        if (autoCheckoutMaxRange != null && autoCheckoutMaxRange == 0L) {
            profileResponse.setAutoCheckoutMaxRange(2000L)
        }

        // Save the profile JSON to the database in the background
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            // Runs on the application's cameraScope with Dispatchers.IO, so serialization and the
            // insert may happen after this method returns.
            ProfileStore.instance
                .insertProfile(UserProfileEntity(apiResponse = Gson().toJson(profileResponse)))
        }

        // Preferences and the cache are updated last, so getProfile returns this object at once,
        // even before the database insert finishes.
        pref.setProfileData(profileResponse)
        profile = profileResponse;
    }
}
