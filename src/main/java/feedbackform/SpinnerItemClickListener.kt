package feedbackform

import android.view.View
import app.binding.TwoTextBinding
import app.listener.ItemSelectionListener
import com.velnetia.kca.model.form.FeedbackFormField
import com.velnetia.kca.view.form.FeedbackFormActivity

/**
 * Callback to set the spinner option to the field binding and dismiss the dialog of [FeedbackFormActivity]
 */
class SpinnerItemClickListener(
        private val binding: TwoTextBinding, private val field: FeedbackFormField, private val activity: FeedbackFormActivity
):ItemSelectionListener {

    override
    /**
     * item indexes field.data.values; a missing list gives an empty subtitle, and an index past
     * its end throws.
     */
    fun onItemSelected(item: Int) {
        binding.titleView.text = field.label
        binding.titleView.visibility = View.VISIBLE
        val value = field.data?.values?.get(item)
        binding.subtitleView.text = value?.value?:""
        // The tag keeps the chosen value object, while the subtitle only shows its text.
        binding.subtitleView.tag = value
        activity.dialog?.dismiss()
    }
}
