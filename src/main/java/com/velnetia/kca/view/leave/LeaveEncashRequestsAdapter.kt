/*
 * Shows leave encashment requests as a filterable list. Each row gets a status-coloured button,
 * the leave name, the day count and how long ago it was created. allItems holds the full set.
 * visibleItems is what bind and getItemCount read, and only applyFilter rebuilds it from the
 * comma-separated status codes saved under "leave_filter" in preferences. Rows therefore appear
 * only after allItems is filled and applyFilter is called. Statuses match in either word form
 * ("APPROVED") or numeric code form ("2"), in any case.
 */
package com.velnetia.kca.view.leave

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import app.binding.LeaveEncashBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import java.util.Calendar
import java.util.Locale

class LeaveEncashRequestsAdapter(val context : Context, val listener : ItemClickListener) : BindingAdapter() {

    /**
     * Filtered list backing every row. Only applyFilter clears and refills it.
     */
    val visibleItems = mutableListOf<LeaveEncashmentResponse>()
    @JvmField
    var allItems = ArrayList<LeaveEncashmentResponse>()

    init {
        allItems.addAll(visibleItems)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        return when (val binding = holder.binding) {
            is LeaveEncashBinding -> {
                // position indexes the filtered list, which matches getItemCount.
                val response = visibleItems[position]
                binding.setListener(listener)
                binding.setLeaveEncashment(response)

                if (response.status != null) {
                    // Uppercasing makes the match case-insensitive. Each word status and its
                    // numeric code get the same label and colour: "SUBMITTED" or "0", "APPROVED"
                    // or "2", "REJECTED" or "3", "CLOSED" or "4". Any other value leaves the
                    // button's text and colour as they were.
                    when (response.status!!.uppercase(Locale.getDefault())) {
                        "SUBMITTED" -> {
                            binding.buttonSubmit.text = context.getString(R.string.submitted)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.submit_bg_color))
                        }
                        "APPROVED" -> {
                            binding.buttonSubmit.text = context.getString(R.string.approved)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.approved))
                        }
                        "REJECTED" -> {
                            binding.buttonSubmit.text = context.getString(R.string.ex_rejected)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.coral_red))
                        }
                        "CLOSED" -> {
                            binding.buttonSubmit.text = context.getString(R.string.closed)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.approved))
                        }
                        "0" -> {
                            binding.buttonSubmit.text = context.getString(R.string.submitted)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.submit_bg_color))
                        }
                        "2" -> {
                            binding.buttonSubmit.text = context.getString(R.string.approved)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.approved))
                        }
                        "3" -> {
                            binding.buttonSubmit.text = context.getString(R.string.ex_rejected)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.coral_red))
                        }
                        "4" -> {
                            binding.buttonSubmit.text = context.getString(R.string.closed)
                            binding.buttonSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.approved))
                        }
                    }

                }

                binding.textThird.text = response.leaveType?.leaveName
                response.apply {
                    // The day count comes from the float's string form with a trailing ".0"
                    // dropped. For example, 1.0 gives "1 Day", 3.0 gives "3 Days" and 2.5 gives
                    // "2.5 Days". Values up to 1 stay singular.
                    binding.textSecond.text = "${this.daysCount}".removeSuffix(".0") + " Day" + (if((this.daysCount?:0.0F) <= 1F) "" else "s")
                }

                val dateFrom = response.createdOn

                // createdOn must be in dd/MM/yyyy form. Its millisecond value is compared with the
                // current time to get a whole-day difference.
                val mDateMilliSec = TimeManager.getDateFromString("dd/MM/yyyy",dateFrom)
                val daysDiff = TimeManager.getDaysDifferenceInBetweenMills(Calendar.getInstance().timeInMillis,mDateMilliSec.time)
                // A difference under one day shows "Today", exactly 1 gives "1 Day ago", and 5
                // gives "5 Days ago".
                if(daysDiff < 1L){
                    binding.textFirst.text = "Today"
                }else {
                    binding.textFirst.text = "$daysDiff Day" + (if (daysDiff>1L) "s" else "") + " ago"
                }

            }
            else -> null
        }
    }

    override val layoutResId: Int
        get() = R.layout.item_leave_encash_request

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    /**
     * An empty "leave_filter" preference shows every item. Otherwise an item is kept only if its
     * status maps to a code in the list. For example, "0,3" keeps submitted and rejected items.
     * Items with a null or unmapped status are dropped whenever a filter is set.
     */
    fun applyFilter(){
        visibleItems.clear()
        val filterItems = PreferenceUtils.getInstance(context).getString("leave_filter")
        if(filterItems.isEmpty()) {
            visibleItems.addAll(allItems)
        }else {
            allItems.forEach {
                val filters = filterItems.split(",")
                val status = it.status?.uppercase(Locale.getDefault())
                if ((status == "SUBMITTED" || status == "0") && filters.contains("0"))
                    visibleItems.add(it)
                else if ((status == "APPROVED" || status == "2") && filters.contains("2"))
                    visibleItems.add(it)
                else if ((status == "REJECTED" || status == "3") && filters.contains("3"))
                    visibleItems.add(it)
                else if ((status == "CLOSED" || status == "4") && filters.contains("4"))
                    visibleItems.add(it)
            }
        }
        // The whole visible list has been replaced, so the full data set is refreshed rather than
        // individual rows.
        notifyDataSetChanged()
    }


    /**
     * Handed to each row's binding, so the layout can report the tapped request.
     */
    interface ItemClickListener {
        fun onItemClick(item: LeaveEncashmentResponse?)
    }

}
