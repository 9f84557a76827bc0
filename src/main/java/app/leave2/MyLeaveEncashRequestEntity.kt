package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import prefs.PreferenceIntReader
import prefstrings.PreferenceStringReader

/**
 * Login ids default to stored emp_id and emp_code, read at each construction; other fields default
 * to zero or empty, not null.
 */
data class MyLeaveEncashRequestEntity(
    var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    var leaveEncashId: Int? = 0,
    var leaveTypeId: Int? = 0,
    var leaveName: String? = "",
    var empRemarks: String? = "",
    var adminRemarks: String? = "",
    var daysCount: Float? = 0F,
    var daysBefore: Int? = 0,
    var createdOn: String? = "",
    var updatedOn: String? = "",
    var status: String? = "",
    var accountId: Int? = 0
)
