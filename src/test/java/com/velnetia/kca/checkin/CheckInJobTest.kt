package com.velnetia.kca.checkin

import androidx.databinding.ObservableField
import app.binding.ProfileHeaderBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.checkIn.CheckInOutSuccessFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 1: check-in at the nearest office location from the check-in screen (CheckInActivity.launch): one fix near HQ
 * lists the locations (checkinlocation/employee/v3), the photo comes from the camera screen and is recognised
 * (image-recognition), proceed uploads the check-in (uploadtransactions, type 1): checked in, success sheet, whose
 * button closes the check-in screen; an office location is not tracked (WorkFromAnywhereJobTest checks the location
 * work).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckInJobTest : SignedInHost() {

    @Test
    fun checkInAtTheNearestOfficeLocation() {
        val (activity, binding) = CheckInHost.openCheckIn()
        assertFalse(UserSession.isUserCheckedIn(activity))
        CheckInHost.takePhoto(activity, binding)
        CheckInHost.pickFirstLocation(binding)

        // At an office location the app does no location tracking: the transaction source is 0 (office), not 2 (app).
        CheckInHost.proceedAndWaitForCheckIn(activity, binding, tracked = false)
        assertEquals(0, PreferenceUtils.getInstance(activity).getInt("check_in_trxn_source", 2))
        assertEquals("1", PreferenceUtils.getInstance(activity).getString("check_in_location_id"))
        assertEquals("Velnetia HQ", PreferenceUtils.getInstance(activity).getString("check_in_location_name"))

        val sheet = activity.supportFragmentManager.findFragmentByTag("CheckInOutSuccessFragment") as CheckInOutSuccessFragment
        sheet.binding.addButton.performClick()
        assertTrue("check-in screen closed", CheckInHost.waitFor { activity.isFinishing })
    }

    /** A location row detached and re-attached from the list's view cache still follows its model. */
    @Test
    fun aReattachedLocationRowFollowsItsModel() {
        val (_, binding) = CheckInHost.openCheckIn()
        CheckInHost.layOut(binding.recyclerView)
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(0) as BindingViewHolder
        (binding.recyclerView.adapter as BindingAdapter).apply { onViewDetachedFromWindow(holder); onViewAttachedToWindow(holder) }
        CheckInHost.pass(100)
        val row = holder.binding as ProfileHeaderBinding
        @Suppress("UNCHECKED_CAST") (row.mLeaveBalance.addressText as ObservableField<String>).set("Gate Two")
        CheckInHost.pass(100)
        assertEquals("Gate Two", row.textSecond.text.toString())
    }
}
