/*
 * Two shift kinds, each paired with a name string in shiftName.
 */
package com.velnetia.kca.model.shift

enum class ShiftType(val shiftName: String) {
    FLEXIBLE("FLEXIBLE"),
    APPROVED("FIXED_TIME");
}
