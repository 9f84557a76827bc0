/*
 * Wraps one integer employee id; MyTeamLocationRequest nests it as its employee field.
 */
package com.velnetia.kca.model.team

import androidx.annotation.Keep

@Keep
class EmployeeIdRequest(val id: Int)
