/*
 * Carries form fields plus a login id and code, whose defaults are read from stored preferences
 * under the keys emp_id and emp_code.
 */
package app.feedback

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

/**
 * Defaults are evaluated at each construction, so any instance built without these values reads
 * the preferences again.
 */
data class FeedbackFormEntity(
    @JvmField var loginEmpId: Int = PreferenceIntReader.read(
        CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"
    ),
    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(
        CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"
    ),
    @JvmField var formId: Int = 0,
    @JvmField var formType: String = "",
    @JvmField var locationTypeId: Int = 0,
    @JvmField var apiResponse: String? = ""
)
