/*
 * Binds one check-in and check-out record per row: place and address, travelled distance,
 * feedback-form icons, in and out times and total present time. The caller fills the public items
 * list and must notify the adapter itself. Only ProfileHeaderBinding2 rows are bound, and other
 * bindings return null.
 */
package team.adapters

import android.content.Context
import android.view.View
import app.binding.ProfileHeaderBinding2
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.attendance.CheckInOutResponse
import com.velnetia.kca.utils.CUtilAppDialog
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger

class DayDetailsAdapter(private val context: Context) : BindingAdapter() {

    /**
     * Typed as Any but read back as CheckInOutResponse in bind; any other type throws
     * ClassCastException before the guarded part of bind.
     */
    val items: ArrayList<Any> = ArrayList()

    override val layoutResId = R.layout.item_my_team_day_view_details

    override fun bind(holder: BindingViewHolder, position: Int): Any? =
        when (val binding = holder.binding) {
            is ProfileHeaderBinding2 -> {
                binding.run {
                    val data = items[position] as CheckInOutResponse
                    titleText.text = "${data.checkInLocation}, ${data.checkInLocationAddress}"
                    // A null distance counts as 0, so the distance box is hidden unless the value
                    // is above zero.
                    if ((data.distanceTravelled ?: 0.0) > 0.0) {
                        container.visibility = View.VISIBLE
                        val distance = "${Utils.doubleRoundOff(data.distanceTravelled, 2)} KM"
                        extraText.text = distance

                    } else {
                        container.visibility = View.GONE
                    }
                    leftIcon.setOnClickListener {
                        // The alert shows only when there is no check-in form; with a form present
                        // this listener does nothing more.
                        if (data.checkInFeedbackForm.isNullOrEmpty()) {
                            CUtilAppDialog.showAlertDialog(
                                context,
                                "Alert",
                                "No check-in feedback form available.",
                                context.getString(R.string.txtOk), context.getString(R.string.stringNo)
                            )
                        }
                    }

                    rightIcon.setOnClickListener {
                        if (data.checkOutFeedbackForm.isNullOrEmpty()) {
                            CUtilAppDialog.showAlertDialog(
                                context,
                                "Alert",
                                "No check-out feedback form available.",
                                context.getString(R.string.txtOk), context.getString(R.string.stringNo)
                            )
                        }
                    }
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift. It is set on the icon's holder, so its word goes with it.
                    (leftIcon.parent as View).visibility = if (!data.checkInFeedbackForm.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                    (rightIcon.parent as View).visibility = if (!data.checkOutFeedbackForm.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE

                    // From here on everything is guarded: an exception anywhere logs a crash and
                    // skips the remaining time and footer fields for this row.
                    try {
                        // Times are shown in 12-hour form when the time_format preference is set.
                        val inTime = if (data.checkIn.isNullOrBlank()) {
                            ""
                        } else {
                            // The timestamp is cut down to HH:mm; the fixed substrings below rely
                            // on that exact five-character form.
                            var time = TimeManager.changeDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm", data.checkIn)

                            try {
                                val hrs = time.substring(0, 2)
                                val min = time.substring(3, 5)
                                val twentyFourHrsMenuItem = PreferenceUtils.getInstance(context)
                                    .getBoolean("time_format")
                                // Worked cases: 09:40 becomes 09:40 AM, 14:05 becomes 2:05 PM, and
                                // 12:10 gives 0, shown as 12:10 PM. With the preference off the
                                // 24-hour text is kept. A string too short for the substrings or a
                                // non-numeric hour throws, is logged, and leaves the HH:mm text as
                                // it is.
                                if (twentyFourHrsMenuItem) {
                                    if (hrs.toInt() < 12) {
                                        time += " AM"
                                    } else {
                                        val twelveHrs = (hrs.toInt() - 12).toString()
                                        time = (if (twelveHrs == "0") "12" else twelveHrs) + ":" + min + " PM"
                                    }
                                }
                            } catch (e: Exception) {
                                AppLogger.logCrash(e)
                            }

                            time
                        }
                        // A missing check-in shows the blank_time string rather than empty text.
                        if (inTime.isEmpty()) {
                            val blankTime = context.getString(R.string.blank_time)
                            subtitleText.setText(blankTime)
                        } else {
                            subtitleText.setText(inTime)
                        }

                        val outTime =
                            if (!data.checkOut.isNullOrBlank()) {
                                var time = TimeManager.changeDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    "HH:mm",
                                    data.checkOut ?: ""
                                )
                                try {
                                    val hrs = time.substring(0, 2)
                                    val min = time.substring(3, 5)
                                    val twentyFourHrsMenuItem =
                                        PreferenceUtils.getInstance(context)
                                            .getBoolean("time_format")
                                    // Same conversion as for check-in, so 18:30 becomes 6:30 PM.
                                    if (twentyFourHrsMenuItem) {
                                        if (hrs.toInt() < 12) {
                                            time += " AM"
                                        } else {
                                            val twelveHrs = (hrs.toInt() - 12).toString()
                                            time = (if (twelveHrs != "0") twelveHrs else "12") + ":" + min + " PM"
                                        }
                                    }
                                } catch (e: Exception) {
                                    AppLogger.logCrash(e)
                                }
                                time
                            } else {
                                ""
                            }

                        if (outTime.isEmpty()) {
                            val blankTime = context.getString(R.string.blank_time)
                            valueText.setText(blankTime)
                        } else {
                            valueText.setText(outTime)
                        }

                        // A stored total such as 08:30:00 is cut to its first five characters,
                        // 08:30; without one, the span between the check-in and check-out times is
                        // computed, with a missing time passed as 0.
                        if (!data.totalPresentTime.isNullOrEmpty()) {
                            footerText.text = data.totalPresentTime?.substring(
                                0, 5
                            )
                        } else {
                            val temp = TimeManager.getTimeDifferenceInBetweenHHMM(
                                data.checkInTime ?: 0L, data.checkOutTime ?: 0L
                            )
                            footerText.text = temp
                        }
                    } catch (e: Exception) {
                        AppLogger.logCrash(e)
                    }
                }
            }
            else -> null
        }

    override fun getItemCount() = items.size

}
