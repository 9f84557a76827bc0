package tracking

import androidx.room.Entity
import preferences.PreferenceIntReader
import storage.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Employee id and code are read from preferences whenever an instance is built without them, and
 * apiStatus starts as "Pending".
 */
@Entity
data class LocationTrackingRouteEntity(
    var loginEmpId: Int =
        PreferenceIntReader.getPreferenceInt(
            CAttendanceApplication.applicationInstance,
            PreferenceUtils,
            "emp_id"
        ),

    var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(
        CAttendanceApplication.applicationInstance,
        PreferenceUtils,
        "emp_code"

    ),
    var empId: Long = 0,
    var timestamp: Long = 0,
    var request: String? = "",

    var apiStatus: String = "Pending",

    )
