/*
 * Represents one selectable leave-status filter: a display label, the status code it stands for,
 * and a mutable isSelected flag for toggling. The companion object holds preset code sets as
 * comma-joined strings, and it builds matching label lists on demand, with or without partial
 * approval.
 */
package com.velnetia.kca.model.leave

import androidx.annotation.Keep

@Keep
data class LeaveFilterModel (
    val name : String? = "",
    val value : String?,
    var isSelected : Boolean = false
){
    companion object{
        /**
         * The default sets leave out code 1, which the lists label Withdrawn, and the "all" sets
         * include it. The partial-approval variants add code 6.
         */
        const val defaultLeaveFilter = "0,2,3,5"
        const val allLeaveFilter = "0,1,2,3,5"
        const val defaultLeaveFilterWithPartialApproval = "0,2,3,5,6"
        const val allLeaveFilterWithPartialApproval = "0,1,2,3,5,6"


        /**
         * This getter builds a new list on every read, so a change to isSelected in one returned
         * list does not show up in the next read.
         */
        val defaultFilterList : List<LeaveFilterModel>
            get() {
                val list  : MutableList<LeaveFilterModel> = mutableListOf()
                list.add(LeaveFilterModel("Pending", "0"))
                list.add(LeaveFilterModel("Withdrawn", "1"))
                // The display order is not the code order: Processing (code 5) is listed before
                // Approved (code 2).
                list.add(LeaveFilterModel("Processing", "5"))
                list.add(LeaveFilterModel("Approved", "2"))
                list.add(LeaveFilterModel("Rejected", "3"))
                return list
            }
        val defaultFilterListWithPartialApproval : List<LeaveFilterModel>
            get() {
                val list  : MutableList<LeaveFilterModel> = mutableListOf()
                list.add(LeaveFilterModel("Pending", "0"))
                list.add(LeaveFilterModel("Withdrawn", "1"))
                list.add(LeaveFilterModel("Processing", "5"))
                // Partially Approved (code 6) sits between Processing and Approved, and the rest
                // of the order matches defaultFilterList.
                list.add(LeaveFilterModel("Partially Approved", "6"))
                list.add(LeaveFilterModel("Approved", "2"))
                list.add(LeaveFilterModel("Rejected", "3"))
                return list
            }
    }
}
