/*
 * Binds spinner-style feedback form options to list rows, showing each option's value rather than
 * its label and routing clicks to a listener built from this adapter and the row position; unlike
 * the checkbox and radio adapters, no selected state is drawn.
 */
package feedbackform

import app.binding.SingleTextBindingBase
import app.listener.ItemSelectionListener
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.form.FeedbackFormFieldMultiSelectValues

class SpinnerOptionAdapter(@JvmField val listener: ItemSelectionListener):BindingAdapter() {

    @JvmField
    var items = java.util.ArrayList<FeedbackFormFieldMultiSelectValues>()

    override val layoutResId: Int = R.layout.item_feedback_form_spinner

    override
    fun getItemCount(): Int {
        return items.size
    }

    override
    fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding =  holder.binding
        // Non-matching bindings return null.
        if(binding is SingleTextBindingBase){
            val item = items[position]
            binding.statusText.text = item.value
            binding.root.setOnClickListener(FormItemClickListener(this,position,0))
            return Unit
        }
        return null
    }

}
