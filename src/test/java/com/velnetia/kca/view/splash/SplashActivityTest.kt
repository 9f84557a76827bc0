/*
 * Checks where the splash screen leads: with no link it goes to sign-in, and a confirm link goes
 * to the confirm screen carrying the link. A query-less link whose page cannot be fetched also
 * ends at sign-in. Each test reads the started intent from the application's shadow.
 */
package com.velnetia.kca.view.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.view.login.ConfirmAccountActivity
import com.velnetia.kca.view.login.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.Device
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun theAppStartsAtTheSplashAndGoesOnToSignIn() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric must build the manifest's CAttendanceApplication rather than a plain
        // Application.
        assertTrue(app is CAttendanceApplication)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Main-looper time is moved 1.5 seconds so delayed work has run before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        val next = shadowOf(app).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aConfirmLinkOpensTheConfirmScreenWithTheLink() {
        val link = Uri.parse("https://app.deeplink.example/account?type=confirm&username=9876500102&code=123456")
        // No idling follows, so the confirm screen's intent must be queued during setup itself.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConfirmAccountActivity::class.java.name, next.component!!.className)
        // The Uri is passed on whole under deeplink_code, query included.
        assertEquals(link, next.getParcelableExtra<Uri>("deeplink_code"))
    }

    @Test
    fun aLinkWhosePageCannotBeFetchedGoesOnToSignIn() {
        val app = RuntimeEnvironment.getApplication()
        Device.start(app)
        // No query: the link's page is fetched for the real target; this host has none.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://go.deeplink.example/welcome"))).setup()
        // The failed fetch ends later, so the test polls for the queued intent instead of idling a
        // set time.
        Journey.waitUntil { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
