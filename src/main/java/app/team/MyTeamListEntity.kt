/*
 * Holds only the signed-in employee's stored id and code plus the raw response text.
 */
package app.team

import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * copy() passes the current values, so it keeps the earlier login instead of reading preferences
 * again.
 */
data class MyTeamListEntity(
    @JvmField var loginEmpId:Int = PreferenceIntReader.read(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    @JvmField var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    @JvmField var apiResponse: String?=""
)
