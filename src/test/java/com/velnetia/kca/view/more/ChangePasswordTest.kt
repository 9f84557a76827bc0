package com.velnetia.kca.view.more

import android.os.Looper
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.SignedIn
import com.velnetia.kca.view.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.time.Duration

/** Issue 38.1: the change password screen stays open until the server answers, and shows a refusal. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.signIn()).setup()
        SignedIn.waitFor { PreferenceUtils.getInstance(app).getInt("emp_id") != 0 }
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    @Test
    fun aWrongOldPasswordIsRefusedOnTheOpenScreen() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.binding.edtOldPassword.setText("Wrong@1234")
        activity.binding.edtNewPassword.setText("NewPass@111")
        activity.binding.edtConfirmPassword.setText("NewPass@111")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.binding.btnSubmit.performClick()
        SignedIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Incorrect old password.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
