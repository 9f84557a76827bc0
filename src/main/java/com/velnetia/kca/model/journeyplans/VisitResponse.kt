/*
 * Response body holding an untyped task list and any error messages.
 */
package com.velnetia.kca.model.journeyplans

import androidx.annotation.Keep

@Keep
data class VisitResponse(
    val taskList: List<Any?>?,
    val errorMsg: List<String>?
)
