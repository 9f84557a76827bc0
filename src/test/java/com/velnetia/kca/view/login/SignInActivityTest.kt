/*
 * Checks SignInActivity. The tests cover email sign-in and its stored session, a sign-in that
 * spans recreating the screen, a second account's sign-in and a wrong password. They also cover an
 * empty name, an offline sign-in from saved credentials, the forced update check and the forgot
 * password sheet. Setup clears the session and the preferences, so every test starts signed out.
 * The shared signIn helper builds the screen, fills it, moves the clock past the button's tap
 * window and taps. waitFor runs the main looper until a result appears, because the backend
 * answers on its own threads.
 */
package com.velnetia.kca.view.login

import android.content.Intent
import android.os.Looper
import android.view.View
import com.velnetia.kca.R
import com.velnetia.kca.common.InAppUpdate
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.dashboard.DashboardActivity
import inappupdate.UpdateStateListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    private lateinit var backend: StandInBackend
    /**
     * A getter, so every use fetches the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The session object outlives a test; each test starts signed out.
        UserSession.profile = null
        PreferenceUtils.getInstance(app).clearCache()
        backend = Backend.start()
        Device.start(app)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /** Runs the main looper until [done] holds (the backend answers on its own threads). */
    private fun waitFor(done: () -> Boolean) {
        // After 10 seconds the loop returns without failing, which leaves the caller's next
        // assertion to report the timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the backend's threads time to answer between passes of the
            // main looper.
            Thread.sleep(20)
        }
    }

    /**
     * Returns right after the tap; callers wait for the outcome themselves.
     */
    private fun signIn(user: String, password: String): SignInActivity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.mBinding.emailInput.setText(user)
        activity.mBinding.passwordEdit.setText(password)
        // The sign-in button ignores taps within a second of the last one (counted from boot).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.btn_sign_in).performClick()
        return activity
    }

    /**
     * Peeking leaves the intent queued, so a test can call this more than once.
     */
    private fun nextStarted(): Intent? = shadowOf(app).peekNextStartedActivity()

    @Test
    fun signingInWithEmailStoresTheSessionAndOpensTheDashboard() {
        signIn("eli.employee@velnetia.example", "Employee@123")
        waitFor { nextStarted() != null }

        assertEquals(DashboardActivity::class.java.name, nextStarted()!!.component!!.className)
        val prefs = PreferenceUtils.getInstance(app)
        assertTrue(prefs.getString("token").isNotEmpty())
        assertEquals("101", prefs.getString("custom:empuserId"))
        assertTrue(prefs.getBoolean("is_user_logged_in"))
        // A new user's data is cleared on sign-in; the dashboard it opens loads and stores the profile.
        Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitFor { prefs.getProfileData() != null }
        assertNotNull(prefs.getProfileData())
    }

    @Test
    fun aSignInRunningWhileTheScreenIsRecreatedStillOpensTheDashboard() {
        // The controller is kept, not just the activity, so that the screen can be recreated
        // below.
        val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
        controller.get().mBinding.emailInput.setText("eli.employee@velnetia.example")
        controller.get().mBinding.passwordEdit.setText("Employee@123")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.get().findViewById<View>(R.id.btn_sign_in).performClick()
        // Idling once lets the tap's work start before the screen is torn down.
        shadowOf(Looper.getMainLooper()).idle()
        // The old instance is destroyed and a new one is built while the sign-in is still running,
        // so its result has to reach the new instance.
        controller.recreate()
        waitFor { nextStarted() != null }

        assertEquals(DashboardActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun aUserOfTheSickLeaveReasonsAccountSignsInToTheDashboard() {
        // Sana's account (1697) passes its login-type check through accountLoginAllowed.
        signIn("sana.shah@velnetia.example", "Employee@789")
        waitFor { nextStarted() != null }

        assertEquals(DashboardActivity::class.java.name, nextStarted()!!.component!!.className)
        // The stored user id switches to 103, the second account's id.
        assertEquals("103", PreferenceUtils.getInstance(app).getString("custom:empuserId"))
        assertTrue(UserSession.isSpecialAccount(app))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        signIn("eli.employee@velnetia.example", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Incorrect username or password.", ShadowToast.getTextOfLatestToast())
        // No activity was started, so the wrong password never left the sign-in screen.
        assertNull(nextStarted())
    }

    @Test
    fun anEmptyUserNameIsRefusedBeforeAnyCall() {
        // The username is blank. Idling then lets the screen's check post its toast.
        signIn("", "Employee@123")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.alert_empty_email_phone_number_msg), ShadowToast.getTextOfLatestToast())
        // An empty token shows that no sign-in ran.
        assertTrue(PreferenceUtils.getInstance(app).getString("token").isEmpty())
    }

    @Test
    fun withTheServerGoneTheSavedCredentialsSignInOffline() {
        // A first sign-in and the dashboard it opens save the credentials and the profile
        // (offline attendance allowed).
        signIn("eli.employee@velnetia.example", "Employee@123")
        waitFor { nextStarted() != null }
        Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The dashboard's stored emp_email shows that the profile was saved before the server goes
        // away.
        waitFor { PreferenceUtils.getInstance(app).getString("emp_email").isNotEmpty() }
        backend.stop()

        signIn("eli.employee@velnetia.example", "Employee@123")
        waitFor { nextStarted() != null }

        assertEquals(DashboardActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun theForceUpdateCheckFollowsTheStoresNoUpdateAnswer() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // The wait ends as soon as the update state leaves DEFAULT, whatever state it moves to.
        waitFor { activity.viewModel.appUpdateLiveData.value != InAppUpdate.AppUpdate.DEFAULT }

        // forceupdate answers version 133, not mandatory: a flexible update, which the store
        // stand-in has not got, so only the install listener is registered and nothing starts.
        assertEquals(InAppUpdate.AppUpdate.FLEXIBLE, activity.viewModel.appUpdateLiveData.value)
        // The update manager is checked by type only.
        assertTrue(InAppUpdate.updateManager is UpdateStateListener)
        assertFalse(activity.isFinishing)
        // Nothing started and the screen is still open, so the check did not send the user away.
        assertNull(nextStarted())
    }

    @Test
    fun forgotPasswordSendsTheLinkAndShowsTheSentSheet() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_forgot_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is shown under this tag after one idle pass, so the cast fails if the tap
        // opened something else.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ForgetPasswordFragmentDialog") as ForgetPasswordFragment
        sheet.mBinding.confirmInput.setText("eli.employee@velnetia.example")
        sheet.mBinding.submitButton.performClick()
        // The success sheet is found by its own tag once the server has answered.
        waitFor { activity.supportFragmentManager.findFragmentByTag("ResentPasswordLinkFragment") != null }

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ResentPasswordLinkFragment"))
    }

    @Test
    fun forgotPasswordTellsOfAnEmptyNameAndOfTheServersAnswer() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_forgot_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ForgetPasswordFragmentDialog") as ForgetPasswordFragment
        // The first submit has an empty field and is refused by the client, with the toast checked
        // right after idling.
        sheet.mBinding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.alert_empty_email_phone_number_msg), ShadowToast.getTextOfLatestToast())

        sheet.mBinding.confirmInput.setText("nobody@velnetia.example")
        sheet.mBinding.submitButton.performClick()
        // The second submit uses an unknown name, so the toast now carries the server's own
        // message.
        waitFor { ShadowToast.getTextOfLatestToast() == "User not found." }
        assertEquals("User not found.", ShadowToast.getTextOfLatestToast())
    }
}
