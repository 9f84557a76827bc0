/*
 * Describes one selectable leave-status filter entry and supplies preset filters as comma-joined
 * status codes. Each factory call builds a new list, and the constants use the same codes as those
 * lists.
 */
package com.velnetia.kca.model.myInbox

import androidx.annotation.Keep

@Keep
data class MyInboxLeaveFilterModel(
    val name: String? = "",
    val value: String?,
    var isSelected: Boolean = false
) {
    companion object {

        const val defaultLeaveFilter = "0"
        const val defaultPartialApprovalFilter = "0,6"
        const val allLeaveFilter = "0,2,3,4,5"
        /**
         * Holds the same codes as allLeaveFilter plus "6", the partial-approval code added in the
         * list below.
         */
        const val allLeaveFilterWithPartialApproval = "0,2,3,4,5,6"

        fun getDefaultMyInboxLeaveFilterList(): List<MyInboxLeaveFilterModel> {
            return mutableListOf<MyInboxLeaveFilterModel>().apply {
                add(MyInboxLeaveFilterModel("Pending", "0"))
                add(MyInboxLeaveFilterModel("Processing", "5"))
                add(MyInboxLeaveFilterModel("Approved", "2"))
                add(MyInboxLeaveFilterModel("Rejected", "3"))
                add(MyInboxLeaveFilterModel("Closed", "4"))
            }
        }

        /**
         * Same entries as the default list, with "Partially Approved" (code "6") inserted after
         * Processing, so display order does not follow numeric code order.
         */
        fun getDefaultMyInboxLeaveFilterListWithPartialApproval(): List<MyInboxLeaveFilterModel> {
            return mutableListOf<MyInboxLeaveFilterModel>().apply {
                add(MyInboxLeaveFilterModel("Pending", "0"))
                add(MyInboxLeaveFilterModel("Processing", "5"))
                add(MyInboxLeaveFilterModel("Partially Approved", "6"))
                add(MyInboxLeaveFilterModel("Approved", "2"))
                add(MyInboxLeaveFilterModel("Rejected", "3"))
                add(MyInboxLeaveFilterModel("Closed", "4"))
            }
        }
    }
}
