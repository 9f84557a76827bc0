/*
 * Holds app version, device type and model, OS version and employee id together.
 */
package com.velnetia.kca.model.devicetoken

import androidx.annotation.Keep

@Keep
data class AppDeviceDetails(
        val appVersion:String,
        val deviceType:String,
        val deviceModel:String,
        val osVersion: String,
        val empid: String
)
