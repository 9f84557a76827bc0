package app.team

import prefs.PreferenceIntReader
import preferences.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * apiResponse defaults to an empty string but stays nullable, so readers must handle both.
 */
data class MyTeamMapEntity(
    var loginEmpId:Int = PreferenceIntReader.readInt(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    var apiResponse: String?="",
)
