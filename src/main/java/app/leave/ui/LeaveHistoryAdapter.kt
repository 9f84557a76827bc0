/*
 * Binds each LeaveHistory into an item_leave_history row, handing the layout the entry, the click
 * handler and an item view model built from context.
 */
package app.leave.ui

import android.content.Context
import app.binding.LeaveHistoryBinding
import app.binding.LeaveHistoryItemViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveHistory

/** Taken leaves of the history tab; a tap opens the entry's details. */
class LeaveHistoryAdapter(
    private val context: Context,
    private val listener: LeaveActionHandler
) : BindingAdapter() {

    interface LeaveActionHandler {
        fun onLeaveHistoryClicked(leaveHistoryModel: LeaveHistory)
    }

    /**
     * Exposed as a plain Java field that the adapter only reads, so whoever fills it must notify
     * the adapter.
     */
    @JvmField
    val allItems: MutableList<LeaveHistory> = arrayListOf()

    override val layoutResId: Int = R.layout.item_leave_history

    override fun getItemCount(): Int = allItems.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding as? LeaveHistoryBinding ?: return null
        val item = allItems[position]
        binding.setLeaveHistory(item)
        binding.setSelectionListener(listener)
        // A new view model is built on every bind.
        binding.setItemViewModel(LeaveHistoryItemViewModel(context, item))
        return binding
    }
}
