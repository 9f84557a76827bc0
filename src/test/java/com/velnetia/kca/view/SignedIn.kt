/*
 * Helpers for Robolectric tests that wait on network replies from the backend. waitFor keeps
 * idling the main looper so that posted callbacks get delivered while a condition is polled.
 * signIn clears the stored profile, fills in and submits the sign-in screen, waits for it to start
 * another activity and returns that intent, which callers pass when they build the screen under
 * test.
 */
package com.velnetia.kca.view

import android.content.Intent
import android.os.Looper
import android.view.View
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.view.login.SignInActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers: the main looper run while the stand-in backend answers, and a sign-in through the app's screen. */
object SignedIn {

    /**
     * Checks done every 20 ms and idles the main looper between checks, for at most 10 seconds of
     * wall-clock time; when time runs out it returns without failing, so callers assert the
     * outcome themselves.
     */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs in on the sign-in screen and returns the intent of the screen it opens (the dashboard). */
    fun signIn(user: String = "eli.employee@velnetia.example", password: String = "Employee@123"): Intent {
        // Cleared so that the sign-in does not begin with a profile left behind by an earlier
        // test.
        UserSession.profile = null
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.mBinding.emailInput.setText(user)
        activity.mBinding.passwordEdit.setText(password)
        // The sign-in button ignores taps within a second of the last one (counted from boot).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.btn_sign_in).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity also removes the intent from Robolectric's queue, so the next caller
        // peeking it sees only later starts.
        return shadowOf(app).nextStartedActivity
    }
}
