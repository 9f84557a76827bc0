package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import prefs.PreferenceIntReader
import prefstrings.PreferenceStringReader

/**
 * Omitted login ids are read from stored emp_id and emp_code at each construction.
 */
data class MyLeaveRequestDetailEntity(
    var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    var leaveId: Int? = 0,
    var apiResponse: String? = ""
)
