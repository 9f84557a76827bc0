package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

/**
 * Login ids default to the stored emp_id and emp_code, read anew on each construction.
 */
data class LeaveHistoryEntity(
    @JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    @JvmField var apiResponse: String? = ""
)
