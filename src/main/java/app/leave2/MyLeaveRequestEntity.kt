package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import prefs.PreferenceIntReader
import prefstrings.PreferenceStringReader

/**
 * Login ids default to stored emp_id and emp_code, read per construction; empId is separate and
 * defaults to 0, and other fields to zero or empty.
 */
data class MyLeaveRequestEntity(
    var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    var leaveId: Int? = 0,
    var leaveName: String? = "",
    var remarks: String? = "",
    var adminRemark: String? = "",
    var startLeaveUnit: String? = "",
    var endLeaveUnit: String? = "",
    var startDate: String? = "",
    var endDate: String? = "",
    var daysCount: Float? = 0F,
    var daysBefore: Int? = 0,
    var pendingLeaveRequestCount: Int? = 0,
    var createdOn: String? = "",
    var updatedOn: String? = "",
    var status: String? = "",
    var empId: Int? = 0,
    var accountId: Int? = 0,
    var leaveDocumentUrl: String? = ""
)
