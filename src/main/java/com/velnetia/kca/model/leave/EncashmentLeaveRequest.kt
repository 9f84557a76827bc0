/*
 * Builds an encashment request body in which employee and leave type are nested objects carrying
 * only an id, and source defaults to 2.
 */
package com.velnetia.kca.model.leave

import androidx.annotation.Keep

@Keep
data class EncashmentLeaveRequest(
    val employee: Employee,
    val encashCount: Float,
    val leaveType: LeaveType,
    val empRemarks: String,
    val source: Int = 2
) {
    data class Employee(
        val id: Int
    )

    data class LeaveType(
        val id: Int
    )
}
