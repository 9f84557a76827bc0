/*
 * Holds one exception-detail record: a sort key and a raw API response string, stamped with the
 * logged-in employee's id and code.
 */
package app.exception.model

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

/**
 * Omitted id or code arguments trigger a fresh preference read on every construction, including
 * Java calls through the generated overloads.
 */
data class ExceptionDetailEntity @JvmOverloads constructor(

    @JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),

    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),

    @JvmField var sortKey: String = "",

    @JvmField var apiResponse: String? = ""
) {
    override fun toString(): String {
        return "MyExceptionDetailEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, sortKey=$sortKey, apiResponse=$apiResponse)"
    }
}
