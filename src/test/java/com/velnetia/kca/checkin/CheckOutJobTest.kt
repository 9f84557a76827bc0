package com.velnetia.kca.checkin

import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 6: check-out from the day details' slider through the confirmation sheet (uploadtransactions, type 0).
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutJobTest : SignedInHost() {

    @Test
    fun checkOutFromTheDetailsSlider() {
        val (activity, sheet) = CheckInHost.checkOutSheetAtHq()
        sheet.btnCheckOut.performClick()

        assertTrue("checked out", CheckInHost.waitFor { !UserSession.isUserCheckedIn(activity) })
        assertFalse(PreferenceUtils.getInstance(activity).getString("check_out_time").isBlank())
    }
}
