/*
 * Holds a team list reply read through Gson, with the employee list plus team and checked-in
 * counts.
 */
package com.velnetia.kca.model.team

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.profile.EmployeeResponse

/**
 * Every parameter has a default, so a field missing from the JSON stays null or 0.
 */
@Keep
data class MyTeamListResponse(
    @SerializedName("employeeList")
    var employeeList: List<EmployeeResponse>? = null,
    @SerializedName("teamCheckInCount")
    val teamCheckInCount: Int = 0,
    @SerializedName("teamCount")
    val teamCount: Int = 0
)
