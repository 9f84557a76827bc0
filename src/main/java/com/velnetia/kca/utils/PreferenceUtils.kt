package com.velnetia.kca.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.velnetia.kca.model.profile.ProfileResponse
import keys.PubNubKeys

/**
 * The app's settings store: one SharedPreferences file shared by all callers. The signed-in
 * profile is kept as JSON under [LOGIN_PROFILE_RESPONSE].
 */
class PreferenceUtils private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String = ""): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun setString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun saveString(key: String, value: String?) = setString(key, value)

    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun setInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun setLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getDouble(key: String, defaultValue: Double = 0.0): Double =
        if (preferences.contains(key)) java.lang.Double.longBitsToDouble(preferences.getLong(key, 0L)) else defaultValue

    fun setDouble(key: String, value: Double) =
        preferences.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    // --- Signed-in profile (callers read it under three names) ---
    fun setProfileData(profile: ProfileResponse?) =
        setString(LOGIN_PROFILE_RESPONSE, profile?.let { Gson().toJson(it) })

    fun getProfileData(): ProfileResponse? =
        getParcelableObject(preferences, LOGIN_PROFILE_RESPONSE, ProfileResponse::class.java) as ProfileResponse?

    val profileData: ProfileResponse? @JvmName("profileData") get() = getProfileData()

    fun getUserProfile(): ProfileResponse? = getProfileData()

    val userProfile: ProfileResponse? @JvmName("userProfile") get() = getProfileData()

    fun getProfile(): ProfileResponse? = getProfileData()

    val profile: ProfileResponse? @JvmName("profile") get() = getProfileData()

    // --- Account flags ---
    fun setManitouAccount() = setBoolean(MANITOU_ACCOUNT, true)

    fun isManitouAccount(): Boolean = getBoolean(MANITOU_ACCOUNT)

    val isManitouAccount: Boolean @JvmName("manitouAccount") get() = isManitouAccount()

    fun getCreatedOrUpdateBy(): Int = getInt("emp_id")

    // --- PubNub keys ---
    fun storePNKeys(keys: PubNubKeys?) = setString(PUBNUB_KEYS, keys?.let { Gson().toJson(it) })

    val pubNubKeys: PubNubKeys?
        get() = getParcelableObject(preferences, PUBNUB_KEYS, PubNubKeys::class.java) as PubNubKeys?

    // --- Last known position ---
    fun setCurrentLocationLatitudeLongitude(latitude: Double, longitude: Double) {
        setDouble(CURRENT_LATITUDE, latitude)
        setDouble(CURRENT_LONGITUDE, longitude)
    }

    fun getCurrentLocationLatitudeLongitude(): Pair<Double, Double> =
        Pair(getDouble(CURRENT_LATITUDE), getDouble(CURRENT_LONGITUDE))

    /**
     * Removes every stored value: used when another user signs in.
     */
    fun clearCache() = preferences.edit().clear().apply()

    /**
     * Back to the signed-out state (no session, no profile).
     */
    fun revert() = clearCache()

    companion object {
        const val LOGIN_PROFILE_RESPONSE = "login_profile_response"
        private const val PREFERENCE_NAME = "kca_preferences"
        private const val MANITOU_ACCOUNT = "manitou_account"
        private const val PUBNUB_KEYS = "pubnub_keys"
        private const val CURRENT_LATITUDE = "current_latitude"
        private const val CURRENT_LONGITUDE = "current_longitude"

        @Volatile
        private var instance: PreferenceUtils? = null

        @JvmStatic
        fun getInstance(context: Context): PreferenceUtils =
            instance ?: synchronized(this) {
                instance ?: PreferenceUtils(context).also { instance = it }
            }

        /**
         * The JSON stored under [key] read as [type]; null when nothing is stored.
         */
        @JvmStatic
        fun getParcelableObject(context: Context, key: String, type: Class<*>): Any? =
            getParcelableObject(getInstance(context).preferences, key, type)

        @JvmStatic
        fun getProfileDataFromPreference(context: Context): ProfileResponse? =
            getInstance(context).getProfileData()

        private fun getParcelableObject(preferences: SharedPreferences, key: String, type: Class<*>): Any? {
            val json = preferences.getString(key, null)
            return if (json.isNullOrEmpty()) null else Gson().fromJson(json, type)
        }
    }
}
