package com.velnetia.kca.checkin

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.CheckInBinding
import app.binding.ProfileHeaderBinding
import com.velnetia.kca.R
import com.velnetia.kca.camerax.fragments.CameraFragment
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.view.checkIn.CheckInActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StandInBackend
import stubs.host.Device

/**
 * Job 4: the check-in screen opened for today's visit 901 (Acme Traders, bundle_visit) lists only the visit's
 * location; after the photo, proceed looks the visit up (advance-report/employee-calendardetailsbytaskid), checks in
 * and marks the visit active (task/updatetaskstatus).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VisitCheckInJobTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = CheckInHost.start()
        CheckInHost.signIn()
    }

    @After
    fun stop() = CheckInHost.stop(backend)

    @Test
    fun checkingInAtAVisitMakesItActive() {
        val service = CAApiService.createService(false, false)
        val visit = runBlocking { service.getVisitById(901) }.body()!!.response
        val intent = Intent(CheckInHost.app, CheckInActivity::class.java)
            .putExtras(Bundle().apply { putParcelable("bundle_visit", visit) })
        val activity = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup().get()
        Device.location(18.4867, 73.8655) // at Acme Traders
        val binding = CheckInHost.bindingOf<CheckInBinding>(activity)
        assertTrue(CheckInHost.waitFor { (binding.recyclerView.adapter?.itemCount ?: 0) > 0 })
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)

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

        binding.checkOutButton.performClick()

        assertTrue("visit active", CheckInHost.waitFor(15) {
            runBlocking { service.getVisitById(901) }.body()!!.response.taskStatus == VisitStatus.ACTIVE.name
        })
    }
}
