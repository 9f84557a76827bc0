/*
 * Moves focus to remarksInput whenever the watched text is exactly six characters long.
 */
package app.login.watcher

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.login.ConfirmAccountActivity

/**
 * Watches the verification code: once its six characters are in, the cursor moves on to the new
 * password.
 */
class ConfirmAccountEntryWatcher(private val activity: ConfirmAccountActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The test is for exactly six, not at least six: typing a seventh character leaves focus
        // alone, and deleting from seven back to six moves it again.
        if (s != null && s.length == 6) {
            activity.mBinding.remarksInput.requestFocus()
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
