/*
 * Defines exception filter options, each with a display name, a status code value and a mutable
 * isSelected flag, plus comma-joined code strings for default and all-status filtering. Two
 * factories build the option lists, and the second adds partial approval code 3.
 */
package com.velnetia.kca.model.myInbox

import androidx.annotation.Keep

@Keep
data class MyInboxExceptionFilterModel(
    val name: String? = "",
    val value: String?,
    var isSelected: Boolean = false) {

    companion object {
        const val defaultExceptionFilter = "0"
        /**
         * The partial-approval strings add code 3, which matches the extra option in the second
         * factory.
         */
        const val defaultExceptionPartialApprovalFilter = "0,3"
        const val allExceptionFilter = "0,1,2"
        const val allExceptionPartialApprovalFilter = "0,1,2,3"

        /**
         * Each call builds a new list of new items, so setting isSelected on one list never
         * changes another.
         */
        fun getMyInboxExceptionFilterList(): MutableList<MyInboxExceptionFilterModel> {
            val list = ArrayList<MyInboxExceptionFilterModel>()
            list.add(MyInboxExceptionFilterModel("Pending", "0"))
            list.add(MyInboxExceptionFilterModel("Approved", "1"))
            list.add(MyInboxExceptionFilterModel("Rejected", "2"))
            return list
        }

        fun getMyInboxExceptionFilterListWithPartialApproval(): MutableList<MyInboxExceptionFilterModel> {
            val list = ArrayList<MyInboxExceptionFilterModel>()
            list.add(MyInboxExceptionFilterModel("Pending", "0"))
            list.add(MyInboxExceptionFilterModel("Partially Approved", "3"))
            list.add(MyInboxExceptionFilterModel("Approved", "1"))
            list.add(MyInboxExceptionFilterModel("Rejected", "2"))
            return list
        }
    }
}
