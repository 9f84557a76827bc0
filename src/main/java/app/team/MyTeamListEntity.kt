package app.team

import prefs.PreferenceIntReader
import preferences.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Equality includes the login fields, so the same response under different logins is not equal.
 */
data class MyTeamListEntity(
    var loginEmpId:Int = PreferenceIntReader.readInt(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    var apiResponse: String?=""
)
