/*
 * Shows ExceptionFilterModel entries as checkbox rows. Each bind wraps the item at that position
 * in a new CheckBoxItemViewModel, sets it on the row binding and returns it. Callers must fill
 * items before binding, because getItemCount reads its size.
 */
package app.exceptions2

import app.binding.CheckBoxLayoutBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.attendance.ui.ItemClickHandler
import filter.CheckBoxItemViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionFilterModel

/**
 * Rows are bound with CheckBoxLayoutBinding; the row and checkbox clicks both toggle the row's
 * selection through ItemClickHandler.
 */
class ExceptionFilterAdapter : BindingAdapter() {
    @JvmField var items = arrayListOf<ExceptionFilterModel>()
    /**
     * Holds only the most recently bound row's binding, and each bind call overwrites it.
     * filterViewModel below is overwritten the same way.
     */
    var binding: CheckBoxLayoutBinding? = null
    var filterViewModel: CheckBoxItemViewModel? = null

    override fun bind(
        viewHolder: BindingViewHolder,
        position: Int
    ): Any? {
        if (viewHolder.binding is CheckBoxLayoutBinding) {
            binding = viewHolder.binding as CheckBoxLayoutBinding
            filterViewModel = CheckBoxItemViewModel(items[position])
            binding?.setViewModel(filterViewModel)
            binding?.container?.setOnClickListener(ItemClickHandler(viewHolder, this, 1))
            binding?.checkBox?.setOnClickListener(ItemClickHandler(viewHolder, this, 1))
            return filterViewModel
        }
        // A holder whose binding is of another type gets no view model.
        return null
    }

    override val layoutResId: Int
        get() = R.layout.item_exception_filter

    override fun getItemCount() = items.size

}
