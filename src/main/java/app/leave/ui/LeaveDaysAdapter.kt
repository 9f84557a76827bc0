/*
 * Binds each LeaveTypesDay of a fixed array into a LeaveTypeDayBinding row and attaches an
 * ItemClickListener built from this adapter and the row position.
 */
package app.leave.ui

import app.binding.LeaveTypeDayBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse.LeaveType.LeaveTypesDay

/** Day units (full day, halves) to pick for a start or end date. */
class LeaveDaysAdapter(@JvmField val days: Array<LeaveTypesDay>) : BindingAdapter() {

    interface Listener {
        fun onItemSelected(leaveTypeDay: LeaveTypesDay)
    }

    /**
     * This is lateinit, so it must be assigned before anything reads it, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var listener: Listener

    override val layoutResId: Int = R.layout.custom_leave_type_day

    override fun getItemCount(): Int = days.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding as? LeaveTypeDayBinding ?: return null
        binding.setLeaveTypeDay(days[position])
        // days never changes size, so the captured position stays valid.
        binding.root.setOnClickListener(ItemClickListener(this, position))
        return binding
    }
}
