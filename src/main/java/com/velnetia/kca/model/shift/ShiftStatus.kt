/*
 * Shift request states, each pairing an integer code 0 to 2 with its name.
 */
package com.velnetia.kca.model.shift

enum class ShiftStatus(val statusValue: Int, val status: String) {
    APPLIED(0, "APPLIED"),
    APPROVED(1, "APPROVED"),
    REJECTED(2, "REJECTED");
}
