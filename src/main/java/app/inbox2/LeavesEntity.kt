/*
 * Describes one leave request in the inbox, together with the login employee's id and code, which
 * are read from preferences under emp_id and emp_code when not passed in. Gson fills it from JSON,
 * with empId, relationLevelWithLoginUser and transactions named explicitly. Because every
 * parameter has a default, Kotlin also emits a no-argument constructor, so absent JSON fields keep
 * these defaults. The defaults are not uniform: status starts as null while most other strings
 * start empty, daysCount is a Float starting at 0.0, and transactions starts as an empty list of
 * Long values. As a data class, equals, hashCode and copy cover all these fields.
 */
package app.inbox2

import com.google.gson.annotations.SerializedName
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

// The login fields default to the employee stored in the preferences.
data class LeavesEntity(
	@JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),
	@JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),
	@JvmField var leaveId: Int = 0,
	@SerializedName("empId")
	@JvmField var empId: Int = 0,
	@JvmField var accountId: Int = 0,
	@JvmField var leaveType: String = "",
	@JvmField var remarks: String? = "",
	@JvmField var startLeaveUnit: String? = "",
	@JvmField var endLeaveUnit: String? = "",
	@JvmField var status: String? = null,
	@JvmField var startDate: String? = "",
	@JvmField var endDate: String? = "",
	@JvmField var createdOn: String? = "",
	@JvmField var updatedOn: String? = "",
	@JvmField var daysCount: Float? = 0.0F,
	@JvmField var imageUrl: String? = "",
	@JvmField var firstName: String? = "",
	@JvmField var lastName: String? = "",
	@JvmField var daysBefore: Int = 0,
	@JvmField var pendingLeaveRequestCountSupervisior: Int = 0,
	@JvmField var empDisplayId: String? = "",
	@JvmField var adminRemarks: String? = "",
	@JvmField var leaveDocumentUrl: String? = "",

	@SerializedName("relationLevelWithLoginUser")
	@JvmField var relationLevelWithLoginUser: Int? = 0,

	@SerializedName("transactions")
	@JvmField var transactions: List<Long>? = listOf())
{
	/**
	 * The label is MyInboxLeavesEntity and leaveId is printed as id, so logs should be searched
	 * under those names rather than the class and property names.
	 */
	override fun toString(): String {
		// The text is joined with + over several lines, and transactions appears through the
		// list's own toString, so ids 5 and 7 print as transactions=[5, 7].
		return "MyInboxLeavesEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, id=$leaveId, empId=$empId, " +
				"accountId=$accountId, leaveType=$leaveType, remarks=$remarks, startLeaveUnit=$startLeaveUnit, endLeaveUnit=$endLeaveUnit, " +
				"status=$status, startDate=$startDate, endDate=$endDate, createdOn=$createdOn, updatedOn=$updatedOn, daysCount=$daysCount, " +
				"imageUrl=$imageUrl, firstName=$firstName, lastName=$lastName, daysBefore=$daysBefore, " +
				"pendingLeaveRequestCountSupervisior=$pendingLeaveRequestCountSupervisior, empDisplayId=$empDisplayId, " +
				"adminRemarks=$adminRemarks, leaveDocumentUrl=$leaveDocumentUrl, " +
				"relationLevelWithLoginUser=$relationLevelWithLoginUser, transactions=$transactions)"
	}
}
