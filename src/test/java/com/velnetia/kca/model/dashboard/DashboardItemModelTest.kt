/*
 * Checks the dashboard tiles built from the planId and emp_supervisor preferences and the flags in
 * the session profile. tiles writes all three inputs before calling getDashboardItemList, so each
 * call sees only its own inputs, and the profile is cleared after each test.
 */
package com.velnetia.kca.model.dashboard

import com.google.gson.Gson
import com.velnetia.kca.model.dashboard.DashboardItemModel.ITEM_TYPE
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DashboardItemModelTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun tiles(planId: Int, supervisor: Boolean, profileJson: String): List<ITEM_TYPE> {
        PreferenceUtils.getInstance(app).setInt("planId", planId)
        PreferenceUtils.getInstance(app).setBoolean("emp_supervisor", supervisor)
        UserSession.profile = Gson().fromJson(profileJson, ProfileResponse::class.java)
        // Only the tile types are compared, in order, so labels and icons have no effect here.
        return DashboardItemModel.getDashboardItemList(app).map { it.type }
    }

    @After
    fun forgetProfile() {
        UserSession.profile = null
    }

    @Test
    fun aPlanSixteenSupervisorGetsEveryTileInSequence() {
        assertEquals(
            listOf(ITEM_TYPE.CALENDAR, ITEM_TYPE.PROFILE, ITEM_TYPE.EXCEPTIONS, ITEM_TYPE.LEAVES, ITEM_TYPE.MY_INBOX,
                ITEM_TYPE.MY_TEAM, ITEM_TYPE.JOURNEY_PLAN, ITEM_TYPE.MY_REQUESTS, ITEM_TYPE.PAYROLL),
            tiles(16, true, """{"isAlvaRioAllowed": true, "payrollEnable": true}""")
        )
    }

    @Test
    fun journeyPlansTakeTheProfilesPlaceWithoutPayroll() {
        // Compared with the supervisor case, MY_INBOX, MY_TEAM and PAYROLL drop out, and
        // JOURNEY_PLAN moves into PROFILE's second place.
        assertEquals(
            listOf(ITEM_TYPE.CALENDAR, ITEM_TYPE.JOURNEY_PLAN, ITEM_TYPE.EXCEPTIONS, ITEM_TYPE.LEAVES, ITEM_TYPE.MY_REQUESTS),
            tiles(16, false, """{"isAlvaRioAllowed": true, "payrollEnable": false}""")
        )
    }

    @Test
    fun otherPlansGetTheCalendarAndTeamOrProfile() {
        // With an empty profile, plan 3 differs only by the supervisor flag: MY_TEAM for a
        // supervisor, PROFILE otherwise.
        assertEquals(listOf(ITEM_TYPE.CALENDAR, ITEM_TYPE.MY_TEAM), tiles(3, true, "{}"))
        assertEquals(listOf(ITEM_TYPE.CALENDAR, ITEM_TYPE.PROFILE), tiles(3, false, "{}"))
    }
}
