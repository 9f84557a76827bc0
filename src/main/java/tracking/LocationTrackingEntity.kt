/*
 * Room row holding one recorded location point with its coordinates and timestamp. When the
 * employee id and code are omitted, they default to the preference values under "emp_id" and
 * "emp_code", which are read again at each construction.
 */
package tracking

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils

/**
 * A locationId of 0 lets Room assign the next key on insert.
 */
@Entity
data class LocationTrackingEntity(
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

    @JvmField var latitude: Double = 0.0,
    @JvmField var longitude: Double=0.0,
    @JvmField var timestamp: Long = 0,
    @PrimaryKey(autoGenerate = true)
    @JvmField var locationId: Long = 0
)
