/*
 * Checks the password reset deep link. The test asks the backend for a reset code and captures the
 * code, which the backend prints to System.out. It opens ConfirmAccountActivity with a link
 * carrying type, username and code, and submits a new password. It expects SignInActivity to start
 * next, then signs in with the new password through the API. Setup starts the backend and the
 * device for this application, and stop removes the kca.backend system property as well.
 */
package com.velnetia.kca.view.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.view.SignedIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class ConfirmAccountActivityTest {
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
        // Removing the property keeps it from carrying into later tests run in the same JVM.
        System.clearProperty("kca.backend")
    }

    @Test
    fun theResetLinkSetsANewPasswordAndReturnsToSignIn() {
        // The backend "sends" the code by printing it.
        val out = System.out
        val printed = ByteArrayOutputStream()
        // The PrintStream is created with autoflush on, so the printed line reaches the buffer
        // before it is read. The finally block restores the real stream even if the call throws.
        System.setOut(PrintStream(printed, true))
        try {
            CAApiService.ServiceFactory.createService(false, false)
                .forgotPasswordPhoneNumber(hashMapOf("userName" to "+919876500102")).blockingFirst()
        } finally {
            System.setOut(out)
        }
        // The regex takes the six digits after the code's label. If nothing matches, the !! fails
        // the test before any screen is built.
        val code = Regex("verification code for .*: (\\d{6})").find(printed.toString())!!.groupValues[1]

        // The username in the link has no country prefix, unlike the name the reset was requested
        // for.
        val link = Uri.parse("https://app.deeplink.example/account?type=reset&username=9876500102&code=$code")
        val activity = Robolectric.buildActivity(
            ConfirmAccountActivity::class.java, Intent().putExtra("deeplink_code", link)
        ).setup().get()
        // Idling runs the work the activity posted while handling the link, before the fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle()
        activity.mBinding.remarksInput.setText("Welcome@2024")
        // Both inputs get the same value, so the screen's matching check passes.
        activity.mBinding.nameInput.setText("Welcome@2024")
        activity.mBinding.confirmButton.performClick()
        SignedIn.waitFor { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // body().success must be true, which shows that the server now accepts the new password.
        val login = runBlocking {
            CAApiService.ServiceFactory.createService(false, false)
                .userLoginWithPhone(hashMapOf("userName" to "+919876500102", "password" to "Welcome@2024"))
        }
        assertTrue(login.body()!!.success!!)
    }
}
