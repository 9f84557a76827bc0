package app.leave2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

/**
 * Login ids default to stored emp_id and emp_code, read at each construction; other fields default
 * to zero or empty, not null.
 */
data class LeaveEncashRequestEntity(
    @JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.context, PreferenceUtils, "emp_id"),
    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.context, PreferenceUtils, "emp_code"),
    @JvmField var leaveEncashId: Int? = 0,
    @JvmField var leaveTypeId: Int? = 0,
    @JvmField var leaveName: String? = "",
    @JvmField var empRemarks: String? = "",
    @JvmField var adminRemarks: String? = "",
    @JvmField var daysCount: Float? = 0F,
    @JvmField var daysBefore: Int? = 0,
    @JvmField var createdOn: String? = "",
    @JvmField var updatedOn: String? = "",
    @JvmField var status: String? = "",
    @JvmField var accountId: Int? = 0
)
