/*
 * Shows the MyInboxLeaveFilterModel entries in the public items list as checkbox rows. Each bind
 * wraps its entry in a new CheckBoxItemViewModel and sets it on the row. The row layout gets a
 * MultiActionClickListener built with the holder, this adapter and 2. The checkbox gets an
 * ItemClickListener built with the holder and this adapter.
 */
package inbox

import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import app.binding.CheckBoxBinding
import com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel
import filter.CheckBoxItemViewModel
import app.observers.ItemClickListener
import app.attendance.ui.MultiActionClickListener

class MyInboxLeaveFilterAdapter : BindingAdapter() {
    private var filterViewModel: CheckBoxItemViewModel? = null
    private var binding: CheckBoxBinding? = null

    @JvmField
    var items: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the new view model for CheckBoxBinding holders and null otherwise. An entry that is
     * not a MyInboxLeaveFilterModel throws ClassCastException.
     */
    override fun bind(holder: BindingViewHolder, position: Int) : Any? {
        if (holder.binding is CheckBoxBinding) {
            binding = holder.binding as CheckBoxBinding
            val filter = items[position] as MyInboxLeaveFilterModel
            filterViewModel = CheckBoxItemViewModel(filter)
            binding?.setViewModel(filterViewModel)
            binding?.layout?.setOnClickListener(MultiActionClickListener(holder, this, 2))
            binding?.checkBox?.setOnClickListener(ItemClickListener(holder, this))
            return filterViewModel
        }
        return null
    }

    override val layoutResId: Int
        get() = R.layout.item_my_inbox_leave_filter
}
