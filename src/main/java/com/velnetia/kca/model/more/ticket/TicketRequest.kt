/*
 * Groups cc, subject, message and id-value custom fields into one ticket request, kept by @Keep
 * from shrinking.
 */
package com.velnetia.kca.model.more.ticket

import androidx.annotation.Keep

@Keep
data class TicketRequest(
    val cc: String,
    val custom_fields: List<CustomFieldX>,
    val message: String,
    val subject: String
) {
    @Keep
    data class CustomFieldX(
        val id: Int,
        val value: String
    )
}
