/*
 * Binds checkbox-style feedback form options to list rows: each row shows the option's label,
 * reflects its isSelected flag on the container, and forwards clicks to a listener built from this
 * adapter and the row position.
 */
package feedbackform

import app.binding.RowBinding
import app.listener.ItemSelectionListener
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.form.FeedbackFormFieldMultiSelectValues

class CheckboxOptionAdapter(@JvmField val listener: ItemSelectionListener):BindingAdapter() {

    @JvmField
    var items = java.util.ArrayList<FeedbackFormFieldMultiSelectValues>()

    override val layoutResId: Int = R.layout.item_feedback_form_checkbox

    override
    fun getItemCount(): Int {
        return items.size
    }

    override
    fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding =  holder.binding
        // Rows whose binding is not RowBinding are left untouched and return null instead of Unit.
        if(binding is RowBinding){
            val item = items[position]
            binding.label.text = item.label
            binding.root.setOnClickListener(ChoiceItemClickListener(this,position,0))
            binding.container.isSelected = item.isSelected
            return Unit
        }
        return null
    }
}
