/*
 * Each change of the user-name text updates the screen. signUpText shows while the field holds
 * text. All-digit text switches to phone login: it shows passwordInput, sets isPhoneLogin and
 * drops the left padding of emailInput.
 */
package app.login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velnetia.kca.view.login.SignInActivity

/**
 * Watches the user name: its label shows while it holds text, and a name of digits only (a phone
 * number) shows the country code and switches the sign-in to the phone endpoint.
 */
class SignInInputWatcher(private val activity: SignInActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val binding = activity.mBinding
        binding.signUpText.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        if (!s.isNullOrEmpty() && s.all { it.isDigit() }) {
            binding.passwordInput.visibility = View.VISIBLE
            activity.viewModel.isPhoneLogin = true
            binding.emailInput.setPadding(0, 0, activity.paddingLR, 0)
        } else {
            // Empty or non-digit text hands the layout back to SignInActivity.showEmailInput;
            // isPhoneLogin is set to true only in the branch above.
            SignInActivity.showEmailInput(activity)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
