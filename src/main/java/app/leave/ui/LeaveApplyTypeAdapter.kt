/*
 * Binds each LeaveApplyTypes entry of a fixed array into its row and hands row taps to
 * ListItemClickListener.
 */
package app.leave.ui

import app.binding.LeaveApplyTypesBinding
import app.observers.ListItemClickListener
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveApplyTypes

/** The leave / encashment choice; a tap reports the choice to the listener. */
class LeaveApplyTypeAdapter(@JvmField val items: Array<LeaveApplyTypes>) : BindingAdapter() {

    interface Listener {
        fun onItemClick(leaveApplyType: LeaveApplyTypes)
    }

    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    override val layoutResId: Int = R.layout.custom_leave_apply_type

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding as? LeaveApplyTypesBinding ?: return null
        binding.setLeaveApplyTypes(items[position])
        // The position is captured at bind time; because items is a fixed array, it keeps pointing
        // at the same entry. Action id 2 goes with it.
        binding.root.setOnClickListener(ListItemClickListener(this, position, 2))
        return binding
    }
}
