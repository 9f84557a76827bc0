package com.velnetia.kca.model.login

import androidx.annotation.Keep

/**
 * data of the forgot-password answers (user/forgot, phoneuser/forgot); the app reads only the
 * outer success and message.
 */
@Keep
class ForgotPasswordResponse
