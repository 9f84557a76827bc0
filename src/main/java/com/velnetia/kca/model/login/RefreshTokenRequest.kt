package com.velnetia.kca.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of POST user/refreshtoken: the user name (e-mail, or +phone for mobile users) and the
 * refresh token stored at sign-in.
 */
@Keep
data class RefreshTokenRequest(
    @SerializedName("email") val email: String,
    @SerializedName("token") val token: String,
    @SerializedName("adUser") val adUser: Boolean
)
