/*
 * Shows offline attendance records as rows in a SummaryTextBinding: check-in or check-out title, a
 * location name parsed from JSON, a time and a status label. Items are held untyped and cast per
 * row. The bind step returns Unit when the binding is handled and null for any other binding type.
 */
package app.attendance.ui

import android.app.Application
import android.view.View
import app.attendance2.OfflineAttendanceEntity
import app.binding.SummaryTextBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.utils.TimeManager

class OfflineCheckInAdapter(
    val context: Application
) : BindingAdapter() {
    /**
     * Every element must be an OfflineAttendanceEntity, because bind casts without a check and
     * throws for any other type.
     */
    var items = ArrayList<Any>()

    override val layoutResId = R.layout.item_offline_attendance_check_in_details

    override fun getItemCount() = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding
        if (binding is SummaryTextBinding) {
            // An out-of-range position binds nothing but still returns Unit.
            if (itemCount > position) {
                val entity = items[position] as OfflineAttendanceEntity

                // A txnType of 1 means check-in; any other value, 0 included, shows the check-out
                // title.
                if (entity.txnType == 1) {
                    binding.labelThree.text = context.getString(R.string.check_in_title)
                } else {
                    binding.labelThree.text = context.getString(R.string.check_out_title)
                }

                // Visibility and the location label are reset on every bind so that a row bound
                // earlier with a hidden layout or an old name does not keep it.
                binding.summaryLayout.visibility = View.VISIBLE
                binding.labelFour.text = ""
                if (entity.location.isNotEmpty()) {
                    val location = try {
                        Gson().fromJson(
                            entity.location,
                            CheckInLocationResponse.CheckInLocation::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (location != null) {
                        binding.labelFour.text = location.locationName
                    }

                    // The layout is hidden only when parsing fails; an empty location string
                    // leaves it visible with no location name.
                    if (location == null) {
                        binding.summaryLayout.visibility = View.GONE
                    }
                }

                binding.labelOne.text = TimeManager.getTimeReadableValue(
                    entity.attendanceTime,
                    "HH:mm"
                )
                // Image Failed is shown as Image Mismatch, and any unknown status falls back to
                // Pending, so Synced would show Pending.
                binding.labelTwo.text = when (entity.apiResponseStatus) {
                    "Pending" -> "Pending"
                    "Image Failed" -> "Image Mismatch"
                    "Failed" -> "Failed"
                    else -> "Pending"
                }
            }
            return Unit
        }
        return null
    }

}
