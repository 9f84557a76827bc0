package app.exception.model

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import prefs.PreferenceIntReader
import settings.PreferenceStringReader

data class ExceptionDetailEntity @JvmOverloads constructor(

    var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),

    var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),

    var sortKey: String = "",

    var apiResponse: String? = ""
) {
    /**
     * The label is fixed text, so renaming the class leaves this output unchanged.
     */
    override fun toString(): String {
        return "MyExceptionDetailEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, sortKey=$sortKey, apiResponse=$apiResponse)"
    }
}
