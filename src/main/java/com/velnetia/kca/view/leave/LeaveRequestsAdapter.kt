/*
 * Shows a list of leave requests as RecyclerView rows and lets the list change as requests are
 * loaded or withdrawn. Data enters through addItems, is rendered row by row in bind, and taps go
 * out through the Listener, which the row binding receives directly. withdrawRequest changes one
 * item's status in place, then keeps or drops the row according to the saved leave filter. After
 * that it posts a refresh event so other parts of the app can reload. The items list is the single
 * store that getItemCount, bind and the mutating methods all read.
 */
package com.velnetia.kca.view.leave

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import org.greenrobot.eventbus.EventBus
import app.binding.LeaveRequestItemBinding
import app.model.DataRefreshEvent

import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager

class LeaveRequestsAdapter(
    private val context: Context,
    private val listener: Listener
) : BindingAdapter() {

    /**
     * Created on first access and mutated in place, so callers holding this reference see every
     * change; outside edits must be followed by a notify call.
     */
    val items: MutableList<LeaveRequest> by lazy { arrayListOf<LeaveRequest>() }

    interface Listener {
        fun onItemClick(leaveRequest: LeaveRequest)
        fun onWithdraw(leaveRequest: LeaveRequest)
    }

    override val layoutResId: Int = R.layout.item_leave_requests

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        // Returns null without touching the row when the holder's binding is not a
        // LeaveRequestItemBinding.
        return with(holder.binding as? LeaveRequestItemBinding ?: return null) {
            val leaveRequest = items[position]
            setListener(this@LeaveRequestsAdapter.listener)
            setLeaveRequest(leaveRequest)
            // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
            // rejecting is offered (only SUBMITTED and APPROVED show it).
            rejectButton.visibility =
                if (LeaveStatus.SUBMITTED.type == leaveRequest.status || LeaveStatus.APPROVED.type == leaveRequest.status) View.VISIBLE else View.INVISIBLE
            val status = leaveRequest.status
            // A null status leaves the approve button's text and colour as they were.
            if (status != null) {
                when (status) {
                    LeaveStatus.PARTIALLY_APPROVED.type -> {
                        approveButton.text = context.getString(R.string.partially_approved)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.approved
                            )
                        )
                    }
                    LeaveStatus.APPROVED.type -> {
                        approveButton.text = context.getString(R.string.approved)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.approved
                            )
                        )
                    }
                    LeaveStatus.CLOSED.type -> {
                        approveButton.text = context.getString(R.string.closed)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.approved
                            )
                        )
                    }
                    LeaveStatus.SUBMITTED.type -> {
                        approveButton.text = context.getString(R.string.submitted)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.submit_bg_color
                            )
                        )
                    }
                    LeaveStatus.PROCESSING.type -> {
                        approveButton.text = context.getString(R.string.processing)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.submit_bg_color
                            )
                        )
                    }
                    LeaveStatus.WITHDRAWN.type -> {
                        approveButton.text = context.getString(R.string.withdrawn)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.submit_bg_color
                            )
                        )
                    }
                    LeaveStatus.REJECTED.type -> {
                        approveButton.text = context.getString(R.string.ex_rejected)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.coral_red
                            )
                        )
                    }
                    LeaveStatus.REVERTED.type -> {
                        approveButton.text = context.getString(R.string.reverted)
                        approveButton.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.coral_red
                            )
                        )
                    }
                    else -> {
                        // Unknown status strings are shown as-is, with the background colour left
                        // unchanged.
                        approveButton.text = status
                    }
                }
            }
            // A single-day leave shows one reformatted date, while a range shows "start - end";
            // both parts are converted from yyyy-MM-dd to the "EEE, d MMM yy" pattern.
            toText.text =
                if (leaveRequest.startDate == leaveRequest.endDate) TimeManager.changeDateFormat(
                    "yyyy-MM-dd", "EEE, d MMM yy", leaveRequest.startDate
                ) else {
                    "${
                        TimeManager.changeDateFormat(
                            "yyyy-MM-dd",
                            "EEE, d MMM yy",
                            leaveRequest.startDate
                        )
                    } - ${
                        TimeManager.changeDateFormat(
                            "yyyy-MM-dd",
                            "EEE, d MMM yy",
                            leaveRequest.endDate
                        )
                    }"
                }
            reasonText.text = leaveRequest.leaveType?.leaveName
            // Drops a trailing ".0" so whole numbers read cleanly: 2.0 becomes "2" and 1.5 stays
            // "1.5".
            val days = leaveRequest.daysCount.toString().removeSuffix(".0")
            fromText.text =
                if ((leaveRequest.daysCount ?: 0f) > 1f) "$days Days" else "$days Day"
            val daysAgo = leaveRequest.daysBefore ?: 0
            // Zero, negative or missing values show "Today"; 1 gives "1 Day ago" and 4 gives "4
            // Days ago".
            typeText.text = if (daysAgo < 1) "Today" else {
                "$daysAgo Day${if (daysAgo <= 1) "" else "s"} ago"
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(leaveRequests: List<LeaveRequest>) {
        // An empty list is a no-op, so no notify call is made.
        if (leaveRequests.isNotEmpty()) {
            val startIndex = items.size
            items.addAll(leaveRequests)
            // Appending to a non-empty list animates just the new range, e.g. 10 existing plus 5
            // new gives notifyItemRangeInserted(10, 5); filling an empty list redraws everything
            // instead.
            if (startIndex > 0) notifyItemRangeInserted(
                startIndex,
                leaveRequests.size
            ) else notifyDataSetChanged()
        }
    }

    fun withdrawRequest(id: Int?) {
        // If no item has this id, find returns null and indexOf gives -1, which the next check
        // rejects.
        val result = items.indexOf(items.find { it.id == id })

        if (result < 0 || result >= itemCount) return

        val leaveRequest = items[result]
        // An already withdrawn request returns early, so no row update and no refresh event
        // happen.
        if (leaveRequest.status == LeaveStatus.WITHDRAWN.type) return

        leaveRequest.status = LeaveStatus.WITHDRAWN.type
        // The saved filter is a comma-separated list of status types that the list currently
        // shows.
        val leaveFilters = PreferenceUtils.getInstance(context).getString("leave_filter")
            .split(",")
        // If withdrawn requests are within the filter, the row stays and is rebound with its new
        // status; otherwise it is removed so the list keeps matching the filter.
        if (leaveFilters.contains(LeaveStatus.WITHDRAWN.type)) {
            notifyItemChanged(result)
        } else {
            items.removeAt(result)
            notifyItemRemoved(result)
        }

        // Posted to the default EventBus after every actual status change, whether the row was
        // kept or removed.
        EventBus.getDefault().post(DataRefreshEvent())
    }
}
