/*
 * Holds a mutable record of a date range, an employee id, an API response string and a self-fetch
 * flag, with the login employee id and code defaulted from the preference readers keyed emp_id and
 * emp_code.
 */
package app.journey

import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Unlike the directions record, loginEmpCode here is nullable and empId is a Long; both defaults
 * are evaluated on each construction that omits them, so two instances can differ if the stored
 * values change in between.
 */
data class AlvaRioEntity(
    @JvmField var loginEmpId: Int = PreferenceIntReader.read(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_id"
    ),
    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_code"
    ),
    @JvmField var startDate:String="",
    @JvmField var endDate:String="",
    @JvmField var empId:Long=0,
    @JvmField var apiResponse:String?="",
    @JvmField var isDataFetchingForSelf:Boolean=false
)
