/*
 * Holds one leave request: ids, leave type, start and end dates with units, remarks and a document
 * URL.
 */
package com.velnetia.kca.model.leave

import androidx.annotation.Keep

@Keep
data class RequestLeaveRequest(
    val accountId: Int,
    val empId: Int,
    val leaveType: RequestLeaveType,
    val startDate: String,
    val startLeaveUnit: Int,
    val endDate: String,
    val endLeaveUnit: Int,
    val remarks: String? = "",
    val leaveDocumentUrl: String,
    val source: Int = 2,
) {
    /**
     * The leave type travels as a nested object that holds only its id.
     */
    @Keep
    data class RequestLeaveType(
        val id: Int,
    )
}
