/*
 * Binds each balance into a TwoTextBinding2 row and sends row taps, with the row's item, to
 * ItemClickListener.
 */
package app.leave.ui

import android.content.Context
import app.binding.TwoTextBinding2
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.adapter2.ItemClickListener
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse

/**
 * Encashable leave types with their encashable balance. The screen set as context picks the
 * tapped balance.
 */
class LeaveBalanceAdapter2(val items: MutableList<LeaveBalanceResponse>) : BindingAdapter() {

    interface LeaveBalanceListener {
        fun onLeaveBalanceLoaded(leaveBalance: LeaveBalanceResponse)
    }

    /**
     * Must be set before a tap reads listener, otherwise the lateinit access throws.
     */
    lateinit var context: Context

    /**
     * Recomputed on each read; it is null when context does not implement LeaveBalanceListener.
     */
    val listener: LeaveBalanceListener? get() = context as? LeaveBalanceListener

    override val layoutResId: Int = R.layout.custom_leave_type_item

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding as? TwoTextBinding2 ?: return null
        val item = items[position]
        binding.firstText.text = item.leaveType.leaveName
        // A null encashable balance shows "0": 0f becomes "0.0", then the suffix is removed; 2.5
        // stays "2.5".
        binding.secondText.text = (item.leaveType.encashAvailableBal ?: 0f).toString().removeSuffix(".0")
        binding.root.setOnClickListener(ItemClickListener(this, position, item, 1))
        return binding
    }
}
