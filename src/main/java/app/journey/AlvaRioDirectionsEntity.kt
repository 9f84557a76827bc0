/*
 * Holds a mutable record of an employee id, a date, visit ids and a directions string, whose login
 * employee id and code default to values read by the preference readers under the keys emp_id and
 * emp_code.
 */
package app.journey

import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

data class AlvaRioDirectionsEntity(
    @JvmField var loginEmpId: Int = PreferenceIntReader.read(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_id"
    ),
    @JvmField var loginEmpCode: String = PreferenceStringReader.getPreferenceString(
        CAttendanceApplication.instance,
        PreferenceUtils.Companion,
        "emp_code"
    ),
    @JvmField var empId:Int= 0,
    @JvmField var date:String="",
    @JvmField var visitIds:String?="",
    @JvmField var directionsLatLng:String?=""
)
