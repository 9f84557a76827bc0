package com.velnetia.kca.view.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.velnetia.kca.CAttendanceApplication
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun theAppStartsAtTheSplashAndGoesOnToSignIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CAttendanceApplication)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        val next = shadowOf(app).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aConfirmLinkOpensTheConfirmScreenWithTheLink() {
        val link = Uri.parse("https://app.deeplink.example/account?type=confirm&username=9876500102&code=123456")
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConfirmAccountActivity::class.java.name, next.component!!.className)
        assertEquals(link, next.getParcelableExtra<Uri>("deeplink_code"))
    }
}
