package app.journey

import app.helpers.PreferenceIntReader
import app.support.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Like the directions entity, this reads emp_id and emp_code from preferences on every
 * construction, but here the code is typed nullable.
 */
data class AlvaRioEntity(
    var loginEmpId: Int = PreferenceIntReader.read(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_id"
    ),
    var loginEmpCode: String? = PreferenceStringReader.read(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_code"
    ),
    var startDate:String="",
    var endDate:String="",
    var empId:Long=0,
    var apiResponse:String?="",
    var isDataFetchingForSelf:Boolean=false
)
