/*
 * Stores the field value at the selected index on the empty text's tag; with no values, the tag
 * becomes null.
 */
package feedbackform

import app.binding.RecyclerViewBinding
import app.listener.ItemSelectionListener
import com.velnetia.kca.model.form.FeedbackFormField

class SpinnerTagBinder(private val field: FeedbackFormField, private val binding: RecyclerViewBinding):ItemSelectionListener {
    override fun onItemSelected(item: Int) {
        binding.emptyText.tag = field.values?.get(item)
    }
}
