/*
 * Builds the sorted list of dashboard items from the UserSession profile and a stored
 * emp_supervisor flag. Each item takes its sort key from an ITEM_TYPE sequence, and sometimes
 * borrows PROFILE's sequence instead of its own. The list is sorted by that key before it is
 * returned. The profile's isAlvaRioAllowed and payrollEnable flags decide which of the profile,
 * journey plan and payroll items appear.
 */
package com.velnetia.kca.model.dashboard

import android.content.Context
import androidx.annotation.Keep
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils

@Keep
data class DashboardItemModel(
    var title:String,
    var type: ITEM_TYPE,
    var subtitle:String = "",
    var sequence: Int = 1

) {
    companion object {
        /**
         * Calendar is always added. When isPlanId16 is true most items are added; otherwise only
         * one more is added, my team or profile, chosen by the emp_supervisor preference.
         */
        fun getDashboardItemList(context: Context): List<DashboardItemModel> {
            val dashboardItemList:MutableList<DashboardItemModel> = mutableListOf()
            dashboardItemList.add(DashboardItemModel(context.getString(R.string.calendar), ITEM_TYPE.CALENDAR, sequence = ITEM_TYPE.CALENDAR.sequence))
            if(UserSession.isPlanId16(context)){
                dashboardItemList.add(DashboardItemModel(context.getString(R.string.exceptions), ITEM_TYPE.EXCEPTIONS, sequence = ITEM_TYPE.EXCEPTIONS.sequence))
                dashboardItemList.add(DashboardItemModel(context.getString(R.string.leaves), ITEM_TYPE.LEAVES, sequence = ITEM_TYPE.LEAVES.sequence))
                dashboardItemList.add(DashboardItemModel(context.getString(R.string.my_requests), ITEM_TYPE.MY_REQUESTS, sequence = ITEM_TYPE.MY_REQUESTS.sequence))
                // Profile is added only when both flags are false or both are true. A null profile
                // makes every one of these comparisons false, so then no profile, journey plan or
                // payroll item is added.
                val isProfileAdd = (UserSession.getProfile()?.isAlvaRioAllowed == false && UserSession.getProfile()?.payrollEnable == false)
                        || (UserSession.getProfile()?.isAlvaRioAllowed == true && UserSession.getProfile()?.payrollEnable == true)
                if (isProfileAdd) {
                    dashboardItemList.add(DashboardItemModel(context.getString(R.string.profile), ITEM_TYPE.PROFILE, sequence = ITEM_TYPE.PROFILE.sequence))
                }
                if (UserSession.getProfile()?.isAlvaRioAllowed == true) {
                    // Without payroll, journey plans take the profile's slot
                    if (UserSession.getProfile()?.payrollEnable == false) {
                        // For example, allowed true and payroll false gives the journey plan
                        // sequence 2 instead of 7, so it sorts right after calendar.
                        dashboardItemList.add(DashboardItemModel(context.getString(R.string.journey_plans), ITEM_TYPE.JOURNEY_PLAN, sequence = ITEM_TYPE.PROFILE.sequence))
                    } else {
                        dashboardItemList.add(DashboardItemModel(context.getString(R.string.journey_plans), ITEM_TYPE.JOURNEY_PLAN, sequence = ITEM_TYPE.JOURNEY_PLAN.sequence))
                    }
                }
                if (UserSession.getProfile()?.payrollEnable == true) {
                    // Without journey plans, payroll takes the profile's slot
                    if (UserSession.getProfile()?.isAlvaRioAllowed == false) {
                        // For example, payroll true and allowed false gives payroll sequence 2
                        // instead of 11, which places it second.
                        dashboardItemList.add(DashboardItemModel(context.getString(R.string.payroll), ITEM_TYPE.PAYROLL, sequence = ITEM_TYPE.PROFILE.sequence))
                    } else {
                        dashboardItemList.add(DashboardItemModel(context.getString(R.string.payroll), ITEM_TYPE.PAYROLL, sequence = ITEM_TYPE.PAYROLL.sequence))
                    }
                }
                // Supervisors also get my inbox at 5 and my team at 6, so both sort between leaves
                // and journey plan.
                if (PreferenceUtils.getInstance(context).getBoolean("emp_supervisor")) {
                    dashboardItemList.add(DashboardItemModel(context.getString(R.string.my_inbox), ITEM_TYPE.MY_INBOX, sequence = ITEM_TYPE.MY_INBOX.sequence))
                    dashboardItemList.add(DashboardItemModel(context.getString(R.string.my_team), ITEM_TYPE.MY_TEAM, sequence = ITEM_TYPE.MY_TEAM.sequence))
                }
            }else{
                if(PreferenceUtils.getInstance(context).getBoolean("emp_supervisor")){
                    dashboardItemList.add(DashboardItemModel(context.getString(R.string.my_team), ITEM_TYPE.MY_TEAM, sequence = ITEM_TYPE.MY_TEAM.sequence))
                }else{
                    dashboardItemList.add(DashboardItemModel(context.getString(R.string.profile), ITEM_TYPE.PROFILE, sequence = ITEM_TYPE.PROFILE.sequence))
                }
            }
            // sortedBy is stable, so items with equal sequences keep the order they were added in.
            // For example, with no profile and no supervisor flag the result is calendar 1,
            // exceptions 3, leaves 4, then my requests 10.
            return dashboardItemList.sortedBy { it.sequence }.toMutableList()
        }
    }

    /**
     * The sequence is the only sort key. MY_REQUESTS at 10 and PAYROLL at 11 sort after every
     * other type unless payroll borrows PROFILE's 2.
     */
    enum class ITEM_TYPE(val sequence: Int) {
        CALENDAR(1),
        PROFILE(2),
        EXCEPTIONS(3),
        LEAVES(4),
        MY_INBOX(5),
        MY_TEAM(6),
        JOURNEY_PLAN(7),
        MY_REQUESTS(10),
        PAYROLL(11)
    }
}
