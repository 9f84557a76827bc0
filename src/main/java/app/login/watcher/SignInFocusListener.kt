/*
 * Calls Utils.hideKeyboard with the activity and the view that lost focus; gaining focus does
 * nothing.
 */
package app.login.watcher

import android.view.View
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.view.login.SignInActivity

/**
 * Hides the keyboard when the password field loses focus.
 */
class SignInFocusListener(private val activity: SignInActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            Utils.hideKeyboard(activity, view)
        }
    }
}
