/*
 * Tests the web-view screen in two ways: a sign-in redirect handed to LoginWebViewClient must sign
 * the employee in and start the dashboard, and url and title extras must fill the back header. The
 * backend and device hosts come up in start, and stop shuts the backend down and also clears the
 * kca.backend property.
 */
package com.velnetia.kca.view.more

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import app.ui.inject.LoginWebViewClient
import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.SignedIn
import com.velnetia.kca.view.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /**
     * Builds a minimal main-frame GET request for shouldOverrideUrlLoading; only the URL carries
     * test data, and every other answer is fixed.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theIdentityProvidersRedirectSignsInAndOpensTheDashboard() {
        WebViewActivity.startActivityOnLogout2(app, "Sign in")
        // The screen is built from the intent that startActivityOnLogout2 queued on the
        // application, so it gets whatever extras that method sets. Taking it with
        // nextStartedActivity also empties the queue for the dashboard check.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        LoginWebViewClient(activity).shouldOverrideUrlLoading(
            activity.mBinding.webView, request("https://www.timeclock.example/login?token=eli.employee@velnetia.example")
        )
        // Sign-in completes later, so the test polls until some activity is queued; peek leaves
        // that intent for the assertion to take.
        SignedIn.waitFor { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Sign-in must also leave the employee id in preferences under custom:empuserId.
        assertEquals("101", PreferenceUtils.getInstance(app).getString("custom:empuserId"))
    }

    /** The menu's Privacy Policy opens the web page under a back header that shows the page's title. */
    @Test
    fun theBackHeaderShowsThePagesTitle() {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", app.getString(R.string.api_privacy_policy))
            .putExtra("title", app.getString(R.string.privacy_policy))
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Idling the main looper runs the posted work, so the header title is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val title = activity.mBinding.header.textTitle
        assertEquals("Privacy Policy", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
    }
}
