/*
 * Holds a leave request tied to an exception id and the last hierarchy level that acted on it,
 * with no document URL.
 */
package com.velnetia.kca.model.leave

import androidx.annotation.Keep

@Keep
data class RequestLeaveRequest2Level(
    val exceptionId: Long,
    val accountId: Int,
    val empId: Int,
    val employeeId: Long,
    val leaveType: RequestLeaveType2Level,
    val startDate: String,
    val startLeaveUnit: Int,
    val endDate: String,
    val endLeaveUnit: Int,
    val remarks: String? = "",
    val lastActionTakenHierarchyLevel: Int,
    val source: Int = 2,
) {
    /**
     * Unlike RequestLeaveType, this id is a Long.
     */
    @Keep
    data class RequestLeaveType2Level(
        val id: Long,
    )
}
