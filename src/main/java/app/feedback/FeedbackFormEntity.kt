package app.feedback

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import intpreferences.PreferenceIntReader
import stringpreferences.PreferenceStringReader

/**
 * The employee id and code defaults are read from preferences each time an instance is built
 * without them.
 */
data class FeedbackFormEntity(
    var loginEmpId: Int = PreferenceIntReader.read(
        CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"
    ),
    var loginEmpCode: String? = PreferenceStringReader.read(
        CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"
    ),
    var formId: Int = 0,
    var formType: String = "",
    var locationTypeId: Int = 0,
    var apiResponse: String? = ""
)
