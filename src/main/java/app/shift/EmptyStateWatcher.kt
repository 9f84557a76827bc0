/*
 * Keeps a view-model visibility flag in step with a text field: empty text sets it to 4, and any
 * other text, or null, sets it to 0.
 */
package app.shift

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.shift.ShiftChangeRequestActivity

class EmptyStateWatcher(val activity: ShiftChangeRequestActivity) : TextWatcher {
    override fun afterTextChanged(text: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (text != null && text.length == 0) {
            this.activity.viewModel.emptyVisibility.set(4)
        } else {
            this.activity.viewModel.emptyVisibility.set(0)
        }
    }
}
