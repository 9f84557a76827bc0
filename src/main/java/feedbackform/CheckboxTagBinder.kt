/*
 * Stores the field value at the selected index on the empty view's tag; with no values, the tag
 * becomes null.
 */
package feedbackform

import app.binding.PlanListEmptyBinding
import app.listener.ItemSelectionListener
import com.velnetia.kca.model.form.FeedbackFormField

class CheckboxTagBinder(private val field: FeedbackFormField, private val binding: PlanListEmptyBinding) : ItemSelectionListener {
    override fun onItemSelected(item: Int) {
        binding.emptyView.tag = field.values?.get(item)
    }
}
