/*
 * Binds radio-style feedback form options to list rows: each row shows the option label, mirrors
 * its isSelected flag on the container layout, and routes clicks to a listener built from this
 * adapter, the row position and a fixed 1.
 */
package feedbackform

import app.binding.ShiftTimeBaseBinding
import app.listener.ItemSelectionListener
import app.observers.ListItemClickListener
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.form.FeedbackFormFieldMultiSelectValues

class RadioOptionAdapter(@JvmField val listener: ItemSelectionListener) :BindingAdapter(){

    @JvmField
    var items = java.util.ArrayList<FeedbackFormFieldMultiSelectValues>()

    override val layoutResId: Int = R.layout.item_feedback_form_radio

    override
    fun getItemCount(): Int {
        return items.size
    }

    override
    fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding =  holder.binding
        // Other binding types are skipped and return null rather than Unit.
        if(binding is ShiftTimeBaseBinding){
            val option = items[position]
            binding.titleView.text = option.label
            binding.root.setOnClickListener(ListItemClickListener(this, position, 1))
            binding.containerLayout.isSelected = option.isSelected
            return Unit
        }
        return null
    }
}
