/*
 * Builds ordered lists of menu entries, each pairing a numeric type code with a label read from
 * string resources. getMenuItemList picks one of two layouts from the stored planId. Plan 16 gets
 * a short list that includes a "more" entry, and every other plan gets the full set inline.
 * getMoreItemList returns the entries that the plan 16 layout leaves out, plus software licenses.
 * Both read the "ad_user" flag, and change password appears only when that flag is false.
 */
package com.velnetia.kca.model.menu

import android.content.Context
import androidx.annotation.Keep
import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils

@Keep
data class MenuItemModel(
    val type: Int,
    var itemName: String
) {
    /**
     * Type codes are distinct values from 1 to 12. Since itemName is localized text, compare
     * entries by type, not by name.
     */
    companion object {
        const val MENU_HOLIDAY_CALENDAR = 1
        const val MENU_MORE=2
        const val MENU_RATE_US = 3
        const val MENU_TERMS_AND_CONDITIONS = 4
        const val MENU_PRIVACY_POLICY = 5
        const val MENU_CONTACT_US = 6
        const val MENU_REPORT_PROBLEM = 7
        const val MENU_SOFTWARE_LICENSE = 8
        const val MENU_LOGOUT = 9
        const val MENU_CHANGE_PASSWORD = 10
        const val MENU_ORGANISATION = 11
        const val MENU_APP_SETTINGS = 12

        /**
         * Returns a new list on each call. Labels come from the given context's resources, so they
         * follow that context's locale.
         */
        fun getMenuItemList(context: Context): MutableList<MenuItemModel> {
            val menuItemList = mutableListOf<MenuItemModel>()

            // planId 16 gets the organisation menu
            if (PreferenceUtils.getInstance(context).getInt("planId") == 16) {

                menuItemList.add(
                    MenuItemModel(
                        MENU_HOLIDAY_CALENDAR,
                        context.resources.getString(R.string.holiday_calendar)
                    )
                )
                menuItemList.add(MenuItemModel(MENU_ORGANISATION,context.resources.getString(R.string.organisation)))
                menuItemList.add(MenuItemModel(MENU_MORE,context.resources.getString(R.string.more)))

            } else {
                // Example for another plan: ad_user true gives seven entries, all ending in
                // logout; ad_user false adds change password at the front for eight.
                if(!PreferenceUtils.getInstance(context).getBoolean("ad_user")) {
                    menuItemList.add(
                        MenuItemModel(
                            MENU_CHANGE_PASSWORD,
                            context.resources.getString(R.string.change_password)
                        )
                    )
                }
                menuItemList.add(MenuItemModel(MENU_RATE_US,context.resources.getString(R.string.rate_us)))
                menuItemList.add(
                    MenuItemModel(
                        MENU_TERMS_AND_CONDITIONS,
                        context.resources.getString(R.string.terms_and_conditions)
                    )
                )
                menuItemList.add(
                    MenuItemModel(
                        MENU_PRIVACY_POLICY,
                        context.resources.getString(R.string.privacy_policy)
                    )
                )
                menuItemList.add(MenuItemModel(MENU_CONTACT_US,context.resources.getString(R.string.contact_us)))
                menuItemList.add(
                    MenuItemModel(
                        MENU_REPORT_PROBLEM,
                        context.resources.getString(R.string.report_problem)
                    )
                )
                menuItemList.add(MenuItemModel(MENU_APP_SETTINGS,context.resources.getString(R.string.app_settings)))

            }
            // Added after both branches, so logout is always the last entry of this list.
            menuItemList.add(MenuItemModel(MENU_LOGOUT,context.resources.getString(R.string.logout)))
            return menuItemList
        }

        /**
         * This method ignores planId. It mirrors the non-16 branch of getMenuItemList without
         * logout: eight entries, or seven when ad_user is true.
         */
        fun getMoreItemList(context: Context): MutableList<MenuItemModel> {
            val menuItemList = mutableListOf<MenuItemModel>()

            if (!PreferenceUtils.getInstance(context).getBoolean("ad_user")){
                menuItemList.add(
                    MenuItemModel(
                        MENU_CHANGE_PASSWORD,
                        context.resources.getString(R.string.change_password)
                    )
                )
            }



            menuItemList.add(MenuItemModel(MENU_RATE_US,context.resources.getString(R.string.rate_us)))
            menuItemList.add(
                MenuItemModel(
                    MENU_TERMS_AND_CONDITIONS,
                    context.resources.getString(R.string.terms_and_conditions)
                )
            )
            menuItemList.add(
                MenuItemModel(
                    MENU_PRIVACY_POLICY,
                    context.resources.getString(R.string.privacy_policy)
                )
            )
            menuItemList.add(MenuItemModel(MENU_CONTACT_US,context.resources.getString(R.string.contact_us)))
            menuItemList.add(
                MenuItemModel(
                    MENU_REPORT_PROBLEM,
                    context.resources.getString(R.string.report_problem)
                )
            )
            menuItemList.add(MenuItemModel(MENU_APP_SETTINGS,context.resources.getString(R.string.app_settings)))
            // Software licenses appear only in this list, never in getMenuItemList.
            menuItemList.add(MenuItemModel(MENU_SOFTWARE_LICENSE,context.resources.getString(R.string.software_licenses)))

            return menuItemList
        }
    }
}
