/*
 * Copies the supplied balances into its own list and binds each as a name and an available
 * balance. Taps go through LeaveActionClickListener with the item, this adapter and the position.
 * availableBalance is shared with LeaveBalanceAdapter.
 */
package app.leave.ui

import android.content.Context
import app.binding.TwoTextBinding2
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import inbox.LeaveActionClickListener

/**
 * Leave types offered when applying: name and available balance. A tap goes through
 * LeaveActionClickListener, which lets a type through only when its balance allows it.
 */
class LeaveTypeAdapter(
    @JvmField val context: Context,
    items: List<LeaveBalanceResponse>?
) : BindingAdapter() {

    interface LeaveTypeListener {
        fun onLeaveTypeSelected(response: LeaveBalanceResponse)
    }

    /**
     * This is lateinit, so reading it before assignment throws.
     */
    lateinit var listener: LeaveTypeListener

    /**
     * toMutableList copies, so later changes to the caller's list do not reach the adapter; null
     * gives an empty list.
     */
    val items: MutableList<LeaveBalanceResponse> = items?.toMutableList() ?: mutableListOf()

    override val layoutResId: Int = R.layout.custom_leave_type_item

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding as? TwoTextBinding2 ?: return null
        val item = items[position]
        binding.firstText.text = item.leaveType.leaveName
        binding.secondText.text = availableBalance(item).toString().removeSuffix(".0")
        binding.root.setOnClickListener(LeaveActionClickListener(item, this, position))
        return binding
    }

    /**
     * The result can go below zero: 5 - 4 - 2 gives -1.0, shown as "-1"; 12 - 4 - 0.5 gives 7.5.
     */
    companion object {
        /** Missing counts are 0: available = leaveCount - approved - requested. */
        fun availableBalance(item: LeaveBalanceResponse): Float =
            (item.leaveCount ?: 0f) - (item.approvedLeaveCount ?: 0f) - (item.requestedLeaveCount ?: 0f)
    }
}
