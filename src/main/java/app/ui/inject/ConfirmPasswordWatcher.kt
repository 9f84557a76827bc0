/*
 * Shows the confirm-password title on the change-password screen only while the confirm field
 * holds at least one character, and hides it when the text is null or empty.
 */
package app.ui.inject

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velnetia.kca.view.more.ChangePasswordActivity

class ConfirmPasswordWatcher(private val activity: ChangePasswordActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null || s.isEmpty()) {
            // INVISIBLE rather than GONE keeps the label's space, so the form does not shift.
            activity.binding.tvConfirmTitle.visibility = View.INVISIBLE
        } else {
            activity.binding.tvConfirmTitle.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
