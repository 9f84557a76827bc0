/*
 * Holds the reply for one exception. id and accountId are required, other fields may be null, and
 * status uses ExceptionsResponse.ExceptionStatus.
 */
package com.velnetia.kca.model.exceptions

import androidx.annotation.Keep

@Keep
data class RequestExceptionsResponse(
    val accountId: Int,
    val createdOn: String? = null,
    val dateOfException: String? = null,
    val exceptionId: String? = null,
    val id: Int,
    val status: ExceptionsResponse.ExceptionStatus? = null
)
