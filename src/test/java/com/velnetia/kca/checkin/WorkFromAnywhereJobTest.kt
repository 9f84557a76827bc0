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
 * Job 2: "work from anywhere" instead of a listed location checks in at the current fix (location id -1).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkFromAnywhereJobTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = CheckInHost.start()
        CheckInHost.signIn()
    }

    @After
    fun stop() = CheckInHost.stop(backend)

    @Test
    fun workFromAnywhereChecksInAtTheCurrentFix() {
        val (activity, binding) = CheckInScreen.openAtHq()
        CheckInScreen.takePhoto(activity, binding)

        activity.onWorkFromAnyWhereClick(binding.root)
        CheckInScreen.proceedAndWaitForCheckIn(activity, binding)
        val prefs = PreferenceUtils.getInstance(activity)
        assertEquals(activity.getString(R.string.work_from_anywhere), prefs.getString("check_in_location_name"))
    }
}
