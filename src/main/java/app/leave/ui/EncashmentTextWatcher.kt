/*
 * Cuts typed text to one decimal digit.
 */
package app.leave.ui

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.leave.ApplyLeaveEncashmentActivity

/**
 * Days to encash go in half-day steps at the finest, so a second decimal digit typed into the
 * field is dropped.
 */
class EncashmentTextWatcher(private val activity: ApplyLeaveEncashmentActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s ?: return
        val dot = text.indexOf('.')
        // For "2.55" the dot is at 1 and the length 4 exceeds 3, so index 3 onward is deleted,
        // giving "2.5". The deletion calls this method again, and that call finds nothing to cut.
        if (dot >= 0 && text.length > dot + 2) text.delete(dot + 2, text.length)
    }
}
