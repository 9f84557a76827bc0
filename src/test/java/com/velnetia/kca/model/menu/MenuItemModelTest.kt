/*
 * Checks the side-menu entries that getMenuItemList and getMoreItemList return for the planId and
 * ad_user preferences. Plan 16 gets a short menu with the rest under More, where the password
 * change comes first. A plan 3 user with ad_user set gets a flat menu that has no password change
 * and ends with logout.
 */
package com.velnetia.kca.model.menu

import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_APP_SETTINGS
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_CHANGE_PASSWORD
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_CONTACT_US
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_HOLIDAY_CALENDAR
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_LOGOUT
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_MORE
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_ORGANISATION
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_PRIVACY_POLICY
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_RATE_US
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_REPORT_PROBLEM
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_SOFTWARE_LICENSE
import com.velnetia.kca.model.menu.MenuItemModel.Companion.MENU_TERMS_AND_CONDITIONS
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuItemModelTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun planSixteenGetsHolidaysOrganisationAndMoreThenLogout() {
        PreferenceUtils.getInstance(app).setInt("planId", 16)
        // With ad_user false the password change stays, and it appears under More.
        PreferenceUtils.getInstance(app).setBoolean("ad_user", false)

        assertEquals(listOf(MENU_HOLIDAY_CALENDAR, MENU_ORGANISATION, MENU_MORE, MENU_LOGOUT),
            MenuItemModel.getMenuItemList(app).map { it.type })
        // The More list holds the entries the plan 16 menu leaves out, in this order.
        assertEquals(listOf(MENU_CHANGE_PASSWORD, MENU_RATE_US, MENU_TERMS_AND_CONDITIONS, MENU_PRIVACY_POLICY,
            MENU_CONTACT_US, MENU_REPORT_PROBLEM, MENU_APP_SETTINGS, MENU_SOFTWARE_LICENSE),
            MenuItemModel.getMoreItemList(app).map { it.type })
    }

    @Test
    fun aDirectoryUserCannotChangeThePasswordHere() {
        PreferenceUtils.getInstance(app).setInt("planId", 3)
        // ad_user true removes the password change. This menu has no More entry and ends with
        // logout.
        PreferenceUtils.getInstance(app).setBoolean("ad_user", true)

        assertEquals(listOf(MENU_RATE_US, MENU_TERMS_AND_CONDITIONS, MENU_PRIVACY_POLICY, MENU_CONTACT_US,
            MENU_REPORT_PROBLEM, MENU_APP_SETTINGS, MENU_LOGOUT),
            MenuItemModel.getMenuItemList(app).map { it.type })
    }
}
