/*
 * Three mutable flags for email, SMS and in-app notification settings.
 */
package com.velnetia.kca.model.setting

import androidx.annotation.Keep

@Keep
data class NotificationResponse(
    var emailNotification: Boolean,
    var smsNotification: Boolean,
    var appNotification: Boolean
)
