package app.inbox2

import com.google.gson.annotations.SerializedName
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import intprefs.PreferenceIntReader
import stringprefs.PreferenceStringReader

// The login fields default to the employee stored in the preferences.
data class ExceptionEntity(
	var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),
	var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),
	var exceptionId: Int? = 0,
	var date: String? = "",
	var type: String? = "",
	var exceptionName: String? = "",
	var status: String? = "",
	var sortKey: String? = "",
	var attStatus: Int? = 0,
	var appliedExceptionRequestCountSupervisior: Int = 0,
	var firstName: String? = "",
	var lastName: String? = "",
	var empId: String? = "",
	var eId:String? = "",
	val imageUrl: String? = "",

	@SerializedName("relationLevelWithLoginUser")
	var relationLevelWithLoginUser:Int?=0
	) {
	/**
	 * Replaces the generated toString; a new constructor property shows up in this text only once
	 * it is added here by hand.
	 */
	override fun toString(): String {
		// Logs under the prefix MyInboxExceptionEntity and labels exceptionId as id, so a search
		// on the class or property name will not find these lines.
		return "MyInboxExceptionEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, id=$exceptionId, date=$date, " +
				"type=$type, exceptionName=$exceptionName, status=$status, sortKey=$sortKey, attStatus=$attStatus, " +
				"appliedExceptionRequestCountSupervisior=$appliedExceptionRequestCountSupervisior, firstName=$firstName, " +
				"lastName=$lastName, empId=$empId, eId=$eId, imageUrl=$imageUrl, relationLevelWithLoginUser=$relationLevelWithLoginUser)"
	}
}
