/*
 * Checks that UserSession.saveUserProfile stores a Gson-parsed profile, and that PreferenceUtils
 * and UserSession read it back with defaults filled in. The JSON sets the range to 0, omits the
 * joining date and pads the email with spaces.
 */
package com.velnetia.kca.user

import com.google.gson.Gson
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {

    @Test
    fun aSavedProfileIsReadBackWithItsDefaultsFilledIn() {
        val context = RuntimeEnvironment.getApplication()
        val profile = Gson().fromJson(
            """{"id":"E101","employeeId":101,"email":" eli@velnetia.example ","accountId":7,"companyId":9,
               "autoCheckoutMaxRange":0,"isOfflineAttendanceAllowed":true}""",
            ProfileResponse::class.java
        )

        UserSession.saveUserProfile(context, profile)

        val prefs = PreferenceUtils.getInstance(context)
        // The !! expects a stored profile once the save has run.
        val stored = prefs.getProfileData()!!
        assertEquals(101, stored.employeeId)
        assertEquals(true, stored.isOfflineAttendanceAllowed())
        // The JSON has no joining date, so this is the default supplied on save.
        assertEquals("2022-01-01", stored.joiningDate)
        // A zero range comes back as 2000.
        assertEquals(2000L, stored.autoCheckoutMaxRange)
        // The email is stored with its surrounding spaces trimmed.
        assertEquals("eli@velnetia.example", prefs.getString("emp_email"))
        // accountId 7 is stored as the string "7" under this key.
        assertEquals("7", prefs.getString("custom:X-AccountID"))
        assertEquals(101, UserSession.getEmpId(context))
    }
}
