package app.team

import prefs.PreferenceIntReader
import preferences.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * startTime and endTime default to zero. The login fields reflect preferences at construction and
 * do not follow later logins.
 */
data class MyTeamTrackingEntity(
    var loginEmpId:Int = PreferenceIntReader.readInt(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    var empId:Long=0,//team empId
    var startTime:Long=0,
    var endTime:Long=0,
    var apiResponse: String?=""
)
