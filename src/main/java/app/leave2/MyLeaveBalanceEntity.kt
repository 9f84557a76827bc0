package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import prefs.PreferenceIntReader
import prefstrings.PreferenceStringReader

/**
 * Login ids default to the stored emp_id and emp_code, read anew on each construction.
 */
data class MyLeaveBalanceEntity(
    var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    var apiResponse: String? = ""
)
