/*
 * Shows the MyInboxExceptionFilterModel entries in the public items list as checkbox rows. Each
 * bind wraps its entry in a new CheckBoxItemViewModel and sets it on the row. It then gives the
 * row container an ItemClickHandler and the checkbox a ClickDispatcher, both built with the
 * holder, this adapter and the value 2.
 */
package inbox

import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import filter.CheckBoxItemViewModel
import calendar.ClickDispatcher
import com.velnetia.kca.R
import app.binding.CheckBoxItemBinding
import com.velnetia.kca.model.myInbox.MyInboxExceptionFilterModel
import app.attendance.ui.ItemClickHandler

class MyInboxExceptionFilterAdapter : BindingAdapter() {
    private var filterViewModel: CheckBoxItemViewModel? = null
    private var binding: CheckBoxItemBinding? = null

    @JvmField
    var items: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the new view model for CheckBoxItemBinding holders and null otherwise. An entry that
     * is not a MyInboxExceptionFilterModel throws ClassCastException. filterViewModel and binding
     * keep only the last bound row's objects.
     */
    override fun bind(holder: BindingViewHolder, position: Int) : Any? {
        if (holder.binding is CheckBoxItemBinding) {
            binding = holder.binding as CheckBoxItemBinding
            val filter = items[position] as MyInboxExceptionFilterModel
            filterViewModel = CheckBoxItemViewModel(filter)
            binding?.setViewModelItem(filterViewModel)
            binding?.itemContainer?.setOnClickListener(ItemClickHandler(holder, this, 2))
            binding?.checkBox?.setOnClickListener(ClickDispatcher(holder, this, 2))
            return filterViewModel
        }
        return null
    }

    override val layoutResId: Int
        get() = R.layout.item_my_inbox_exception_filter
}
