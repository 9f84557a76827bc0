/*
 * Collects helpers for the attendance app: network and internet checks, device-setting checks that
 * raise alerts, geographic distances, number formatting, device details, keyboard control, intent
 * launchers and PendingIntent flag choices. Connectivity results reach the rest of the app as
 * EventBus EnabledFlag events. These are posted only when the session profile, loaded from
 * PreferenceUtils if UserSession has none, or that profile's check-in policy allows offline
 * attendance. isInternetConnectedAndAvailable runs the local network check first, then three pings
 * on the application's cameraScope, and keeps its job in the shared internetJob field. The
 * settings checks run in a fixed order and stop at the first one that fails.
 */
package com.velnetia.kca.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import analytics.AnalyticsLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.common.CountryCode
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.network.BackendUrl
import com.velnetia.kca.user.UserSession
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.model.EnabledFlag
import java.io.IOException
import java.math.RoundingMode
import java.net.InetAddress
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.util.Collections
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import com.velnetia.kca.utils.logger.AppLogger

/**
 * A singleton. Its only state is networkRequest, networkCallback and internetJob, which every
 * caller in the process shares.
 */
object Utils {

    const val TAG: String = "Utils"


    /**
     * Blocks the calling thread until one ping process exits, so it belongs on a background
     * dispatcher, as in isInternetConnectedAndAvailable. Exit code 0 means reachable. Any
     * exception is logged and the result stays false.
     */
    fun isInternetAvailable(host: String = "8.8.8.8"): Boolean {
        AppLogger.instance.logAttendance("isInternetAvailable() DNS : $host")
        // A non-null answer from BackendUrl.reachable() is returned at once, so no ping runs and
        // the host argument appears only in the log line above.
        BackendUrl.reachable()?.let { return it }
        var result = false
        try {
            // To find the execution time of ping command
            val startTime = System.currentTimeMillis()
            // Execute the ping command
            val runtime = Runtime.getRuntime()
            // Starts the system ping binary by absolute path with -c 1, so a single echo request
            // is sent.
            val process = runtime.exec(arrayOf("/system/bin/ping", "-c", "1", host))
            result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                process.waitFor() == 0
            } else {
                process.waitFor() == 0
            }
            // The logged period covers starting the process and waiting for it, in milliseconds.
            AppLogger.instance.logAttendance("isInternetAvailable() $result :: TimePeriod ${System.currentTimeMillis() - startTime}")
        } catch (e: IOException) {
            AppLogger.instance.logCrash(e)
        } catch (e: InterruptedException) {
            AppLogger.instance.logCrash(e)
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        return result
    }

    /**
     * Describes a network that has internet capability and uses either Wi-Fi or cellular
     * transport. registerNetworkConnection passes it to requestNetwork together with
     * networkCallback.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    /**
     * One shared callback for the whole process. The profile is loaded from preferences when the
     * session has none, and EnabledFlag goes out only if either offline flag is set.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // network is available for use
        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            // Loads the profile from preferences when the session has none, so the offline check
            // below has data even if the session was never filled.
            if ((UserSession.profileData == null)) {
                UserSession.profileData =
                    PreferenceUtils.getInstance(CAttendanceApplication.context)
                        .getProfileData()
            }

            val profileData = UserSession.profileData
            // Both tests are null-safe: a null profile, or a null check-in policy, posts nothing.
            if (profileData?.isOfflineAttendanceAllowed() == true || profileData?.getMobileCheckInPolicy()?.isOfflineAttendanceAllowed() == true
            ) {
                //post event only when offline attendance is allowed
                EventBus.getDefault().post(EnabledFlag(true))
            }

        }

        // Network capabilities have changed for the network
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }

        // lost network connection
        override fun onLost(network: Network) {
            super.onLost(network)
            // Same lazy profile load as in onAvailable, so onLost does not depend on onAvailable
            // having run first.
            if ((UserSession.profileData == null)) {
                UserSession.profileData =
                    PreferenceUtils.getInstance(CAttendanceApplication.context)
                        .getProfileData()
            }

            val profileData = UserSession.profileData
            // Posts false on loss, the counterpart of the true posted by onAvailable, under the
            // same profile condition.
            if (profileData?.isOfflineAttendanceAllowed() == true || profileData?.getMobileCheckInPolicy()?.isOfflineAttendanceAllowed() == true
            ) {
                //post event only when offline attendance is allowed
                EventBus.getDefault().post(EnabledFlag(false))
            }
        }
    }

    /**
     * Passes both locations' coordinates to the four-argument overload.
     */
    private fun calculateLocationDifference(
        location: Location,
        fusedLocation: Location
    ): Float {
        return calculateLocationDifference(
            location.latitude,
            location.longitude,
            fusedLocation.latitude,
            fusedLocation.longitude
        )
    }

