/*
 * Binds each LeaveFilterModel into a checkable row and toggles its selection in place when tapped.
 */
package app.leave.ui

import android.view.View
import app.binding.CheckableItemBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveFilterModel
import filter.CheckBoxItemViewModel

/** Status filters of the leave request list. */
class LeaveFilterAdapter : BindingAdapter() {

    /**
     * Callers fill this list; the adapter never copies or replaces it.
     */
    @JvmField
    val items: ArrayList<LeaveFilterModel> = ArrayList()

    override val layoutResId: Int = R.layout.item_leave_filter

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding as? CheckableItemBinding ?: return null
        val item = items[position]
        // Each bind wraps the same model in a fresh CheckBoxItemViewModel, so the rebind after a
        // toggle shows the flipped state.
        binding.setItem(CheckBoxItemViewModel(item))
        // The row and its check box flip the filter's isSelected (what Apply reads) and rebind the row.
        val toggle = View.OnClickListener { item.isSelected = !item.isSelected; notifyItemChanged(holder.bindingAdapterPosition) }
        // bindingAdapterPosition is read at tap time, not at bind time, so the refresh targets the
        // row's current index.
        binding.container.setOnClickListener(toggle)
        binding.checkBox.setOnClickListener(toggle)
        return binding
    }
}
