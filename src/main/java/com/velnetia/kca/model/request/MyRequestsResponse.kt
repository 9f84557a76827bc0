/*
 * Wraps a mutable list of requests as a single response payload.
 */
package com.velnetia.kca.model.request

import androidx.annotation.Keep

@Keep
data class MyRequestsResponse(
    var requests: MutableList<MyRequest>
)
