/*
 * Opens the app either by following an incoming deep link or, after a short delay, by going to the
 * dashboard or to login based on the cached user. init runs once on create: it may swap the splash
 * image and then inspects the intent data. An accepted link sets deepLinkHandled, which stops
 * onResume from scheduling the timed navigation. A link with query parameters is routed at once. A
 * link without them is fetched on an IO coroutine, and the target URL is read from the page before
 * routing. Any failure, or having no connection, falls back to scheduleNavigation. onPause cancels
 * the pending navigation and onResume schedules it again, so it only fires while the screen is in
 * the foreground.
 */
package com.velnetia.kca.view.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.ImageOnlyBinding
import com.velnetia.kca.R
import com.velnetia.kca.utils.Checker
import com.velnetia.kca.utils.NavigationManager
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.login.ConfirmAccountActivity
import com.velnetia.kca.view.more.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.io.StringReader

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ImageOnlyBinding

    /**
     * Tag for the log entries written during deep-link handling.
     */
    val tag = "SplashActivity"
    /**
     * Delay before the timed navigation runs, in milliseconds.
     */
    private val SPLASH_DELAY_MS = 1500L

    /**
     * Created on first scheduling and bound to the main looper, so the runnable always runs on the
     * UI thread.
     */
    private var handler: Handler? = null
    /**
     * Set when init accepts a link and cleared by scheduleNavigation; it gates both onResume and
     * the runnable itself.
     */
    private var deepLinkHandled = false

    /**
     * A cached user with an empty imageUrl counts as invalid: the cached user is cleared and
     * preferences are reverted, and a failure while reading the cache also reverts them.
     */
    private val navigateRunnable: Runnable = Runnable {
        if (deepLinkHandled) {
            return@Runnable
        }

        if (Checker.userCacheKey.isNotEmpty()) {
            try {
                if (Checker.getCachedUser()?.imageUrl.isNullOrEmpty()) {
                    Checker.putCachedUser(null)
                    PreferenceUtils.getInstance(this@SplashActivity).revert()
                }
            } catch (e: Exception) {
                PreferenceUtils.getInstance(this@SplashActivity).revert()
            }
        }

        // The cache is read again after the possible clearing, so a user who was just reset goes
        // to login.
        if (Checker.userCacheKey.isNotEmpty() && Checker.getCachedUser()?.imageUrl.isNullOrEmpty().not()) {
            NavigationManager.navigateToDashboard(this@SplashActivity)
        } else {
            NavigationManager.navigateToLogin(this@SplashActivity)
        }
        // Finishing removes the splash screen from the back stack whichever screen was opened.
        finish()
    }

    /**
     * Schedules [navigateRunnable] on the main looper after [SPLASH_DELAY_MS]. A deep link that
     * could not be followed falls back to it, so the flag is cleared; one navigation stays pending.
     */
    private fun scheduleNavigation() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        deepLinkHandled = false
        // Removing before posting keeps a single pending run when scheduling happens more than
        // once, for example from onResume and then a fallback.
        handler?.removeCallbacks(navigateRunnable)
        handler?.postDelayed(navigateRunnable, SPLASH_DELAY_MS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.instance
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        init()

    }

    private fun init() {

        val accId = PreferenceUtils.getInstance(this).getString("custom:X-AccountID")
        // A stored account id that parses to 1452 swaps the splash image; an empty id keeps the
        // default image.
        if (accId.isNotEmpty() && accId.toInt() == 1452) {
            binding.image.setImageResource(R.drawable.motherson_logo)
        }

// Handle deep linking
        try {
            // With no intent or no data, init returns with deepLinkHandled still false, so
            // onResume schedules the normal flow.
            val applinkIntent: Intent = intent ?: return
            val appLinkData: Uri = applinkIntent.data ?: return
            // A link is accepted when it has a type parameter or its host ends with the expected
            // suffix; anything else is ignored here.
            if (appLinkData.getQueryParameter("type") == null && !(appLinkData.host ?: "").endsWith("deeplink.example")) {
                // Not a valid deep link — let normal splash flow run
            } else {
                // Valid deep link — skip the timed navigation and route to the correct screen.
                deepLinkHandled = true

                if (appLinkData.queryParameterNames.isEmpty()) {
                    // No query params — the linked page has to be fetched
                    // to resolve the real deep link target before we can route.
                    if (Utils.isInternetConnected(this)) {
                        // The blocking OkHttp execute call runs on the IO dispatcher, off the main
                        // thread.
                        lifecycleScope.launch(Dispatchers.IO) {


                            // Stays empty if extraction throws; that empty value is still passed
                            // on to routeDeepLink.
                            var url = ""
                            try {
                                // Fetch the linked page; OkHttp follows redirects
                                // and .body?.string() gives us the landing page HTML
                                val client = OkHttpClient().newBuilder().build()
                                val request = Request.Builder().url(appLinkData.toString()).method(
                                    "GET", null
                                ).build()
                                val response = client.newCall(request).execute()
                                val html = response.body?.string() ?: ""
                                val htmlDoc: Document? = Jsoup.parse(html)

                                // The final URL is embedded in a JS redirect:
                                // e.g. window.location.href="<url>"
                                // We extract just the URL portion by cleaning up the JS syntax.
                                if (htmlDoc?.head() != null && htmlDoc.head().allElements.size > 0) {
                                    try {
                                        url = htmlDoc.head()
                                            .allElements[0]
                                            .data()
                                            .replace("\r", "")
                                            .replace("\n", "")
                                            .replace("\t", "")
                                            .replace(";", "")
                                            .replace("window.location.href", "")
                                            .trim()
                                            .substringAfter("=") // everything after "="
                                            .removeSuffix("\"") // remove trailing double-quote
                                            .removePrefix("\"") // remove leading double-quote
                                            .trim()
                                    } catch (e: Exception) {
                                        // Parsing failed — url stays empty
                                        AppLogger.instance.logCrash(e)
                                    }

                                    AppLogger.instance.log(
                                        tag, "Extracted deep link = $url"
                                    )

                                    routeDeepLink(url.toUri())
                                }
                            } catch (e: Exception) {
                                AppLogger.instance.logCrash(e)
                                // A network or parse error falls back to the timed navigation,
                                // which clears deepLinkHandled.
                                scheduleNavigation()
                            }
                        }
                    } else {
                        ToastUtils.showToastShort(
                            this, getString(R.string.no_internet)
                        )
                        // Offline, the link cannot be resolved, so the user gets a short toast and
                        // the normal splash flow.
                        scheduleNavigation()
                    }
                } else {
                    routeDeepLink(appLinkData)
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.log(tag, e.message)
            // Any other failure in link handling also falls back to the timed navigation.
            scheduleNavigation()
        }
    }

    /**
     * Routes a resolved deep link.
     *
     * With non-empty `type` and `username` query parameters it opens
     * [ConfirmAccountActivity] with the link as extra.
     *
     * Otherwise it opens [WebViewActivity] with the raw URL string.
     */
    private fun routeDeepLink(deepLinkUri: Uri) {
        // getQueryParameter throws on opaque URIs such as mailto:, so only hierarchical URIs are
        // checked for type and username.
        if (deepLinkUri.isHierarchical) {
            val type = deepLinkUri.getQueryParameter("type")

            if (!type.isNullOrEmpty() && deepLinkUri.getQueryParameter("username").isNullOrEmpty()
                    .not()
            ) {
                startActivity(Intent(this, ConfirmAccountActivity::class.java).apply {
                    putExtra("deeplink_code", deepLinkUri)
                    // Clearing the task makes the confirmation screen the new root, so Back cannot
                    // return to the splash.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
                return
            }
        }

        // Unknown or no type: open inside the embedded WebView
        val url = deepLinkUri.toString()
        val fallbackTitle = getString(R.string.product_name)
        // Any link without both parameters opens in the web view, titled with the app name.
        startActivity(Intent(this, WebViewActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title", fallbackTitle)
        })
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Because onPause cancels the pending run, returning from the background restarts the full
        // delay.
        if (!deepLinkHandled) {
            scheduleNavigation()
        }

    }

    override fun onPause() {
        super.onPause()
        // Without this, navigation could fire while the activity is paused or in the background.
        handler?.removeCallbacks(navigateRunnable)
    }
}
