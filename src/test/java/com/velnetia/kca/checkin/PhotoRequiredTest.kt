/*
 * Checks the photo rule: the screen is opened at HQ and a location is picked, but no photo is
 * taken. Proceed must then leave the employee not checked in and show the face-first toast.
 */
package com.velnetia.kca.checkin

import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The policy requires the photo: without it proceed uploads nothing and asks for the selfie.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoRequiredTest : SignedInHost() {

    @Test
    fun withoutThePhotoNothingIsUploaded() {
        val (activity, binding) = CheckInHost.openCheckIn()
        // pickFirstLocation passes the tap guard, so proceed is not ignored for being too soon.
        CheckInHost.pickFirstLocation(binding)

        binding.checkOutButton.performClick()
        // A fixed 2 s pause, so a check-in, if one were made, would have time to land.
        CheckInHost.waitFor(2) { false }
        assertFalse(UserSession.isUserCheckedIn(activity))
        assertEquals(activity.getString(R.string.recognize_face_first), ShadowToast.getTextOfLatestToast())
    }
}
