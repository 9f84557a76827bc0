package app.attendance2

import app.helpers.PreferenceStringReader
import app.prefs.PreferenceIntReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

// ── My Attendance (one day's attendance list, keyed by date_millis) ─────
data class MyAttendanceEntity(
    @JvmField var loginEmpId   : Int    = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils, "emp_id"),
    @JvmField var loginEmpCode : String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    @JvmField var dateMillis   : Long?  = 0L,
    @JvmField var apiResponse  : String? = ""
)
