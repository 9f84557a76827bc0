/*
 * Bundles the signed-in employee's stored id and code with a team member id, a dateMillis value
 * and the raw response text.
 */
package app.team

import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Each construction that omits the first two arguments reads both preferences through the
 * application instance.
 */
data class MyTeamAttendanceEntity(
    @JvmField var loginEmpId:Int = PreferenceIntReader.read(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),// login id
    @JvmField var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),// login empCode
    @JvmField var empId:Long=0,//team empId
    @JvmField var dateMillis:Long=0,
    @JvmField var apiResponse: String?=""
)
