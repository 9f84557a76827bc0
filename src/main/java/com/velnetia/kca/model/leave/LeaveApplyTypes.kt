/*
 * Pairs each choice's numeric id with the text held in value; only these two constants exist.
 */
package com.velnetia.kca.model.leave

/**
 * The two choices offered when an encashable balance exists: id 1 opens the leave form, any
 * other the encashment form.
 */
enum class LeaveApplyTypes(val id: Int, val value: String) {
    APPLY_LEAVE(1, "Apply Leave"),
    APPLY_LEAVE_ENCASHMENT(2, "Apply Leave Encashment")
}
