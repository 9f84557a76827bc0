/*
 * Toggles forgotPasswordText of the sign-in binding on each change of the watched field; null or
 * empty text hides it. Only onTextChanged acts, and the other two callbacks are empty.
 */
package app.login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velnetia.kca.view.login.SignInActivity

/**
 * The password label shows only while the field holds text; INVISIBLE keeps its space so the
 * layout doesn't shift.
 */
class SignInClearWatcher(private val activity: SignInActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every keystroke, so clearing the field hides the label again.
        activity.mBinding.forgotPasswordText.visibility =
            if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
