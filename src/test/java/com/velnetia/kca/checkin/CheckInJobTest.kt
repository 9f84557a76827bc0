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

/**
 * Job 1: check-in at the nearest office location from the check-in screen (CheckInActivity.launch): one fix near HQ
 * lists the locations (checkinlocation/employee/v3), the photo comes from the camera screen and is recognised
 * (image-recognition), proceed uploads the check-in (uploadtransactions, type 1): checked in, success sheet; an office
 * location is not tracked (WorkFromAnywhereJobTest checks the location work).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckInJobTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = CheckInHost.start()
        CheckInHost.signIn()
    }

    @After
    fun stop() = CheckInHost.stop(backend)

    @Test
    fun checkInAtTheNearestOfficeLocation() {
        val (activity, binding) = CheckInScreen.openAtHq()
        assertFalse(UserSession.isUserCheckedIn(activity))
        CheckInScreen.takePhoto(activity, binding)

        CheckInHost.layOut(binding.recyclerView)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        DataBindingUtil.getBinding<ProfileHeaderBinding>(row)!!.layoutHeader.performClick()

        // At an office location the app does no location tracking: the transaction source is 0 (office), not 2 (app).
        CheckInScreen.proceedAndWaitForCheckIn(activity, binding, tracked = false)
        assertEquals(0, PreferenceUtils.getInstance(activity).getInt("check_in_trxn_source", 2))
        assertEquals("1", PreferenceUtils.getInstance(activity).getString("check_in_location_id"))
        assertEquals("Velnetia HQ", PreferenceUtils.getInstance(activity).getString("check_in_location_name"))
    }
}
