package app.attendance2

import app.helpers.PreferenceStringReader
import app.prefs.PreferenceIntReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

// ── Offline Attendance (a check-in/out kept until it is uploaded) ──────
data class OfflineAttendanceEntity(
    @JvmField var loginEmpId        : Int    = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils, "emp_id"),
    @JvmField var loginEmpCode      : String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    @JvmField var attendanceTime    : Long   = 0L,
    @JvmField var txnType           : Int    = 0,
    @JvmField var apiRequest        : String = "",
    @JvmField var apiRequestTime    : Long   = 0L,
    @JvmField var locationId        : Int    = 0,
    @JvmField var location          : String = "",
    @JvmField var profilePath       : String = "",
    @JvmField var apiResponseStatus : String = "Pending",
    @JvmField var syncRetryCount    : Int    = 0,
    @JvmField var visitId           : Long   = 0L,
    @JvmField var feedbackForm      : String = ""
)
