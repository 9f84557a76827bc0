/*
 * Returns the stored emp_id preference as a string, read through the application context.
 */
package com.velnetia.kca.utils

import com.velnetia.kca.CAttendanceApplication

object DeviceUtils {
    private var sSN: String? = null

    fun me(): String {
        val applicationContext = CAttendanceApplication.getInstance().applicationContext
        return PreferenceUtils.getInstance(applicationContext).getInt("emp_id").toString()
    }
}
