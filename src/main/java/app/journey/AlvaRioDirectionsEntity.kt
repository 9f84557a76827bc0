package app.journey

import app.helpers.PreferenceIntReader
import app.support.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * The login id and code defaults are read from preferences each time an instance is built. The
 * other fields default to zero or empty.
 */
data class AlvaRioDirectionsEntity(
    var loginEmpId: Int = PreferenceIntReader.read(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_id"
    ),
    var loginEmpCode: String = PreferenceStringReader.read(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_code"
    ),
    var empId:Int= 0,
    var date:String="",
    var visitIds:String?="",
    var directionsLatLng:String?=""
)
