package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import prefs.PreferenceIntReader
import prefstrings.PreferenceStringReader

/**
 * Login ids come from stored emp_id and emp_code whenever a caller omits them, read per instance.
 */
data class MyLeaveEncashmentRequestDetailEntity(
    var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.context, PreferenceUtils,
        "emp_id"),
    var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.context, PreferenceUtils,
        "emp_code"),
    var leaveId: Int? = 0,
    var apiResponse: String? = ""
)
