package app.inbox2

import com.google.gson.annotations.SerializedName
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import intprefs.PreferenceIntReader
import stringprefs.PreferenceStringReader

// The login fields default to the employee stored in the preferences.
data class LeavesEntity(
	var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),
	var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),
	var leaveId: Int = 0,
	@SerializedName("empId")
	var empId: Int = 0,
	var accountId: Int = 0,
	var leaveType: String = "",
	var remarks: String? = "",
	var startLeaveUnit: String? = "",
	var endLeaveUnit: String? = "",
	var status: String? = null,
	var startDate: String? = "",
	var endDate: String? = "",
	var createdOn: String? = "",
	var updatedOn: String? = "",
	var daysCount: Float? = 0.0F,
	var imageUrl: String? = "",
	var firstName: String? = "",
	var lastName: String? = "",
	var daysBefore: Int = 0,
	var pendingLeaveRequestCountSupervisior: Int = 0,
	var empDisplayId: String? = "",
	var adminRemarks: String? = "",
	var leaveDocumentUrl: String? = "",

	@SerializedName("relationLevelWithLoginUser")
	var relationLevelWithLoginUser: Int? = 0,

	@SerializedName("transactions")
	var transactions: List<Long>? = listOf())
{
	/**
	 * Replaces the generated toString; equals, hashCode and copy still cover every constructor
	 * property, but this text lists only what is written here.
	 */
	override fun toString(): String {
		// Logs under the prefix MyInboxLeavesEntity and labels leaveId as id. The transactions
		// list prints through its own toString, so a null list shows as null and an empty one as
		// [].
		return "MyInboxLeavesEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, id=$leaveId, empId=$empId, " +
				"accountId=$accountId, leaveType=$leaveType, remarks=$remarks, startLeaveUnit=$startLeaveUnit, endLeaveUnit=$endLeaveUnit, " +
				"status=$status, startDate=$startDate, endDate=$endDate, createdOn=$createdOn, updatedOn=$updatedOn, daysCount=$daysCount, " +
				"imageUrl=$imageUrl, firstName=$firstName, lastName=$lastName, daysBefore=$daysBefore, " +
				"pendingLeaveRequestCountSupervisior=$pendingLeaveRequestCountSupervisior, empDisplayId=$empDisplayId, " +
				"adminRemarks=$adminRemarks, leaveDocumentUrl=$leaveDocumentUrl, " +
				"relationLevelWithLoginUser=$relationLevelWithLoginUser, transactions=$transactions)"
	}
}
