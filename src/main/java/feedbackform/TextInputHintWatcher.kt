package feedbackform

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.TextInputBinding
import com.velnetia.kca.model.form.FeedbackFormField

/**
 * Shows the label text while text is entered or when the label differs from the placeholder
 */
class TextInputHintWatcher(private val binding: TextInputBinding, private val field: FeedbackFormField):TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // count is the number of characters just inserted, so any deletion hides the error text
        // unless label and placeholder differ.
        binding.inputError.visibility = if(count>0 || field.label!=field.placeholder) View.VISIBLE else View.INVISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
