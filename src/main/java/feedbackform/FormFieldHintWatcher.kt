/*
 * A text watcher that sets a form field label's visibility on each edit.
 */
package feedbackform

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.InputFieldBinding2
import com.velnetia.kca.model.form.FeedbackFormField

/**
 * Shows the label while text is entered or when it differs from the placeholder
 */
class FormFieldHintWatcher(private val binding: InputFieldBinding2, private val field: FeedbackFormField):TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // count is the length of text inserted by this edit, not the total length, so deleting a
        // character gives count 0 and hides the label unless label and placeholder differ.
        binding.labelText.visibility = if(count>0 || field.label!=field.placeholder) View.VISIBLE else View.INVISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
