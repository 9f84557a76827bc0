/*
 * Pairs a device token with an employee id; either may be null.
 */
package com.velnetia.kca.model.devicetoken

import androidx.annotation.Keep

@Keep
data class DeviceTokenRequest(
    val deviceToken: String? = null,
    val empId: String? = null
)
