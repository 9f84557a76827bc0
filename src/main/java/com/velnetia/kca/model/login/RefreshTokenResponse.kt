/*
 * Every level is nullable with null defaults, so a reply lacking data or authenticationResult
 * still parses, and the token has to be reached through null-safe access at each level.
 */
package com.velnetia.kca.model.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of POST user/refreshtoken; the new token is data.authenticationResult.token.
 */
@Keep
data class RefreshTokenResponse(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("authenticationResult") var authenticationResult: AuthenticationResult? = null
    )

    @Keep
    data class AuthenticationResult(
        @SerializedName("token") var token: String? = null
    )
}
