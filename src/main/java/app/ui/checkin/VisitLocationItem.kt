/*
 * Wraps a visit for display. It shows the check-in location's name, a readable location type and
 * the start time converted to HH:MM AA form by TimeManager.
 */
package app.ui.checkin

import android.content.Context
import androidx.databinding.ObservableField
import com.velnetia.kca.R
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.utils.TimeManager

class VisitLocationItem(val context: Context, val visit: Visit) {
    val locationName: ObservableField<String> = ObservableField("")
    val locationType: ObservableField<String> = ObservableField("")
    val startTime: ObservableField<String> = ObservableField("")

    init {
        locationName.set(visit.checkInLocation?.locationName ?: "")
        val type = visit.checkInLocation?.type?.type
        var t = type
        // Home and other types map to string resources, and a missing or empty type reads as
        // office. Any other type shows unchanged.
        if (type == "Mobile_User_Home_Location") {
            t = context.getString(R.string.home)
        } else if (type == "Mobile_User_Other_Location") {
            t = context.getString(R.string.other)
        } else if (type.isNullOrEmpty()) {
            t = context.getString(R.string.office)
        }
        locationType.set(t)
        startTime.set(TimeManager.convertHHMMToHHMMAA(visit.startTime))
    }
}
