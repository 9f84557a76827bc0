package tracking

import androidx.room.Entity
import androidx.room.PrimaryKey
import preferences.PreferenceIntReader
import storage.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Employee id and code default to the "emp_id" and "emp_code" preferences, read each time an
 * instance is built; locationId 0 lets Room generate the key.
 */
@Entity
data class LocationTrackingEntity(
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

    var latitude: Double = 0.0,
    var longitude: Double=0.0,
    var timestamp: Long = 0,
    @PrimaryKey(autoGenerate = true)
    var locationId: Long = 0
)
