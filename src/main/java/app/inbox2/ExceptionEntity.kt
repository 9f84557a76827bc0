/*
 * Describes one exception entry in the inbox, together with the login employee's id and code,
 * which are read from preferences under emp_id and emp_code when not passed in. Gson maps JSON
 * onto it, and relationLevelWithLoginUser is named explicitly for that mapping. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor, and a field missing
 * from the JSON keeps its default. As a data class, equals, hashCode and copy cover all sixteen
 * constructor fields.
 */
package app.inbox2

import com.google.gson.annotations.SerializedName
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

// The login fields default to the employee stored in the preferences.
data class ExceptionEntity(
	@JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),
	@JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),
	@JvmField var exceptionId: Int? = 0,
	@JvmField var date: String? = "",
	@JvmField var type: String? = "",
	@JvmField var exceptionName: String? = "",
	@JvmField var status: String? = "",
	@JvmField var sortKey: String? = "",
	@JvmField var attStatus: Int? = 0,
	@JvmField var appliedExceptionRequestCountSupervisior: Int = 0,
	@JvmField var firstName: String? = "",
	@JvmField var lastName: String? = "",
	@JvmField var empId: String? = "",
	@JvmField var eId:String? = "",
	@JvmField val imageUrl: String? = "",

	@SerializedName("relationLevelWithLoginUser")
	@JvmField var relationLevelWithLoginUser:Int?=0
	) {
	/**
	 * The label is MyInboxExceptionEntity and exceptionId is printed as id, so logs should be
	 * searched under those names rather than the class and property names.
	 */
	override fun toString(): String {
		// imageUrl is the only val here; it is printed like the rest but cannot be reassigned in
		// code after construction.
		return "MyInboxExceptionEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, id=$exceptionId, date=$date, " +
				"type=$type, exceptionName=$exceptionName, status=$status, sortKey=$sortKey, attStatus=$attStatus, " +
				"appliedExceptionRequestCountSupervisior=$appliedExceptionRequestCountSupervisior, firstName=$firstName, " +
				"lastName=$lastName, empId=$empId, eId=$eId, imageUrl=$imageUrl, relationLevelWithLoginUser=$relationLevelWithLoginUser)"
	}
}
