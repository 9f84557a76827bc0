/*
 * Request body asking to move an employee's shift on a date, with week-off flag and remarks.
 */
package com.velnetia.kca.model.shift

import com.velnetia.kca.model.team.EmployeeIdRequest

data class ShiftChangeRequest(
    val currentShiftId: Int? = 0,
    val shiftId: Int? = 0,
    val requestedDate: String,
    val employee: EmployeeIdRequest,
    val status: ShiftStatus,
    val weekOff: Boolean,
    val remarks: String
) {
    /**
     * Inside this class, this name shadows the package's ShiftStatus enum.
     */
    data class ShiftStatus(
        val type: Int
    )
}
