/*
 * Top-level helpers and extensions for screens: starting activities, logging out, resource and
 * dimension conversion, touch feedback, and network or airplane-mode checks. Each one stands
 * alone; only doLogout touches preferences and analytics.
 */
package com.velnetia.kca.utils

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.login.SignInActivity
import kotlin.math.roundToInt

/**
 * The block configures the Intent, for example by adding extras, before startActivity is called;
 * the default adds nothing.
 */
inline fun <reified T : Activity> showActivity(context: Context, noinline block: Intent.() -> Unit = {}) {
    val intent = Intent(context, T::class.java)
    intent.block()
    context.startActivity(intent)
}

fun doLogout(context: Activity) {
    AppLogger.instance.logAuthentication("doLogout START")

    val bundle = Bundle()
    bundle.putString("USER_ID", PreferenceUtils.getInstance(context).getInt("emp_id").toString())
    AnalyticsLogger.logEvent(context, "EVENT_LOGOUT", bundle)

    // apply returns the activity, so sign-in is started before the current activity is finished.
    context.apply {
        SignInActivity.startSignInOnLogout(this)
    }.finish()

    AppLogger.instance.logAuthentication("doLogout END")
}

fun View.color(colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

fun Context.getHtmlText(textId: Int): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this.getText(textId).toString(), Html.FROM_HTML_MODE_LEGACY)
    else Html.fromHtml(this.getText(textId).toString())
}

/**
 * Treats the receiver as dp and returns pixels using the system density; for example, 16.dp at
 * density 2.75 gives 44.
 */
val Int.dp: Int
    get() = (this * (Resources.getSystem().displayMetrics.density)).roundToInt()

/**
 * Inverse of dp: 44.px at density 2.75 gives 16.
 */
val Int.px: Int
    get() = (this / (Resources.getSystem().displayMetrics.density)).roundToInt()

fun View.autoclear() {
    setOnTouchListener { root, _ ->
        root.clearFocus()
        // Returning false leaves the touch unconsumed, so clicks and other handling still run.
        false
    }
}

fun View.setPressedColor(me: MotionEvent, defaultColorId: Int, pressedColorId: Int) {
    // Only ACTION_DOWN shows the pressed color; MOVE, UP and CANCEL all restore the default.
    setBackgroundColor(if (me.action == MotionEvent.ACTION_DOWN) color(pressedColorId) else color(defaultColorId))
}

val Context.isAirplaneModeOn: Boolean
    get() = kotlin.runCatching {
        Settings.System.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }.getOrDefault(false)

val Context.connectivityManager: ConnectivityManager?
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

/**
 * Null, not false, when the service or an active network is unavailable.
 */
@Suppress("DEPRECATION")
val Context.isConnected: Boolean?
    get() = connectivityManager?.activeNetworkInfo?.isConnected

fun Context.getResourceId(resId: Int): Int {
    val attrs = TypedValue()
    theme.resolveAttribute(resId, attrs, true)
    return attrs.resourceId
}

fun extractTokenFromUrl(url: String): String? {
    // Returns null when the query has no token parameter; if there are several, the first value is
    // returned.
    val uri = Uri.parse(url)
    return uri.getQueryParameter("token")
}
