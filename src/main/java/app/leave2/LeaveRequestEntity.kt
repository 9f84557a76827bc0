package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

/**
 * Login ids default to stored emp_id and emp_code, read per construction; empId is separate and
 * defaults to 0, and other fields to zero or empty.
 */
data class LeaveRequestEntity(
    @JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    @JvmField var leaveId: Int? = 0,
    @JvmField var leaveName: String? = "",
    @JvmField var remarks: String? = "",
    @JvmField var adminRemark: String? = "",
    @JvmField var startLeaveUnit: String? = "",
    @JvmField var endLeaveUnit: String? = "",
    @JvmField var startDate: String? = "",
    @JvmField var endDate: String? = "",
    @JvmField var daysCount: Float? = 0F,
    @JvmField var daysBefore: Int? = 0,
    @JvmField var pendingLeaveRequestCount: Int? = 0,
    @JvmField var createdOn: String? = "",
    @JvmField var updatedOn: String? = "",
    @JvmField var status: String? = "",
    @JvmField var empId: Int? = 0,
    @JvmField var accountId: Int? = 0,
    @JvmField var leaveDocumentUrl: String? = ""
)
