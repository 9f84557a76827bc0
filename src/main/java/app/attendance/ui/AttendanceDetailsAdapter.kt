/*
 * Binds one day's check-in and check-out records into list rows, and switches a long day between a
 * two-row summary and the full list. setData stores every record in allItems and the visible rows
 * in items, writes header, footer, divider and title values onto the records, and keeps the
 * exception type. bind then uses those values and the row's position to pick which start-side and
 * end-side fields show, and bindDetails fills in the times and titles. toggleExpanded rebuilds
 * items from allItems, reading the first record's footer flag to tell which view is showing.
 * AttendanceDateListener also clears both lists directly when the date changes.
 */
package app.attendance.ui

import android.content.Context
import android.view.View
import com.velnetia.kca.R
import app.binding.PageLayoutBinding
import com.velnetia.kca.model.attendance.CheckInOutResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse.ExceptionTypes
import com.velnetia.kca.utils.FragmentClickListener
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.logger.AppLogger
import app.observers.ItemClickListener
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder

class AttendanceDetailsAdapter(
    val context: Context,
    val listener: Listener
) : BindingAdapter() {

    private val tag = AttendanceDetailsAdapter::class.simpleName
    /**
     * Set by setData and read by bindDetails. It is compared with both exceptionTypeValue and
     * exceptionType of each ExceptionTypes entry, so either form selects the same branch.
     */
    private var exceptionType: String? = ""
    /**
     * The rows actually bound, by position, and what getItemCount counts. It holds either every
     * record or only the first and last.
     */
    val items = ArrayList<CheckInOutResponse>()
    /**
     * Every record from the last setData call, in order; toggleExpanded rebuilds items from it.
     */
    val allItems = ArrayList<CheckInOutResponse>()

    override val layoutResId = R.layout.item_attendance_check_in_details

    /**
     * Returns null without binding when the holder's binding is not a PageLayoutBinding, and Unit
     * otherwise. Later steps override earlier visibility. The order is: position rules, then the
     * record's flags, then the plan check, then bindDetails, which can hide valueText and
     * errorText again.
     */
    override fun bind(holder: BindingViewHolder, position: Int): Unit? {
        if (holder.binding !is PageLayoutBinding) return null
        val view = holder.binding as PageLayoutBinding
        items[position].let {
            // Both containers start visible here. Only the two-row summary case below hides one of
            // them.
            view.containerTop.visibility = View.VISIBLE
            view.containerBottom.visibility = View.VISIBLE

            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or
            // not a form exists. It is set on the icon's holder, so its word goes with it.
            (view.iconLeft.parent as View).visibility =
                if (!it.checkInFeedbackForm.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
            (view.iconRight.parent as View).visibility =
                if (!it.checkOutFeedbackForm.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE

            // A lone row shows both start-side fields (labelText, valueText) and end-side fields
            // (footerText, errorText). The first row shows only the start side, the last row only
            // the end side, and middle rows neither.
            if (itemCount == 1) {
                view.labelText.visibility = View.VISIBLE
                view.footerText.visibility = View.VISIBLE
                view.valueText.visibility = View.VISIBLE
                view.errorText.visibility = View.VISIBLE
            } else if (position == 0) {
                // Two visible rows out of a longer allItems means the two-row summary, so the
                // first row drops its bottom container and the last row its top one. A list of
                // exactly two has allItems.size 2, so both containers stay.
                if (itemCount == 2 && itemCount < allItems.size) {
                    view.containerTop.visibility = View.VISIBLE
                    view.containerBottom.visibility = View.GONE
                }
                view.labelText.visibility = View.VISIBLE
                view.footerText.visibility = View.INVISIBLE
                view.valueText.visibility = View.VISIBLE
                view.errorText.visibility = View.INVISIBLE
            } else if (itemCount - 1 == position) {
                if (itemCount == 2 && itemCount < allItems.size) {
                    view.containerTop.visibility = View.GONE
                    view.containerBottom.visibility = View.VISIBLE
                }
                view.labelText.visibility = View.INVISIBLE
                view.footerText.visibility = View.VISIBLE
                view.valueText.visibility = View.INVISIBLE
                view.errorText.visibility = View.VISIBLE
            } else {
                view.labelText.visibility = View.INVISIBLE
                view.footerText.visibility = View.INVISIBLE
                view.valueText.visibility = View.INVISIBLE
                view.errorText.visibility = View.INVISIBLE
            }

            // isFooterVisible drives footerLayout, isHeaderVisible drives bottomFrame and
            // isBootomLineVisible drives the divider. setData and toggleExpanded set all three.
            if (it.isFooterVisible) {
                view.footerLayout.visibility = View.VISIBLE
            } else {
                view.footerLayout.visibility = View.GONE
            }

            if (it.isHeaderVisible) {
                view.bottomFrame.visibility = View.VISIBLE
            } else {
                view.bottomFrame.visibility = View.GONE
            }

            if (it.isBootomLineVisible) {
                view.divider.visibility = View.VISIBLE
            } else {
                view.divider.visibility = View.GONE
            }

            // Expected and tolerance times are only shown for plan 16
            if (PreferenceUtils.getInstance(context).getInt("planId") != 16) {
                // This runs after the position rules, so for any other plan these fields stay
                // hidden on every row. subtitleText and hintText, which bindDetails fills with
                // time differences, are hidden as well.
                view.labelText.visibility = View.INVISIBLE
                view.footerText.visibility = View.INVISIBLE

                view.valueText.visibility = View.INVISIBLE
                view.errorText.visibility = View.INVISIBLE

                view.subtitleText.visibility = View.INVISIBLE
                view.hintText.visibility = View.INVISIBLE
            }

            // footerTitle holds the expand or collapse label that setData writes onto the first
            // and last record of a list longer than two.
            view.submitButton.text = it.footerTitle
            view.detailText.text = it.headerTitle
            bindDetails(it, view, position)

            // Each clickable gets the adapter, and all but the submit button also get the bound
            // record. The trailing number is passed to each listener as given.
            view.containerMiddle.setOnClickListener(ItemActionClickListener(this, it))

            view.submitButton.setOnClickListener(
                FragmentClickListener(this, 2)
            )

            view.iconLeft.setOnClickListener(MultiActionClickListener(this, it, 0))
            view.iconRight.setOnClickListener(ItemClickListener(this, it, 1))
        }
        return Unit
    }

    /**
     * Fills the times and titles for one row. Everything runs inside one try, so an exception logs
     * a crash and leaves the row with whatever was already set. Shift records get flexible
     * core-hour times. Other records get fixed times, tolerance times and exception differences.
     */
    private fun bindDetails(
        attendance: CheckInOutResponse,
        view: PageLayoutBinding,
        position: Int
    ) {
        try {
            view.detailText.text = attendance.headerTitle
            //24hours format
            var checkInTime = ""
            // Check-in arrives as yyyy-MM-dd HH:mm:ss and is cut to HH:mm. The inner try covers
            // only the 12-hour rewrite, so text shorter than five characters makes substring
            // throw, and the converted text is kept as is.
            if (!attendance.checkIn.isNullOrBlank()) {
                checkInTime =
                    TimeManager.changeDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm",
                        attendance.checkIn
                    )

                try {
                    var hour = checkInTime.substring(0, 2)
                    val minutes = checkInTime.substring(3, 5)

                    if (PreferenceUtils.getInstance(context)
                            .getBoolean("time_format")
                    ) {
                        // The 12-hour rewrite applies when time_format is set. 09:05 becomes 09:05
                        // AM, keeping the leading zero, and 13:30 becomes 1:30 PM. 12:15 gives
                        // hour 0, which is turned into 12, so it shows as 12:15 PM.
                        if (hour.toInt() < 12) {
                            checkInTime = "$checkInTime AM"
                        } else {
                            hour = "${hour.toInt() - 12}"
                            if (hour == "0") {
                                hour = "12"
                            }
                            checkInTime = "$hour:$minutes PM"
                        }
                    }
                } catch (exp: Exception) {
                    AppLogger.logCrash(exp)
                }
            }

            // A missing check-in, or an empty conversion result, shows the blank_time string.
            if (checkInTime.isEmpty()) {
                view.checkInText.text = context.getString(R.string.blank_time)
            } else {
                view.checkInText.text = checkInTime
            }


            var checkOutTime = ""
            // Same conversion and 12-hour rewrite as check-in, written to noteText.
            if (!attendance.checkOut.isNullOrBlank()) {
                checkOutTime =
                    TimeManager.changeDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm",
                        attendance.checkOut ?: ""
                    )

                try {
                    var hour = checkOutTime.substring(0, 2)
                    val minutes = checkOutTime.substring(3, 5)

                    if (PreferenceUtils.getInstance(context)
                            .getBoolean("time_format")
                    ) {
                        if (hour.toInt() < 12) {
                            checkOutTime = "$checkOutTime AM"
                        } else {
                            hour = "${hour.toInt() - 12}"
                            if (hour == "0") {
                                hour = "12"
                            }
                            checkOutTime = "$hour:$minutes PM"
                        }
                    }
                } catch (exp: Exception) {
                    AppLogger.logCrash(exp)
                }
            }

            if (checkOutTime.isEmpty()) {
                view.noteText.text = context.getString(R.string.blank_time)
            } else {
                view.noteText.text = checkOutTime
            }

            // Shift records: with flexibleCoreHours, the core titles and the flexible start and
            // end times go on the first and last rows. Without it, every row gets plain titles and
            // blank_time placeholders.
            if (attendance.shiftType) {
                if (attendance.flexibleCoreHours) {
                    // With several rows, the first row gets the core check-in title and
                    // flexibleStartTime, and the last gets the core check-out title and
                    // flexibleEndTime. A single row gets both.
                    if (items.size > 1) {
                        when (position) {
                            0 -> {
                                view.statusText.text =
                                    context.getString(R.string.check_in_title_core)
                                view.captionText.text =
                                    context.getString(R.string.check_out_title)
                                view.labelText.text = TimeManager.changeDateFormat(
                                    "HH:mm:ss",
                                    "HH:mm",
                                    attendance.flexibleStartTime
                                )
                            }

                            (items.size - 1) -> {
                                view.statusText.text = context.getString(R.string.check_in_title)
                                view.captionText.text =
                                    context.getString(R.string.check_out_title_core)
                                view.footerText.text = TimeManager.changeDateFormat(
                                    "HH:mm:ss",
                                    "HH:mm",
                                    attendance.flexibleEndTime
                                )
                            }

                            else -> {
                                view.statusText.text = context.getString(R.string.check_in_title)
                                view.captionText.text = context.getString(R.string.check_out_title)
                            }
                        }
                    } else {
                        view.statusText.text =
                            context.getString(R.string.check_in_title_core)
                        view.captionText.text =
                            context.getString(R.string.check_out_title_core)

                        view.labelText.text =
                            TimeManager.changeDateFormat(
                                "HH:mm:ss",
                                "HH:mm",
                                attendance.flexibleStartTime
                            )
                        view.footerText.text = TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            attendance.flexibleEndTime
                        )
                    }
                } else {
                    view.statusText.text = context.getString(R.string.check_in_title)
                    view.captionText.text = context.getString(R.string.check_out_title)

                    view.labelText.text = context.getString(R.string.blank_time)
                    view.footerText.text = context.getString(R.string.blank_time)
                }
            } else {
                // Non-shift records: both difference fields are cleared first, so only the
                // matching exception branch below can leave a value in them.
                view.hintText.text = ""
                view.subtitleText.text = ""

                // LAR puts the check-in difference on the first row only, and EDP puts the
                // check-out difference on the last row only. With a single row, position 0 is both
                // first and last, so the single branch that matched applies.
                if (exceptionType == ExceptionTypes.LAR.exceptionTypeValue || exceptionType == ExceptionTypes.LAR.exceptionType) {
                    if (position == 0) {
                        view.subtitleText.text = TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            attendance.checkInTimeDiff
                        )
                    }

                } else if (exceptionType == ExceptionTypes.EDP.exceptionTypeValue || exceptionType == ExceptionTypes.EDP.exceptionType) {
                    if (position == items.size - 1) {
                        view.hintText.text = TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            attendance.checkOutTimeDiff ?: ""
                        )
                    }
                } else if (exceptionType == ExceptionTypes.IAD.exceptionTypeValue || exceptionType == ExceptionTypes.IAD.exceptionType) {
                    // IAD tests the last row first. With a single row, position 0 equals
                    // items.size - 1, so only the check-out difference is shown and subtitleText
                    // stays empty.
                    if (position == items.size - 1) {
                        if (!attendance.checkOutTimeDiff.isNullOrEmpty()) {
                            view.hintText.text = TimeManager.changeDateFormat(
                                "HH:mm:ss",
                                "HH:mm",
                                attendance.checkOutTimeDiff
                            )
                        }
                    } else if (position == 0) {
                        if (!attendance.checkInTimeDiff.isNullOrEmpty()) {
                            view.subtitleText.text = context.getString(R.string.blank_time)
                            view.subtitleText.text = TimeManager.changeDateFormat(
                                "HH:mm:ss",
                                "HH:mm",
                                attendance.checkInTimeDiff
                            )
                        }
                    }
                } else if (exceptionType == ExceptionTypes.MIS.exceptionTypeValue || exceptionType == ExceptionTypes.MIS.exceptionType) {


                    // MIS: a missing check-in gets blank_time, and check-out is only checked when
                    // check-in is present. On the last of several rows, the fixed-time step below
                    // clears labelText again.
                    if (attendance.checkIn.isNullOrEmpty()) {
                        view.checkInText.text = context.getString(R.string.blank_time)
                    } else if (attendance.checkOut.isNullOrEmpty()) {
                        view.noteText.text = context.getString(R.string.blank_time)
                    }

                    if (attendance.fixedStartTime.isNullOrEmpty()) {
                        view.labelText.text = context.getString(R.string.blank_time)
                    }
                }

                // Without tolerance, both tolerance fields are hidden, overriding bind. With
                // several rows, afterShiftStarts goes on the first row, beforeShiftEnds on the
                // last, and middle rows get empty text. A single row gets both.
                if (!attendance.tolerance) {
                    view.errorText.visibility = View.INVISIBLE
                    view.valueText.visibility = View.INVISIBLE
                } else {
                    if (items.size > 1) {
                        view.errorText.text = ""
                        view.valueText.text = ""
                        when (position) {
                            0 -> {
                                view.valueText.text = TimeManager.changeDateFormat(
                                    "HH:mm:ss",
                                    "HH:mm",
                                    attendance.afterShiftStarts
                                )
                            }

                            items.size - 1 -> {
                                view.errorText.text = TimeManager.changeDateFormat(
                                    "HH:mm:ss",
                                    "HH:mm",
                                    attendance.beforeShiftEnds
                                )
                            }
                        }
                    } else {
                        view.valueText.text = TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            attendance.afterShiftStarts
                        )
                        view.errorText.text = TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            attendance.beforeShiftEnds
                        )
                    }
                }

                // Non-shift rows always use the plain titles, whichever exception branch ran.
                view.statusText.text = context.getString(R.string.check_in_title)
                view.captionText.text = context.getString(R.string.check_out_title)

                // With several rows, the fixed start goes only on the first row and the fixed end
                // only on the last, and the other side is emptied. Middle rows are left unchanged.
                // A single row gets both, each only when present.
                if (items.size > 1) {
                    when (position) {
                        0 -> {
                            if (!attendance.fixedStartTime.isNullOrEmpty()) {
                                view.labelText.text = TimeManager.changeDateFormat(
                                    "HH:mm:ss",
                                    "HH:mm",
                                    attendance.fixedStartTime
                                )
                            }
                            view.footerText.text = ""
                        }

                        items.size - 1 -> {
                            view.labelText.text = ""

                            if (!attendance.fixedEndTime.isNullOrEmpty()) {
                                view.footerText.text = TimeManager.changeDateFormat(
                                    "HH:mm:ss",
                                    "HH:mm",
                                    attendance.fixedEndTime
                                )
                            }
                        }
                    }
                } else {
                    if (!attendance.fixedStartTime.isNullOrEmpty()) {
                        view.labelText.text = TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            attendance.fixedStartTime
                        )
                    }

                    if (!attendance.fixedEndTime.isNullOrEmpty()) {
                        view.footerText.text = TimeManager.changeDateFormat(
                            "HH:mm:ss",
                            "HH:mm",
                            attendance.fixedEndTime
                        )
                    }
                }
            }

        } catch (e: Exception) {
            AppLogger.logCrash(e)
        }
    }

    /**
     * Switches between the two-row summary and the full list. The current view is read from the
     * first record's isFooterVisible, which setData sets for lists longer than two and which this
     * method flips. With 4 records, opening shows all 4, moves the visible footer from the first
     * record (expand label) to the last (collapse label) and scrolls to position 3. Calling it
     * again leaves records 0 and 3.
     */
    fun toggleExpanded() {
        // There is nothing to toggle until setData has stored a list.
        if (allItems.isEmpty()) return

        items.clear()
        val firstItem = allItems[0]
        val lastItem = allItems[allItems.size - 1]

        if (firstItem.isFooterVisible) {
            // Collapsed: show every entry
            firstItem.isHeaderVisible = true
            firstItem.isFooterVisible = false
            lastItem.isHeaderVisible = true
            lastItem.isFooterVisible = true

            // In the full list no row draws the bottom divider.
            allItems.map {
                it.isBootomLineVisible = false
            }
            allItems.forEach {
                it.isHeaderVisible = true
            }
            allItems.forEach {
                it.headerTitle = "${it.checkInLocation}"
            }
            items.addAll(allItems)
            // Asks the listener to scroll to the last record's index, before notifyDataSetChanged
            // runs below.
            listener.onScrollToItem(itemCount - 1)
        } else {
            // Expanded: show only the first and last entry
            firstItem.isHeaderVisible = true
            firstItem.isFooterVisible = true
            lastItem.isHeaderVisible = false
            lastItem.isFooterVisible = false

            firstItem.headerTitle = "${firstItem.checkInLocation}"
            // The last record gets back the divider it lost in the full list, while its header and
            // footer are hidden.
            lastItem.isBootomLineVisible = true
            items.add(firstItem)
            items.add(lastItem)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces both lists and keeps the exception type for bindDetails. A list longer than two
     * starts as the two-row summary with the first record's footer flag set, which toggleExpanded
     * reads. Shorter lists show every record. Flags and titles are written onto the passed record
     * objects themselves.
     */
    fun setData(attendanceList: List<CheckInOutResponse>?, exceptionType: String?) {
        this.exceptionType = exceptionType

        // This must be read before clearing. Only a previous list of more than two entries can
        // count as expanded.
        val isExpanded = items.size == allItems.size && allItems.size > 2
        // Example: after opening a five-record list, items and allItems both hold 5, so isExpanded
        // is true. A two-record list can never count as expanded.
        items.clear()
        allItems.clear()
        if (!attendanceList.isNullOrEmpty()) {
            val firstItem = attendanceList[0]
            val lastItem = attendanceList[attendanceList.size - 1]
            if (attendanceList.size > 2) {
                firstItem.isFooterVisible = true
                // count is the number of records after the first. For example, 5 records give 4,
                // so the footer reads 4 followed by the expand string and S.
                val count = attendanceList.size - 1
                firstItem.footerTitle =
                    "$count ${context.getString(R.string.expand)}${if (count > 1) "S" else ""}"
                lastItem.footerTitle = context.getString(R.string.collapse)

                lastItem.isBootomLineVisible = true

                items.add(attendanceList[0])
                items.add(attendanceList[attendanceList.size - 1])
                items[0].apply {
                    isHeaderVisible = true
                    headerTitle = "${this.checkInLocation}"
                }
            } else {
                // Two or fewer records: every record is visible with its location as header, and
                // only the last draws the divider.
                lastItem.isBootomLineVisible = true
                items.addAll(attendanceList)
                items.map {
                    it.isHeaderVisible = true
                }
                items.map {
                    it.headerTitle = "${it.checkInLocation}"
                }
            }
            // allItems always holds the whole list, so toggleExpanded can rebuild from it.
            allItems.addAll(attendanceList)
        }
        notifyDataSetChanged()

        // Keep the list expanded if it was expanded before
        if (isExpanded && (attendanceList?.size
                ?: 0) > 2
        ) toggleExpanded()
    }

    /**
     * Counts visible rows only. bind compares it with allItems.size to spot the two-row summary.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Supplied through the constructor. toggleExpanded calls onScrollToItem with the last row's
     * index when opening the full list.
     */
    interface Listener {
        fun onScrollToItem(position: Int)
        fun onFeedbackClick(attendance: CheckInOutResponse)
    }
}
