/*
 * Turns one leave history record into observable display strings, or holds the views of an
 * inflated marker layout, depending on which constructor builds it. The first constructor fills
 * the three text fields from a LeaveHistory. The companion inflate looks up the required child
 * views and hands them to the second constructor. The fields are typed Any?, so callers must know
 * which path built an instance before casting them.
 */
package app.binding

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ObservableField
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveHistory
import com.velnetia.kca.utils.TimeManager
import androidx.viewbinding.ViewBindings

class LeaveHistoryItemViewModel {

    /**
     * In the data path this holds the LeaveHistory, and in the inflate path it holds the root
     * RelativeLayout.
     */
    val item: Any?
    @JvmField
    var dateText: Any?
    @JvmField
    var leaveType: Any?
    @JvmField
    var dayCountText: Any?

    @Suppress("UNCHECKED_CAST")
    constructor(
        context: Context,
        item: LeaveHistory,
    ) {
        this.item = item
        // Each field is created as an ObservableField first, and the unchecked casts below depend
        // on that.
        dateText = ObservableField("")
        leaveType = ObservableField(context.getString(R.string.na))
        // The day text drops a trailing ".0", so 2.0 becomes "2 Days" and 0.5 becomes "0.5 Day".
        // Counts of 1 or less, with null read as 0, get no plural s and show a single date instead
        // of a range.
        dayCountText = ObservableField("")
        (leaveType as ObservableField<String?>).set(item.leaveType)
        (dayCountText as ObservableField<String?>).set(
            item.leaveCount.toString().removeSuffix(".0") + " Day"
                    + if ((item.leaveCount ?: 0f) <= 1f) "" else "s",
        )
        (dateText as ObservableField<String?>).set(
            if ((item.leaveCount ?: 0f) <= 1f)
                TimeManager.changeDateFormat(
                    "dd/MM/yyyy",
                    "EEE, d MMM yy", item.date
                )
            else TimeManager.changeDateFormat(
                "dd/MM/yyyy", "EEE, d MMM yy",
                item.date
            ) + " - " + TimeManager.changeDateFormat(
                "dd/MM/yyyy",
                "EEE, d MMM yy", item.date, item.leaveCount ?: 0f
            ),
        )
    }

    companion object {
        fun inflate(inflater: LayoutInflater): LeaveHistoryItemViewModel {
            val item = inflater.inflate(
                R.layout.custom_marker_visit_layout, null, false
            )
            val rootView = item as RelativeLayout
            // A missing pin view or number view throws NullPointerException naming the resource,
            // so the layout must contain both IDs.
            val ivMarkerPin = ViewBindings.findChildViewById<android.view.View>(item, R.id.iv_marker_pin) as ImageView?
            if (ivMarkerPin == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        item.getResources().getResourceName(
                            R.id.iv_marker_pin
                        )
                    )
                )
            } else {
                val tvVisitNumber = ViewBindings.findChildViewById<android.view.View>(item, R.id.tv_visit_number) as TextView?
                if (tvVisitNumber == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            item.getResources().getResourceName(
                                R.id.tv_visit_number
                            )
                        )
                    )
                } else {
                    // The root view is passed twice, which fills both item and dateText.
                    return LeaveHistoryItemViewModel(rootView, rootView, ivMarkerPin, tvVisitNumber)
                }
            }
        }
    }

    constructor(rootView: RelativeLayout, ivMarkerPinRoot: RelativeLayout, ivMarkerPin: ImageView, tvVisitNumber: TextView) {
        this.item = rootView
        this.dateText = ivMarkerPinRoot
        this.leaveType = ivMarkerPin
        this.dayCountText = tvVisitNumber
    }
}
