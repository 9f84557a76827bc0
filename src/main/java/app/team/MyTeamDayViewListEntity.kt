package app.team

import prefs.PreferenceIntReader
import preferences.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * The defaults read preferences through CAttendanceApplication.instance, so build this only after
 * the application instance exists.
 */
data class MyTeamDayViewListEntity(
    var loginEmpId:Int = PreferenceIntReader.readInt(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    var apiResponse: String?="",
    var date:String=""
)
