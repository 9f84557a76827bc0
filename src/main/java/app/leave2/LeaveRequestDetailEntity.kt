package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

/**
 * Omitted login ids are read from stored emp_id and emp_code at each construction.
 */
data class LeaveRequestDetailEntity(
    @JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    @JvmField var leaveId: Int? = 0,
    @JvmField var apiResponse: String? = ""
)
