/*
 * Carries an exception request for one employee. Only employeeId must be given, optional fields
 * default to null or empty strings, and source defaults to 2.
 */
package com.velnetia.kca.model.exceptions

import androidx.annotation.Keep
import com.velnetia.kca.model.common.EmployeeIdRequest

@Keep
data class RequestExceptionsRequest(
    val dateOfException: String? = null,
    val employeeId: EmployeeIdRequest,
    val exceptionId: String? = null,
    val remarks : String = "",
    val exceptionDocumentUrl : String = "",
    val status: Int? = null,
    val source: Int = 2,
    val manualPunchTimestamp: Long? = null
)
