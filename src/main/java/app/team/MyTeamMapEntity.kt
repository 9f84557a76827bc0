/*
 * Holds the signed-in employee's stored id and code alongside the raw response text.
 */
package app.team

import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Passing the first two arguments explicitly skips both preference reads, so the application
 * instance is then not touched.
 */
data class MyTeamMapEntity(
    @JvmField var loginEmpId:Int = PreferenceIntReader.read(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    @JvmField var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    @JvmField var apiResponse: String?="",
)
