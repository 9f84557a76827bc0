/*
 * Shows every SickLeaveReason it is given as a row of a RecyclerView through the shared
 * BindingAdapter. Each row inflates custom_sick_leave_reason and gets its reason through the
 * binding. It also gets a ChoiceItemClickListener built from this adapter, the row position and
 * kind 1. The listener field is lateinit, so it must be assigned before it is read;
 * ObserverDispatcher2 assigns it right after construction.
 */
package app.leave.ui

import app.binding.SickLeaveReasonBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse.LeaveType.SickLeaveReason
import feedbackform.ChoiceItemClickListener

/** Reasons offered for sick leave; a tap reports the reason to the listener. */
class SickLeaveReasonAdapter(@JvmField val items: Array<SickLeaveReason>) : BindingAdapter() {

    interface Listener {
        fun onReasonSelected(reason: SickLeaveReason)
    }

    lateinit var listener: Listener

    override val layoutResId: Int = R.layout.custom_sick_leave_reason

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        // A holder whose binding is of another type gets no data, and bind returns null.
        val binding = holder.binding as? SickLeaveReasonBinding ?: return null
        binding.setSickLeaveReason(items[position])
        // The click listener is set again on every bind, so a recycled row reports its current
        // position.
        binding.root.setOnClickListener(ChoiceItemClickListener(this, position, 1))
        return binding
    }
}
