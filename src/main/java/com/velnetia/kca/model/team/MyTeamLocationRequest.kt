/*
 * Pairs an employee id wrapper with a latitude and longitude in one request object.
 */
package com.velnetia.kca.model.team

import androidx.annotation.Keep

@Keep
class MyTeamLocationRequest(
    val employee: EmployeeIdRequest,
    val latitude: Double,
    val longitude: Double
)
