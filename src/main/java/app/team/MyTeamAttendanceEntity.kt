package app.team

import prefs.PreferenceIntReader
import preferences.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Login fields are read from preferences at each construction. empId is the team member, not the
 * logged-in user.
 */
data class MyTeamAttendanceEntity(
    var loginEmpId:Int = PreferenceIntReader.readInt(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),// login id
    var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),// login empCode
    var empId:Long=0,//team empId
    var dateMillis:Long=0,
    var apiResponse: String?=""
)
