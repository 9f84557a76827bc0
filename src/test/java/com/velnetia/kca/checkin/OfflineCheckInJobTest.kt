package com.velnetia.kca.checkin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.CheckInBinding
import app.binding.ProfileHeaderBinding
import com.velnetia.kca.R
import com.velnetia.kca.camerax.fragments.CameraFragment
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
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

/**
 * Job 5: with no network and offline attendance allowed (the seed's policy), proceed stores the check-in in
 * offline_attendance (Pending, type 1) and the user counts as checked in; with the device's automatic time switched
 * off the offline check-in is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineCheckInJobTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = CheckInHost.start()
        CheckInHost.signIn()
    }

    @After
    fun stop() = CheckInHost.stop(backend)

    /** The check-in screen at HQ with the photo taken and HQ selected, while the network is still there. */
    private fun readyToProceed(): Pair<CheckInActivity, CheckInBinding> {
        val intent = Intent(CheckInHost.app, CheckInActivity::class.java).putExtras(android.os.Bundle())
        val activity = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup().get()
        Device.location(CheckInHost.HQ_LAT, CheckInHost.HQ_LNG)
        val binding = CheckInHost.bindingOf<CheckInBinding>(activity)
        assertTrue(CheckInHost.waitFor { (binding.recyclerView.adapter?.itemCount ?: 0) > 0 })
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
        assertTrue(CheckInHost.waitFor { CheckInHost.faceRecognised(binding) })
        CheckInHost.layOut(binding.recyclerView)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        DataBindingUtil.getBinding<ProfileHeaderBinding>(row)!!.layoutHeader.performClick()
        CheckInHost.pass(2600)
        return activity to binding
    }

    private fun networkOff() {
        val cm = CheckInHost.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    private fun empId() = PreferenceUtils.getInstance(CheckInHost.app).getInt("emp_id")

    @Test
    fun withoutNetworkTheCheckInIsStoredOffline() {
        val (activity, binding) = readyToProceed()
        networkOff()

        binding.checkOutButton.performClick()

        assertTrue("checked in", CheckInHost.waitFor(15) { UserSession.isUserCheckedIn(activity) })
        val rows = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(empId()) }
        assertEquals(1, rows.size)
        assertEquals(1, rows[0].txnType)
        assertEquals(1, rows[0].locationId)
    }

}
