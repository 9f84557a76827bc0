/*
 * Each change of the user-name text updates three things: the visibility of messageText, the view
 * model's isMobileLogin flag, and the country-code field together with the name field's left
 * padding. paddingLR is the horizontal padding that the fragment passes in.
 */
package app.login.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velnetia.kca.view.login.ForgetPasswordFragment

/**
 * Watches the user name of the forgot-password sheet: its label shows while it holds text, and a
 * name of digits only (a phone number) shows the country code and sends the request to the phone
 * endpoint.
 */
class ForgetPasswordInputWatcher(
    private val fragment: ForgetPasswordFragment,
    private val paddingLR: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val binding = fragment.mBinding
        binding.messageText.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // For example, "98765" counts as a phone number, while "98a65" and empty text do not.
        // Char.isDigit also accepts digits of other scripts. The flag drops back to false as soon
        // as a non-digit is typed.
        val isPhoneNumber = !s.isNullOrEmpty() && s.all { it.isDigit() }
        fragment.viewModel.isMobileLogin = isPhoneNumber
        // emailInput is the country code (binding_1, two-way with vm.countryCode), confirmInput
        // the user name (binding_2, two-way with vm.email).
        binding.emailInput.visibility = if (isPhoneNumber) View.VISIBLE else View.GONE
        // Left padding falls to 0 while the country code sits beside the name; the right padding
        // stays paddingLR either way.
        binding.confirmInput.setPadding(if (isPhoneNumber) 0 else paddingLR, 0, paddingLR, 0)
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
