/*
 * Pairs each leave status with a numeric id, its string form, a display name and a status code.
 */
package com.velnetia.kca.model.leave

enum class LeaveStatus(val id: Int, val type: String, val typeName: String, val typeStatus: String) {
    APPLIED(0, "0", "Applied", "APPLIED"),
    /**
     * Same id and type as APPLIED; only the names tell them apart.
     */
    SUBMITTED(0, "0", "Submitted", "SUBMITTED"),
    WITHDRAWN(1, "1", "Withdrawn", "WITHDRAWN"),
    APPROVED(2, "2", "Approved", "APPROVED"),
    REJECTED(3, "3", "Rejected", "REJECTED"),
    CLOSED(4, "4", "Closed", "CLOSED"),
    PROCESSING(5, "5", "Processing", "PROCESSING"),
    PARTIALLY_APPROVED(6, "6", "PartiallyApproved", "PARTIAL_APPROVAL"),
    REVERTED(7, "7", "Reverted", "REVERTED")
}
