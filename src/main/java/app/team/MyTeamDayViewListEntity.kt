/*
 * Pairs the signed-in employee's stored id and code with a date string and raw response text,
 * which defaults to empty but accepts null.
 */
package app.team

import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Because all four are constructor properties, equals, hashCode and copy cover every one of them.
 */
data class MyTeamDayViewListEntity(
    @JvmField var loginEmpId:Int = PreferenceIntReader.read(CAttendanceApplication.instance,PreferenceUtils,"emp_id"),
    @JvmField var loginEmpCode:String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    @JvmField var apiResponse: String?="",
    @JvmField var date:String=""
)
