/*
 * Holds one exception-details request: the login employee's id and code, looked up under the
 * preference keys emp_id and emp_code whenever the constructor runs without them, plus a sort key,
 * target employee id and raw API response text.
 */
package app.inbox2

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

// The login fields default to the employee stored in the preferences.
data class ExceptionDetailsEntity(
	@JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),
	@JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),
	@JvmField var sortKey: String = "",
	@JvmField var empId: Int = 0,
	@JvmField var apiResponse: String? = ""
) {
	/**
	 * The printed label differs from the class name, and the whole apiResponse text is included,
	 * so log lines grow with the response.
	 */
	override fun toString(): String {
		return "MyInboxExceptionDetailsEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, sortKey=$sortKey, empId=$empId, apiResponse=$apiResponse)"
	}
}
