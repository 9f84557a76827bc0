/*
 * Holds the date and employee id for adding an AlvaRio.
 */
package com.velnetia.kca.model.journeyplans

import androidx.annotation.Keep

@Keep
class AlvaRioRequest {

    @Keep
    data class AddAlvaRio(
        val date: String,
        val empId: Long
    )
}
