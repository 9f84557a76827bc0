package app.inbox2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import intprefs.PreferenceIntReader
import stringprefs.PreferenceStringReader

// The login fields default to the employee stored in the preferences.
data class ExceptionDetailsEntity(
	var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),
	var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),
	var sortKey: String = "",
	var empId: Int = 0,
	var apiResponse: String? = ""
) {
	/**
	 * Replaces the generated toString, so a property added to the constructor is left out of this
	 * text until it is written in here too.
	 */
	override fun toString(): String {
		return "MyInboxExceptionDetailsEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, sortKey=$sortKey, empId=$empId, apiResponse=$apiResponse)"
	}
}
