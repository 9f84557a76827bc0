/*
 * Checks a check-in at a home location. The home location is added through the backend first, then
 * the screen is opened with a fix at those coordinates, so the first row is home. After the photo
 * and proceed, answerCheckInForm handles the form, first with an empty OK. The test then waits for
 * the check-in and looks for the answer in the employee's transactions.
 */
package com.velnetia.kca.checkin

import com.google.gson.JsonObject
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * At home, proceed opens the check-in form that the employee's policy names (wfhCheckInFormId 1,
 * mobile-checkin-policy/getemployeeform); an empty OK is refused, and the answers go to the backend with the check-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PolicyCheckInFormJobTest : SignedInHost() {

    @Test
    fun checkInAtHomeFillsThePolicyForm() {
        val home = JsonObject().apply {
            addProperty("locationName", "Home"); addProperty("locationAddress", "Flat 4")
            addProperty("latitude", 18.5362); addProperty("longitude", 73.8940)
        }
        // Added before the screen opens, so the list that loads includes home.
        CAApiService.create(false, false).addHomeLocation(home).blockingFirst()
        // The fix equals the home coordinates, so home is the nearest row.
        val (activity, binding) = CheckInHost.openCheckIn(lat = 18.5362, lng = 73.8940)
        CheckInHost.takePhoto(activity, binding)
        CheckInHost.pickFirstLocation(binding)
        binding.checkOutButton.performClick()
        answerCheckInForm(activity, emptyFirst = true)
        assertTrue("checked in", CheckInHost.waitFor { UserSession.isUserCheckedIn(activity) })
        // Reads the employee's transactions through CheckInHost.get.
        assertTrue(CheckInHost.get("employee-transaction/KCA-101").contains("Order placed"))
    }
}
