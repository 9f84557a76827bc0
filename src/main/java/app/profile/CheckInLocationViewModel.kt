/*
 * Builds the bindable state for one check-in location row, a saved flag and one display address,
 * computing both once in the constructor from the given location.
 */
package app.profile

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.velnetia.kca.model.checkin.CheckInLocationResponse

class CheckInLocationViewModel(@JvmField val context: Context,
                                     @JvmField val location: CheckInLocationResponse.CheckInLocation) {
    @JvmField var address = ObservableField<String>("")
    @JvmField var isSaved = ObservableBoolean(false)

    init {
        // The location counts as unsaved only when it has no employee id and its id is -1; an
        // empty empId with id 7, for example, still marks it saved.
        if (location.empId.isNullOrEmpty() && location.id == -1L) {
            isSaved.set(false)
        } else {
            isSaved.set(true)
        }

        val strAddress = StringBuilder()
        if (location.locationAddress != null) {
            strAddress.append(location.locationAddress).append(", ")
        }

        if (!location.locationAddress2.isNullOrBlank()) {
            strAddress.append(location.locationAddress2)
            strAddress.trim()
        } else if (strAddress.isNotEmpty()) {
            strAddress.setLength(strAddress.length - 2)
        }

        // City, state and country are each added after ", " only when non-blank and not already a
        // substring of the second address line, so parts that line holds are not repeated.
        if (!(location.locationAddress2 ?: "").contains(location.city ?: "")) {
            if (!location.city.isNullOrBlank()) {
                strAddress.append(", ").append(location.city)
            }
        }

        if (!(location.locationAddress2 ?: "").contains(location.state ?: "")) {
            if (!location.state.isNullOrBlank()) {
                strAddress.append(", ").append(location.state)
            }
        }

        if (!(location.locationAddress2 ?: "").contains(location.country ?: "")) {
            if (!location.country.isNullOrBlank()) {
                strAddress.append(", ").append(location.country)
            }
        }

        // The pincode follows the same rule but is joined with " - ".
        if (!(location.locationAddress2 ?: "").contains(location.pincode ?: "")) {
            if (!location.pincode.isNullOrBlank()) {
                strAddress.append(" - ").append(location.pincode)
            }
        }

        address.set(strAddress.toString())
    }
}
