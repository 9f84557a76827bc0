/*
 * Toggles the subtitleText label of the confirm-account binding on each change of the field it
 * watches; null or empty text hides it. Only onTextChanged acts, and the other two callbacks are
 * empty.
 */
package app.login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velnetia.kca.view.login.ConfirmAccountActivity

/**
 * The confirm-password label shows only while the field holds text; INVISIBLE keeps its space so
 * the layout doesn't shift.
 */
class ConfirmAccountClearWatcher(private val activity: ConfirmAccountActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every keystroke, so deleting the last character hides the label again.
        activity.mBinding.subtitleText.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
