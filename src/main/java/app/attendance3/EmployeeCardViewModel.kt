/*
 * Builds display values for one employee card in a search list, all computed once in init into
 * observable fields for data binding. It picks a subtitle from designation, then department, then
 * a placeholder string. It assembles a one-line last known location only for employees who checked
 * in or out today. It maps the numeric attendance status to a label with a formatted time plus an
 * icon, and shows the phone control only when a number exists.
 */
package app.attendance3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import app.ui.adapter2.EmployeeSearchAdapter
import com.velnetia.kca.R
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils

class EmployeeCardViewModel constructor(
    val context: Context,
    val employee: EmployeeResponse,
    val position: Int,
    val listener: EmployeeSearchAdapter.EmployeeSelectListener?) {

    /**
     * INVISIBLE, unlike GONE, keeps the phone control's space in the layout, so cards stay aligned
     * whether or not a number exists.
     */
    var phoneVisibility = ObservableField<Int>(View.INVISIBLE)
    var designationText = ObservableField<String>()
    var attendanceStatusText = ObservableField<String>()
    var attendanceStatusIcon = ObservableField<Drawable>()
    var lastLocationText = ObservableField<String>()
    /**
     * Stays GONE, and lastLocationText stays null, when the employee has neither checked in nor
     * out or has no last location.
     */
    var lastLocationVisibility = ObservableField<Int>(View.GONE)

    init {
        if(!employee.designationName.isNullOrEmpty()){
            designationText.set(employee.designationName)
        } else {
            if(!employee.departmentName.isNullOrEmpty()){
                designationText.set(employee.departmentName)
            } else {
                designationText.set(context.getString(R.string.na))
            }
        }

        // Nullable flags compared with == true, so null counts as not checked in or out.
        if(employee.checkedInForDay == true || employee.checkedOutForDay == true){
            val lastLocation = employee.lastLocation
            if(lastLocation != null){
                lastLocationVisibility.set(View.VISIBLE)
                // The name and first address line each end with ", " so parts can be chained. For
                // example, name Office, address MG Road and a blank second line give "Office, MG
                // Road, ", which the trim below cuts to "Office, MG Road".
                val sb = StringBuilder()
                if(!lastLocation.locationName.isNullOrBlank()) {
                    sb.append(lastLocation.locationName)
                    sb.append(", ")
                }
                if(!lastLocation.locationAddress.isNullOrBlank()) {
                    sb.append(lastLocation.locationAddress)
                    sb.append(", ")
                }

                if(!lastLocation.locationAddress2.isNullOrBlank()) {
                    sb.append(lastLocation.locationAddress2)
                    sb.appendLine()
                } else if (sb.isNotEmpty()) {
                    // Removes the trailing ", " that the last appended part left behind. The
                    // isNotEmpty guard stops setLength from going negative when neither name nor
                    // address was added.
                    sb.setLength(sb.length - 2)
                }
                // City, state, country and pincode are skipped when the second address line already holds them
                if(!lastLocation.locationAddress2.orEmpty().contains(lastLocation.city.orEmpty())) {
                    if (!lastLocation.city.isNullOrBlank()) {
                        sb.append(", ")
                        sb.append(lastLocation.city)
                    }
                }
                // As with city, a null or empty part becomes "", which every string contains, so
                // the outer test already skips it. The inner blank check also drops
                // whitespace-only values.
                if(!lastLocation.locationAddress2.orEmpty().contains(lastLocation.state.orEmpty())) {
                    if (!lastLocation.state.isNullOrBlank()) {
                        sb.append(", ")
                        sb.append(lastLocation.state)
                    }
                }
                if(!lastLocation.locationAddress2.orEmpty().contains(lastLocation.country.orEmpty())) {
                    if (!lastLocation.country.isNullOrBlank()) {
                        sb.append(", ")
                        sb.append(lastLocation.country)
                    }
                }
                if(!lastLocation.locationAddress2.orEmpty().contains(lastLocation.pincode.orEmpty())) {
                    if (!lastLocation.pincode.isNullOrBlank()) {
                        // The pincode is joined with " - " rather than a comma, so a location
                        // ending in Pune with pincode 411001 reads "..., Pune - 411001".
                        sb.append(" - ")
                        sb.append(lastLocation.pincode)
                    }
                }

                lastLocationText.set(sb.toString())
            }

        }



        // 1 = checked in, 2 = checked out, anything else = not checked in
        when (employee.attendanceStatus) {
            // The check-in time, or "" when null, goes to TimeManager.changeDateFormat with source
            // pattern HH:mm:ss and target HH:mm a, as in 09:30:00 shown as 09:30 AM.
            1 -> {
                attendanceStatusText.set("Checked In ${TimeManager.changeDateFormat("HH:mm:ss", "HH:mm a", employee.checkedInTime.orEmpty())}")
                attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_in))
            }
            2 -> {
                attendanceStatusText.set("Checked Out ${TimeManager.changeDateFormat("HH:mm:ss", "HH:mm a", employee.checkedOutTime.orEmpty())}")
                attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_out))
            }
            else -> {
                // Any other value, null included, shows the not-checked-in label but reuses the
                // check-out icon.
                attendanceStatusText.set(context.getString(R.string.not_checked_in))
                attendanceStatusIcon.set(Utils.getDrawableFromResource(context, R.drawable.day_view_check_out))
            }
        }

        if(employee.phoneNumber.isNullOrEmpty()){
            phoneVisibility.set(View.INVISIBLE)
        } else {
            phoneVisibility.set(View.VISIBLE)
        }
    }

}
