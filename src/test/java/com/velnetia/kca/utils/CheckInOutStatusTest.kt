package com.velnetia.kca.utils

import android.os.Looper
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Offline check-in and check-out (issue 9 jobs 5/6, the status part): after an offline check-in the user counts as
 * checked in at that location; an offline check-out ends it.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInOutStatusTest {

    @Test
    fun anOfflineCheckInIsStoredAndACheckOutEndsIt() {
        val app = RuntimeEnvironment.getApplication()
        val office = CheckInLocationResponse.CheckInLocation().apply {
            id = 7
            locationName = "Head Office"
            latitude = 28.567
            longitude = 77.319
        }

        CheckInOutUtils.updateCheckInStatus(app, office, null, isOfflineCheckIn = true, checkInFormId = 0, checkOutFormId = 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UserSession.isUserCheckedIn(app))
        assertEquals("7", PreferenceUtils.getInstance(app).getString("check_in_location_id"))

        CheckInOutUtils.updateCheckOutStatus(app, null, isOfflineCheckOut = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserSession.isUserCheckedIn(app))
    }
}
