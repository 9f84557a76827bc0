package app.entity

import app.helpers.PreferenceStringReader
import app.prefs.PreferenceIntReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

// ── My Roster ─────────────────────────────────────────────────────────
data class MyRosterEntity(
    @JvmField var loginEmpId   : Int    = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils, "emp_id"),
    @JvmField var loginEmpCode : String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils, "emp_code"),
    @JvmField var apiResponse  : String? = ""
)
