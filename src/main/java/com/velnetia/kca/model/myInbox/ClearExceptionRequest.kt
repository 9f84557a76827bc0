/*
 * Models a request that clears a list of exceptions, where each entry may carry optional
 * first-half and second-half parts with their own status, date and leave details.
 */
package com.velnetia.kca.model.myInbox

import androidx.annotation.Keep

@Keep
data class ClearExceptionRequest(
    val clearException: List<ClearException>
) {

    /**
     * Arguments left out default to hierarchy level 0, no halves and source 2.
     */
    @Keep
    data class ClearException(
        val txnTimeStamp:String?,
        val attStatus:Int?,
        val employeeId:Long?,
        val type: Int,
        val remarks:String?,
        val lastActionTakenHierarchyLevel: Int? = 0,
        val firstHalf: FirstHalf? = null,
        val secondHalf: SecondHalf? = null,
        val source: Int = 2,
    )

    /**
     * When the caller passes none, leaveType defaults to -1 and leaveCount to 0.0.
     */
    @Keep
    data class FirstHalf(
        val attStatus: AttStatus,
        val dateOfException: String,
        val leaveType: Long = -1,
        val leaveCount: Double = 0.0,
        )

    @Keep
    data class SecondHalf(
        val attStatus: AttStatus,
        val dateOfException: String,
        val leaveType: Long = -1,
        val leaveCount: Double = 0.0,
    )

    @Keep
    data class AttStatus(
        val type: Int,
        )
}
