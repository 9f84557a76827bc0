/*
 * Wraps an API payload of any type with a status record and an optional error, each error holding
 * a message and identifier.
 */
package com.velnetia.kca.network.utils

import androidx.annotation.Keep

/**
 * Response Data Class for Api Data
 */
@Keep
data class ResponseModel<T>(
    val status: Status,
    val response: T,
    val error: Error?
) {
    @Keep
    data class Status(
        var responseStatus: String,
        var error: Error? = null
    )
    @Keep
    data class Error(
        var message: String,
        var identifier: String,
    )
}
