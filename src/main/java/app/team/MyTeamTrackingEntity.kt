/*
 * Bundles the signed-in employee's stored id and code with a team member id, a startTime and
 * endTime pair and raw response text.
 */
package app.team

import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * empId, startTime and endTime all default to zero, and nothing here ties startTime to endTime.
 */
data class MyTeamTrackingEntity(
    @JvmField var loginEmpId:Int = PreferenceIntReader.read(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    @JvmField var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    @JvmField var empId:Long=0,//team empId
    @JvmField var startTime:Long=0,
    @JvmField var endTime:Long=0,
    @JvmField var apiResponse: String?=""
)
