/*
 * Holds one employee id string, and @Keep keeps it through code shrinking.
 */
package com.velnetia.kca.model.common

import androidx.annotation.Keep

@Keep
data class EmployeeIdRequest(
    val id: String
)
