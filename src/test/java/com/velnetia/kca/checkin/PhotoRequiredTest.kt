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
 * The policy requires the photo: without it proceed uploads nothing and asks for the selfie.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoRequiredTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = CheckInHost.start()
        CheckInHost.signIn()
    }

    @After
    fun stop() = CheckInHost.stop(backend)

    @Test
    fun withoutThePhotoNothingIsUploaded() {
        val (activity, binding) = CheckInScreen.openAtHq()
        CheckInHost.layOut(binding.recyclerView)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        DataBindingUtil.getBinding<ProfileHeaderBinding>(row)!!.layoutHeader.performClick()
        CheckInHost.pass(2600)

        binding.checkOutButton.performClick()
        CheckInHost.waitFor(2) { false }
        assertFalse(UserSession.isUserCheckedIn(activity))
        assertEquals(activity.getString(R.string.recognize_face_first), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