    private fun calculateLocationDifference(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double
    ): Float {
        return 0F
    }

    /**
     * Opens this app's own store listing through a market: URI built from the package name.
     */
    fun appUpdateFromPlayStore(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + context.packageName
                ))
            )
        }
    }

    /**
     * Decides whether a list row shows its month header. Row 0 always does. Any other row shows it
     * only when its "MMMM yyyy" form differs from that of the row before it. For example, two
     * dd/MM/yyyy dates in the same month give equal strings and return false. position must lie in
     * 0 until items.size.
     */
    fun checkDateVisibility(position: Int, items: List<ExceptionsResponse>): Boolean {
        var visibility = false
        if (position == 0) {
            visibility = true
        } else {
            val currentMonthYear = TimeManager.changeDateFormat("dd/MM/yyyy", "MMMM yyyy", items[position].date ?: "")
            val nextMonthYear = TimeManager.changeDateFormat("dd/MM/yyyy","MMMM yyyy", items[position - 1].date ?: "")
            if (currentMonthYear == nextMonthYear) {
                visibility = false
            } else {
                visibility = true
            }
        }
        return visibility
    }

    /**
     * Returns "" rather than null for null or empty input. Only the first character is upper-cased
     * and the rest is kept, so "abc" becomes "Abc" and "ABC" is returned unchanged.
     */
    private fun capitalizeFirstLetter(original: String?): String? {
        if (original.isNullOrEmpty()) {
            return ""
        }
        var mOriginal = original
        if (!Character.isUpperCase(original?.get(0)!!)) {
            mOriginal = Character.toUpperCase(original[0]).toString() + original.substring(1)
        }
        return mOriginal
    }

    /**
     * Scale factor = densityDpi / 160 (DENSITY_DEFAULT). Example: 10 dp at 480 dpi gives 10 × 3.0
     * = 30 px. toInt truncates, so 3 dp at 240 dpi gives 4.5, which becomes 4.
     */
    fun  convertDpToPx( dp:Int ,context: Context):Int{
        return (dp *( context.resources.displayMetrics.densityDpi/ DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
    }

    /**
     * Inverse of convertDpToPx, also truncated: 5 px at 480 dpi gives 1.67, which becomes 1.
     */
    fun convertPxToDp( px:Int ,context: Context):Int{
        return (px / (context.resources.displayMetrics.densityDpi/ DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
    }

    /**
     * String.format uses the default locale, so the separator may be a comma. Formatter rounds
     * half-up: 3.14159 with the default 2 gives "3.14", and null gives "0.00".
     */
    fun doubleRoundOff( value: Double?, decimal: Int = 2):String{
        return String.format("%." + decimal + "f", value ?: 0.0)
    }

    /**
     * Same formatting for floats with one decimal by default: null gives "0.0" and 1.26f gives
     * "1.3".
     */
    fun floatRoundOff( value: Float?, decimal: Int = 1):String{
        return String.format("%." + decimal + "f", value ?: 0f)
    }

    /**
     * Null is parsed as "0f", which the float parser accepts because of the trailing f suffix.
     * Non-numeric text throws NumberFormatException, which is not caught here.
     */
    fun floatRoundOff( value: String?, decimal: Int = 2):String{
        return String.format("%." + decimal + "f", (value ?: "0f").toFloat())
    }

    /**
     * Parses the country_code.json asset into CountryCode entries. It then matches the SIM's ISO
     * country, upper-cased, against each entry's countryCode and returns that entry's dial_code.
     * "+91" is returned when nothing matches, including when simCountryIso is empty, and when
     * dial_code is null.
     */
    fun getCountryCode(context:Context):String{
        var countryCode = "+91"
        val jsonString = getJsonDataFromAsset(context, "country_code.json")
        val listType = object : TypeToken<List<CountryCode>>() {}
        val listCountryCode = Gson().fromJson<List<CountryCode>>(jsonString, listType)
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val userCountry = tm.simCountryIso.uppercase(Locale.ROOT)
        val cc = listCountryCode.find { it.countryCode == userCountry }
        if (cc != null) {
            countryCode = cc.dial_code?:"+91"
        }
        return countryCode

    }


    /**
     * Compares the model and manufacturer case-insensitively. Example: manufacturer "acme" with
     * model "Acme X1" returns "Acme X1". With model "X1" it returns "Acme X1" built from both
     * parts. Only the first letter of the leading part is capitalized. Any exception is logged and
     * "" is returned.
     */
    fun getDeviceManufactureModel(): String {
        try {
            val deviceManufacture = Build.MANUFACTURER + ""
            val deviceModelName = Build.MODEL + ""
            val lowercaseModel = deviceModelName.lowercase(Locale.getDefault())
            val lowercaseManufacture = deviceManufacture.lowercase(Locale.getDefault())
            return if (lowercaseModel.contains(lowercaseManufacture)) {
                Utils.capitalizeFirstLetter(deviceModelName).toString()
            } else {
                Utils.capitalizeFirstLetter(deviceManufacture) + " " + deviceModelName
            }
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
        return ""
    }

    /**
     * Unlike getDeviceManufactureModel, this check is case-sensitive and capitalizes nothing.
     * Manufacturer "acme" with model "Acme X1" gives "acme Acme X1".
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    /**
     * Haversine distance. a = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlng/2), c = 2·atan2(√a,
     * √(1−a)), and d = 6371·c km. Example: one degree of latitude gives c ≈ 0.017453 and d ≈
     * 111.195, which roundOffDecimal turns into 111.2 km.
     */
    fun getDistanceFromLatLonInKm(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double
    ): Double {
        val earthRadius = 6371 //Radius of the earth in km
        val dLat: Double = deg2Radian(lat2 - lat1)  //deg2radian below
        val dLng: Double = deg2Radian(lng2 - lng1)
        val sindLat: Double = sin(dLat / 2)
        val sindLng: Double = sin(dLng / 2)
        val a: Double = sindLat * sindLat + (cos(deg2Radian(lat1))
                * cos(deg2Radian(lat2)) * sindLng * sindLng)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val d: Double = earthRadius * c
        // Rounds up to two decimals through roundOffDecimal, not to the nearest value.
        return roundOffDecimal(d)
    }

    /**
     * Same haversine in km. The km value is rounded up to 0.01 km before scaling, so results are
     * multiples of 10 m: 0.1234 km becomes 0.13, which becomes 130 m.
     */
    fun getDistanceFromLatLonInMeters(
        lat1: Double,
        lng1: Double,
        lat2: Double,
        lng2: Double
    ): Long {
        val earthRadius = 6371 //Radius of the earth in km
        val dLat: Double = deg2Radian(lat2 - lat1)  //deg2radian below
        val dLng: Double = deg2Radian(lng2 - lng1)
        val sindLat: Double = sin(dLat / 2)
        val sindLng: Double = sin(dLng / 2)
        val a: Double = sindLat * sindLat + (cos(deg2Radian(lat1))
                * cos(deg2Radian(lat2)) * sindLng * sindLng)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val d: Double = earthRadius * c
        // roundToLong absorbs floating error in the product, for example 0.13 × 1000 =
        // 130.00000000000003, which gives 130.
        return (roundOffDecimal(d) * 1000).roundToLong()
    }

    /**
     * Same calculation as the coordinate overload, measured from locationSrc to locationDest, with
     * the same 10 m steps.
     */
    fun getDistanceFromLatLonInMeters(
        locationSrc: Location,
        locationDest: Location
    ): Long {
        val earthRadius = 6371 //Radius of the earth in km
        val dLat: Double = deg2Radian(locationDest.latitude - locationSrc.latitude)
        val dLng: Double = deg2Radian(locationDest.longitude - locationSrc.longitude)
        val sindLat: Double = sin(dLat / 2)
        val sindLng: Double = sin(dLng / 2)
        val a: Double = sindLat * sindLat + (cos(deg2Radian(locationSrc.latitude))
                * cos(deg2Radian(locationDest.latitude)) * sindLng * sindLng)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val d: Double = earthRadius * c
        return (roundOffDecimal(d) * 1000).roundToLong()
    }

    fun getDrawableFromResource(context: Context, drawable: Int): Drawable? {
        // Resolves the drawable against the context's theme, so theme attributes inside it take
        // that theme's values.
        return ResourcesCompat.getDrawable(context.resources, drawable, context.theme)
    }

    /**
     * Resolves a fixed hostname by DNS and returns the first address of that host. This is a
     * blocking network lookup. The interface scan getIPAddress(true) runs only when the lookup
     * throws. A null hostAddress returns "" with no fallback.
     */
    fun getIPAddress(): String {
        try {
            return InetAddress.getByName("www.google.com").hostAddress ?: ""
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        return getIPAddress(true)
    }

    /**
     * Reads the asset text and parses it with Gson. A parse exception prints its stack trace and
     * gives null. A missing asset gives null text, which Gson turns into a null result.
     */
    fun <T> getObjectFromJsonFile(
        context: Context,
        fileNameWithExtension: String,
        clazz: Class<T>?
    ): T? {
        val jsonString = getJsonDataFromAsset(context, fileNameWithExtension)
        return try {
            Gson().fromJson(jsonString, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the whole asset as UTF-8 text. use closes the stream. An IOException is logged and
     * returns null.
     */
    fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        val jsonString: String
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            AppLogger.instance.logCrash(e)
            return null
        }
        return jsonString
    }



    /**
     * Full alpha, with each colour channel drawn uniformly from 0 to 255 because the bound 256 is
     * exclusive. A new Random is created on each call.
     */
    fun getRandomColor(): Int {
        val rnd = Random()
        val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))

        return color
    }

    fun getRandomNumber(start: Double, end: Double): Double {
        // nextDouble is in [0, 1), so the result lies in [start, end). If end < start, it lies
        // between them counted from start downward.
        return start + (Random().nextDouble()) * (end - start)
    }

    /**
     * Stores Schedulers.io() in the application-wide field the first time. A scheduler placed
     * there earlier by other code is returned instead.
     */
    fun getScheduler(): Scheduler {
        if (CAttendanceApplication.scheduler == null) {
            CAttendanceApplication.scheduler = Schedulers.io()
        }
        return CAttendanceApplication.scheduler as Scheduler
    }

    fun getScreenHeight(): Int {
        // Reads the system resources instead of a context's, so no context is needed. Together
        // with getScreenWidth this gives the display size in pixels.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Walks every interface and address and skips loopback. In IPv4 mode it returns the first
     * address without ':'. Otherwise it returns the first IPv6 address, upper-cased, with any '%'
     * zone suffix removed: "fe80::1%wlan0" becomes "FE80::1". Exceptions are swallowed and give
     * "", and a null hostAddress stops the search with "".
     */
    private fun getIPAddress(useIPv4: Boolean = true): String {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                for (addr in Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress ?: return ""
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
        return ""
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the input method for the window the view belongs to. Flag 0 applies no extra hide
        // conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Prefers the focused view's window token. The fallback View is created only to have some view
     * to pass.
     */
    fun hideKeyboard(context: Activity) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = context.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(context)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun hideKeyboard(view: View) {
        // Takes the input manager from the view's own context, so callers pass only the view.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Compares the lifecycle event name stored in AnalyticsLogger with ON_PAUSE, ON_STOP and
     * ON_DESTROY. Any other value, null included, counts as foreground.
     */
    fun isAppInBackground(): Boolean {
        var isAppInBackground = false
        if (AnalyticsLogger.appLifecycleState == Lifecycle.Event.ON_PAUSE.name ||
            AnalyticsLogger.appLifecycleState == Lifecycle.Event.ON_STOP.name ||
            AnalyticsLogger.appLifecycleState == Lifecycle.Event.ON_DESTROY.name
        ) {
            isAppInBackground = true
        }
        return isAppInBackground
    }

    /**
     * Function to check and send alert for different Attendance setting flags.
     * send alert for Airplane mode, SIM/Internet, Date Time setting and Time Zone setting
     * */
    fun isAttendanceSettingsChanged(context: Context, netWorkAccess: Boolean = true): Boolean {
        // Returns true when some setting needs attention, false only when every check passes.
        // netWorkAccess = false suppresses the dialogs but keeps the same return value.
        val title: String
        val message: String
        // Checks in priority order and reports only the first problem: airplane mode, then
        // internet or SIM, then automatic date and time, then automatic time zone.
        if (isAirplaneModeOn(context)) {
            title = context.getString(R.string.airplane_mode_setting_title)
            message = context.getString(R.string.airplane_mode_setting_message)
            if (netWorkAccess) {
                AlertUtils.showAlertMessage(
                    context,
                    title,
                    message,
                    { context.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)) }
                )
            }

        } else if (isInternetConnected(context) || isSimSupport(context)) {

            // Time settings are checked only when there is an internet connection or a ready SIM.
            // A device with neither gets the SIM/internet alert, even if its time settings are
            // also off.
            if (!isAutomaticDateTimeEnabled(context)) {
                title = context.getString(R.string.date_time_setting_title)
                message = context.getString(R.string.date_time_setting_message)
                if (netWorkAccess) {
                    AlertUtils.showAlertMessage(
                        context,
                        title,
                        message,
                        { context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
                    )
                }
            } else {
                // The time-zone alert opens the same date settings screen as the date-time alert.
                if (!isAutomaticTimeZoneEnabled(context)) {
                    title = context.getString(R.string.time_zone_setting_title)
                    message = context.getString(R.string.time_zone_setting_message)
                    if (netWorkAccess) {
                        AlertUtils.showAlertMessage(
                            context,
                            title,
                            message,
                            { context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
                        )
                    }
                } else {
                    // The only path that returns false: automatic time and time zone are both on.
                    return false
                }
            }

        } else {
            // Reached when airplane mode is off, isInternetConnected is false and the SIM is not
            // ready.
            title = context.getString(R.string.sim_internet_setting_title)
            message = context.getString(R.string.sim_internet_setting_message)
            if (netWorkAccess) {
                AlertUtils.showAlertMessage(
                    context,
                    title,
                    message,
                    { context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                )
            }
        }
        // Every alerting branch ends here, whether or not a dialog was shown.
        return true

    }

    /**
     * Opens the system wireless settings (the no-internet banner's action); the clicked view is
     * not used.
     */
    fun openWirelessSettings(context: Context, view: View) {
        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    /** Opens the system date and time settings (the date/time alert's action); the view is not used. */
    fun openDateSettings(context: Context, view: View) {
        context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }

    /** Opens the system airplane-mode settings (the airplane-mode alert's action); the view is not used. */
    fun openAirplaneModeSettings(context: Context, view: View) {
        context.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
    }

    /**
     * Method to check airplane mode check is ON or OFF
     * */
    private fun isAirplaneModeOn(context: Context): Boolean {
        // A value of 1 means on. A missing setting defaults to 0 and counts as off.
        return Settings.System.getInt(
            context.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) == 1
    }

    /**
     * Method to check automatic data time setting is ON or OFF
     * */
    private fun isAutomaticDateTimeEnabled(context: Context): Boolean {
        // 1 means network-provided time is on. A missing value defaults to 0, which counts as off
        // and makes the callers alert.
        return Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AUTO_TIME, 0
        ) == 1
    }

    /**
     * Method to check time zone setting is automatic ON or OFF
     * */
    private fun isAutomaticTimeZoneEnabled(context: Context): Boolean {
        // Same convention for automatic time zone: 1 is on, and missing or 0 is off.
        return Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AUTO_TIME_ZONE, 0
        ) == 1
    }

    /**
     * Method to check automatic Data time and Time Zone settings is ON or OFF
     * */
    fun isServerDateTimeSettingsEnabled(context: Context,netWorkAccess: Boolean = true): Boolean {
        // Returns true when automatic date-time or automatic time zone is off, and false when both
        // are on. These are the same two checks, in the same order, as the end of
        // isAttendanceSettingsChanged, without the airplane or network checks.
        val alert:Boolean
        val title:String
        val message:String
        if (!isAutomaticDateTimeEnabled(context)) {
            title = context.getString(R.string.date_time_setting_title)
            message = context.getString(R.string.date_time_setting_message)
            if(netWorkAccess) {
                AlertUtils.showAlertMessage(
                    context,
                    title,
                    message,
                    { context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
                )
            }
            alert = true
        } else {
            if (!isAutomaticTimeZoneEnabled(context)) {
                title = context.getString(R.string.time_zone_setting_title)
                message = context.getString(R.string.time_zone_setting_message)
                if(netWorkAccess) {
                    AlertUtils.showAlertMessage(
                        context,
                        title,
                        message,
                        { context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) }
                    )
                }
                alert = true
            }else{
                alert=false
            }


        }
        return alert
    }

    fun isInternetConnected(context: Context): Boolean {
        // Passes removeAlert = false. From API 23, any active Wi-Fi, cellular or Ethernet network
        // therefore counts, whatever its bandwidth.
        return isInternetStable(context)
    }

    /**
     * Returns false when there is no active network or no capabilities. It also returns false for
     * transports other than Wi-Fi, cellular and Ethernet, and for any exception, which is logged.
     */
    private fun isInternetStable(context: Context,removeAlert: Boolean=false): Boolean {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                if (network != null) {
                    val networkCapability = connectivityManager.getNetworkCapabilities(network)
                    if (networkCapability != null) {
                        // Get the downstream and upstream speeds
                        val downloadSpeedKbps = networkCapability.linkDownstreamBandwidthKbps
                        val uploadSpeedKbps = networkCapability.linkUpstreamBandwidthKbps

                        // Check if the network has a minimum speed (in Kbps) in either direction
                        val hasMinimumSpeed = downloadSpeedKbps >= 10 || uploadSpeedKbps >= 10

                        return when {
                            networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)-> {
                                    // This return leaves the whole function with true, not just
                                    // the when branch. The speed test below runs only when
                                    // removeAlert is true.
                                    if (!removeAlert)
                                        return true
                                    hasMinimumSpeed
                            }
                                 networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)->{
                                  if (!removeAlert)
                                      return true
                                hasMinimumSpeed

                            }

                            networkCapability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)->{
                                    if (!removeAlert)
                                        return true
                                    hasMinimumSpeed

                            }

                            else -> false
                        }
                    }
                }
            } else {
                // Path for API levels below 23. With removeAlert false, or when disconnected, it
                // returns isConnected. Otherwise the network must be Wi-Fi, or mobile with a known
                // subtype. Example: a connected TYPE_MOBILE network with subtype UNKNOWN and
                // removeAlert true returns false.
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork != null) {
                    // Check for network connection availability and valid internet
                    return if (!activeNetwork.isConnected || !removeAlert) {
                        activeNetwork.isConnected

                    } else {
                        return activeNetwork.type == ConnectivityManager.TYPE_WIFI || (activeNetwork.type == ConnectivityManager.TYPE_MOBILE
                                && activeNetwork.subtype != TelephonyManager.NETWORK_TYPE_UNKNOWN)
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
        return false
    }


    /**
     * Checks the active network first and pings only when that check passes. The three pings run
     * on cameraScope, not inside internetJob, so cancelling the job stops the waiting but not
     * a ping already running. isConnected is overwritten by each value a receiver takes. The job
     * is cancelled when a receiver gets true or when the third-launched receiver gets any value,
     * and join() returns at that point. A false from the local check skips the pings but still
     * reaches the event below.
     */
    suspend fun isInternetConnectedAndAvailable(context: Context): Boolean {
        // Must run inside a coroutine, because it suspends in join() until the ping job ends. When
        // the local check fails, its false is the result and no job is created.
        var isConnected = isInternetStable(context)
        if (isConnected) {

            // internetJob is shared by every call and holds the latest job; each receiver cancels
            // only the job of its own call.
            val job = GlobalScope.launch pingCheck@{

                // The capacity of 3 holds every ping result, so no sender suspends waiting for a
                // receiver.
                val channel = Channel<Boolean>(3);

                // Three receivers wait for the ping results; a successful or the last result ends the check
                for (dns in 0 until 3) {
                    // Checked before each launch, so no new receivers start once the job has been
                    // cancelled.
                    if (isActive) {
                        launch {
                            if (!isActive) return@launch
                            val isOnline = channel.receive()
                            isConnected = isOnline
                            if (isConnected || dns == 2) {
                                // Cancelling the outer job also cancels its other children: the
                                // remaining receivers and senders.
                                this@pingCheck.coroutineContext[Job]?.cancel()
                            }
                        }
                    }
                }
                // The pings run on Dispatchers.IO because isInternetAvailable blocks on the ping
                // process.
                val isOnline1 = CAttendanceApplication.cameraScope.async(Dispatchers.IO) {
                    isInternetAvailable("8.8.8.8")
                }
                val isOnline2 = CAttendanceApplication.cameraScope.async(Dispatchers.IO) {
                    isInternetAvailable("208.67.222.222")
                }
                val isOnline3 = CAttendanceApplication.cameraScope.async(Dispatchers.IO) {
                    isInternetAvailable("1.1.1.1")
                }

                // Each sender waits for one ping and forwards its Boolean. Senders are children of
                // the job, so cancellation stops their waiting.
                launch {
                    val check = isOnline1.await()
                    channel.send(check)
                }
                launch {
                    channel.send(isOnline2.await())
                }
                launch {
                    channel.send(isOnline3.await())
                }
            }
            // Replaces whatever job an earlier call stored, before this call starts waiting.
            internetJob = job
            // join() returns normally when the job is cancelled, so cancellation never surfaces as
            // an exception here.
            job.join()
        }

        // Same lazy profile load as in networkCallback.
        if ((UserSession.profileData == null)) {
            UserSession.profileData =
                PreferenceUtils.getInstance(CAttendanceApplication.context)
                    .getProfileData()
        }
        val profileData = UserSession.profileData
        // Unlike networkCallback, this posts the computed result, which can be true or false.
        if (profileData?.isOfflineAttendanceAllowed() == true || profileData?.getMobileCheckInPolicy()?.isOfflineAttendanceAllowed() == true
        ) {
            //post event only when offline attendance is allowed
            EventBus.getDefault().post(EnabledFlag(isConnected))
        }

        return isConnected
    }

    /**
     * Accepts text that parses as a JSON object or, failing that, as an array. null and "" return
     * false, and "[]" returns true. org.json parses leniently, so some input that is not strict
     * JSON, such as unquoted keys, also passes.
     */
    fun isJSONValid(test: String?): Boolean {
        if (test == null) {
            return false
        }
        try {
            JSONObject(test)
        } catch (ex: JSONException) {
            try {
                JSONArray(test)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }

    /**
     * To check Mock Location is enabled in device
     * @param context - Context
     * return true if Mock location is enabled else false
     */
    @Suppress("DEPRECATION")
    fun isMockLocationEnabled(context: Context, location: Location?,netWorkAccess: Boolean = true): Boolean {
        // Uses isMock from Android S onward and isFromMockProvider before it. A null location
        // counts as not mocked and shows nothing.
        val isMock = if (location != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                location.isFromMockProvider
            } else {
                location.isMock
            }
        } else {
            false
        }
        // The toast and the analytics event appear only when both netWorkAccess and isMock are
        // true. The log line below is always written.
        if (netWorkAccess && isMock) {
            ToastUtils.showToastShort(
                context,
                context.getString(R.string.ask_to_off_mock_location)
            )
            val bundle = Bundle()
            bundle.putString("IS_FAKE_GPS_ENABLE", "$isMock}")
            AnalyticsLogger.logEvent(context, "EVENT_CHECK_FAKE_GPS", bundle)
        }
        AppLogger.instance.logAttendance("Utils isMockLocationEnabled() $isMock")
        return isMock
    }

    /**
     * Matches on the fully qualified class name. On recent platform versions getRunningServices
     * lists only the calling app's own services. Exceptions are logged and give false.
     */
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        try {
            val manager = context.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
        return false
    }

    private fun isSimSupport(context: Context): Boolean {
        val telephonyManager =
            (context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // Returns a constant indicating the state of the
        // device SIM card in a slot.
        val simState: Int = telephonyManager.simState
        // Only SIM_STATE_READY returns true. Absent, locked, PIN or PUK required, unknown and any
        // other state all return false.
        return when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> false
            TelephonyManager.SIM_STATE_NETWORK_LOCKED -> false
            TelephonyManager.SIM_STATE_PIN_REQUIRED -> false
            TelephonyManager.SIM_STATE_PUK_REQUIRED -> false
            TelephonyManager.SIM_STATE_READY -> true
            TelephonyManager.SIM_STATE_UNKNOWN -> false
            else -> false
        }
    }

    fun isStoragePermission(context: Context): Boolean {
        // Below API 33 (TIRAMISU) the permission checked is WRITE_EXTERNAL_STORAGE. From 33 it is
        // READ_MEDIA_IMAGES.
        val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_IMAGES
        }
        return ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isValidEmail(emailString: String): Boolean {
        val expression =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"

        val p = Pattern.compile(expression)
        return p.matcher(emailString).matches()
    }

    // check number validation
    fun isValidNumber(number: String): Boolean {
        // An optional leading + followed by 10–15 digits, with nothing else. "1234567890" passes,
        // while "123-456-7890" and "+123456789" (nine digits) fail.
        val regex = "^[+]?[0-9]{10,15}$";
        val r: Pattern = Pattern.compile(regex)
        val m = r.matcher(number)
        return m.matches()
    }

    private fun deg2Radian(deg: Double): Double {
        // Multiplies by π/180, so 180 becomes π. Used by the distance functions for both
        // differences and latitudes.
        return deg * (Math.PI / 180)
    }

    // Describes how long ago the given time was, in seconds, minutes, hours or days
    fun lastProfileUpdateTime(lastupdatedTime: Long): String {
        // Each unit is truncated from its own currentTimeMillis reading. Example: 90 s ago gives
        // sec 90 and mins 1, so "1 minutes ago". A future timestamp makes sec negative and gives
        // "1 second ago". 30 days or more gives "Month ago".
        val sb = StringBuffer("")
        val sec: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() -lastupdatedTime)
        val mins: Long =
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - lastupdatedTime)
        val hours: Long =
            TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastupdatedTime)
        val days: Long = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastupdatedTime)
        if (sec < 60) {
            if (sec < 0)
                sb.append("1 second ago")
            else {
                sb.append("$sec seconds ago")
            }
        } else if (mins < 60) {
            sb.append("$mins minutes ago")
        } else if (hours < 24) {
            sb.append("$hours hours ago")
        } else if (days < 30) {
            sb.append("$days days ago")
        } else {
            sb.append("Month ago")
        }
        return sb.toString()
    }

    fun numberMatches(input: String, totalDigits: Int, doubleDigit: Int){
        var p: Pattern? = null
        val Hex_PATTERN =
             "[0-9]{0,"+(totalDigits-1)+"}+((\\.[0-9]{0,"+(doubleDigit-1)+"})?)||(\\.)?";
        p = Pattern.compile(Hex_PATTERN)
        val m: Matcher = p.matcher(input)
        m.matches()
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call. Failures, such as
     * no dialer, are logged.
     */
    fun openCallUs(context: Context, phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            context.startActivity(intent)
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
    }

    /**
     * SENDTO with a mailto: URI limits the chooser to apps that handle mail addresses. Subject and
     * body go in as standard extras.
     */
    fun openEmailUs(context: Context, mailto: String, subject: String, body: String) {
        try {
            val mIntent = Intent(
                "android.intent.action.SENDTO", Uri.fromParts(
                    "mailto", mailto, null
                )
            )
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            mIntent.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(Intent.createChooser(mIntent, "Send email..."))
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
    }

    fun openInBrowser(context: Context, link: String?) {
        try {
            if (link?.isNotEmpty() == true) {
                var url = link
                if (url?.startsWith("http") == false && url?.startsWith("https") == false) {
                    url = "http://$url"
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                ToastUtils.showToastShort(
                    context,
                    "Link not found"
                )
            }
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
    }

    fun openMapDirections(context: Context, latitude: Double?, longitude: Double?) {
        try {
            // Null coordinates are concatenated as the text "null". setPackage limits the intent
            // to one maps app. If that app is missing, the exception is logged and nothing opens.
            val gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            context.startActivity(mapIntent)
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
    }

    /**
     * Registers only when the profile itself allows offline attendance; its check-in policy is not
     * consulted here, unlike in networkCallback.
     */
    fun registerNetworkConnection(context: Context) {
        try {
            if (UserSession.profileData == null) {
                UserSession.profileData =
                    PreferenceUtils.getInstance(CAttendanceApplication.context)
                        .getProfileData()
            }
            val profileResponse = UserSession.profileData

            if (profileResponse?.isOfflineAttendanceAllowed() == true) {

                if (Build.VERSION.SDK_INT >= 23) {
                    // From API 23, if the app can neither write system settings nor holds
                    // CHANGE_NETWORK_STATE, it opens this package's write-settings screen and
                    // returns without registering. The caller must call again once access is
                    // granted.
                    if (!Settings.System.canWrite(context)) {
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.CHANGE_NETWORK_STATE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            intent.data = Uri.parse("package:" + context.packageName)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            return
                        }
                    }
                }

                val connectivityManager: ConnectivityManager = if (Build.VERSION.SDK_INT >= 23)
                    context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
                else
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Always passes the single shared networkCallback. If the platform rejects a
                // second registration of that callback, the exception is caught below and logged.
                connectivityManager.requestNetwork(networkRequest, networkCallback)
            }
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
        }
    }

    /**
     * DecimalFormat "#.##" with CEILING rounds toward positive infinity at two decimals: 1.231
     * becomes 1.24 and −1.239 becomes −1.23. Where the default locale writes a comma, the text
     * fails to parse. That case falls back to doubleRoundOff, which rounds half-up, and finally to
     * the unrounded number.
     */
    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.CEILING
        return try {
            df.format(number).toDouble()
        } catch (ex: NumberFormatException) {
            AppLogger.instance.logCrash(ex)
            try {
                doubleRoundOff(number, 2).toDouble()
            } catch (ex: Exception) {
                AppLogger.instance.logCrash(ex)
                number
            }
        } catch (ex: Exception) {
            AppLogger.instance.logCrash(ex)
            number
        }
    }

    private fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Takes the manager from the view's context and toggles the keyboard. If the keyboard is
        // already shown, a toggle can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Asks for the keyboard on the focused view, or on a new View when nothing has focus. Flag 0
     * adds no show conditions.
     */
    fun showKeyboard(context: Activity) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager

        //Find the currently focused view, so we can grab the correct window token from it.
        var view = context.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(context)
        }
        imm.showSoftInput(view, 0)
    }

    fun getOneShotAndImmutableFlag(): Int {
        // Returns FLAG_IMMUTABLE from API 23, where the flag exists, and 0 before it. Combine with
        // other PendingIntent flags using or.
        return if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
    }

    fun getOneShotAndMutableFlag(): Int {
        // Returns FLAG_MUTABLE from Android S (31), where it was added, and 0 on older levels.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }
    }

    fun getUpdateCurrentAndImmutableFlag(): Int {
        // Always includes FLAG_UPDATE_CURRENT, so an existing matching PendingIntent keeps its
        // identity but takes the new extras. FLAG_IMMUTABLE is added from API 23.
        return if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    fun getUpdateCurrentAndMutableFlag(): Int {
        // Same as getUpdateCurrentAndImmutableFlag, but adds FLAG_MUTABLE, and only from Android
        // S.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * uri is a package name. NameNotFoundException means it is not installed, or not visible to
     * this app under the platform's package-visibility rules, and gives false.
     */
    fun appInstalledOrNot(context: Context, uri: String): Boolean {
        val pm: PackageManager = context.getPackageManager()
        var app_installed: Boolean
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }
        return app_installed
    }

    fun getColorFromResource(context: Context, color: Int): Int {
            // Resolves against the context's theme, so theme-dependent colour state lists give
            // that theme's colour.
            return  ResourcesCompat.getColor(context.resources, color, context.theme)
        }

    /**
     * Holds the job of the most recent isInternetConnectedAndAvailable call. Each call overwrites
     * it, nothing in this object clears it, and it is public so other code can reach the current
     * check's job.
     */
    var internetJob: Job? =null;

}
