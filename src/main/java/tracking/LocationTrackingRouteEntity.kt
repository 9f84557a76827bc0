/*
 * Room row storing a request string and its timestamp. When the employee id and code are omitted,
 * they default to the preference values under "emp_id" and "emp_code" at each construction.
 */
package tracking

import androidx.room.Entity
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * apiStatus starts as "Pending" and request as an empty string unless the caller sets them. empId
 * is a separate value from loginEmpId.
 */
@Entity
data class LocationTrackingRouteEntity(
    @JvmField var loginEmpId: Int =
        PreferenceIntReader.read(
            CAttendanceApplication.instance,
            PreferenceUtils,
            "emp_id"
        ),

    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(
        CAttendanceApplication.instance,
        PreferenceUtils,
        "emp_code"

    ),
    @JvmField var empId: Long = 0,
    @JvmField var timestamp: Long = 0,
    @JvmField var request: String? = "",

    @JvmField var apiStatus: String = "Pending",

    )
