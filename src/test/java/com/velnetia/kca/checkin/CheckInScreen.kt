package com.velnetia.kca.checkin

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.CheckInBinding
import app.binding.ProfileHeaderBinding
import com.velnetia.kca.R
import com.velnetia.kca.camerax.fragments.CameraFragment
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.checkIn.CheckInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StandInBackend
import stubs.host.Device

/** The check-in screen driven as a user does: opened at HQ, the photo taken on the camera screen, proceed. */
object CheckInScreen {
    /** Opens the screen as CheckInActivity.launch does, gives it a fix at HQ and waits for the list. */
    fun openAtHq(): Pair<CheckInActivity, CheckInBinding> {
        val intent = Intent(CheckInHost.app, CheckInActivity::class.java).putExtras(android.os.Bundle())
        val activity = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup().get()
        Device.location(CheckInHost.HQ_LAT, CheckInHost.HQ_LNG)
        val binding = CheckInHost.bindingOf<CheckInBinding>(activity)
        assertTrue("locations listed", CheckInHost.waitFor { (binding.recyclerView.adapter?.itemCount ?: 0) > 0 })
        return activity to binding
    }

    /** Taps the photo, takes the picture on the camera screen and waits until the face is recognised. */
    fun takePhoto(activity: CheckInActivity, binding: CheckInBinding) {
        CheckInHost.pass(2600) // the photo tap, like proceed, ignores taps within 2.5 s
        binding.cardView.performClick()
        CheckInHost.runForResult(activity) { camera ->
            val host = (camera as FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.fragment_camera_container) as NavHostFragment
            var fragment: CameraFragment? = null
            assertTrue(CheckInHost.waitFor {
                fragment = host.childFragmentManager.primaryNavigationFragment as? CameraFragment
                fragment?.imageCapture != null
            })
            CheckInHost.pass(5100) // the capture button ignores taps within 5 s (of the device's uptime here)
            fragment!!.fragmentCameraBinding.btnCapture.performClick()
        }
        // The check-in screen shows the photo once the upload says the face was recognised.
        assertTrue("face recognised", CheckInHost.waitFor { CheckInHost.faceRecognised(binding) })
        CheckInHost.pass(2600) // proceed ignores taps within 2.5 s of the last one
    }

    fun proceedAndWaitForCheckIn(activity: CheckInActivity, binding: CheckInBinding, tracked: Boolean = true) {
        binding.checkOutButton.performClick()
        assertTrue("checked in (last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()})", CheckInHost.waitFor { UserSession.isUserCheckedIn(activity) })
        assertTrue("success sheet", CheckInHost.waitFor {
            activity.supportFragmentManager.findFragmentByTag("CheckInOutSuccessFragment") != null
        })
        // Location work: today's status is read back 15 s after the check-in, then the location service is started
        // through WorkManager and shows its tracking notification (204).
        CheckInHost.pass(16_000)
        if (!tracked) return
        val notifications = CheckInHost.app.getSystemService(android.app.NotificationManager::class.java)
        assertTrue("location work started", CheckInHost.waitFor(20) { Device.runDueWork(); shadowOf(notifications).getNotification(204) != null })
    }

}
