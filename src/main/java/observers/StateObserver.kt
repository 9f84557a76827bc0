/*
 * An observer shared by screens through a type code. Only type 14, the sign-in activity, is
 * handled; other codes ignore the value.
 */
package observers

import androidx.lifecycle.Observer
import com.velnetia.kca.view.login.SignInActivity

/**
 * Shared observer; [type] selects the screen [target] is and how the value is handled.
 */
class StateObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            14 -> {
                // The sign-in progress: true shows the loader, false or null hides it.
                val activity = target as SignInActivity
                // Comparing with true instead of casting means that a null or non-boolean value
                // hides the loader rather than failing.
                if (value == true) activity.viewModel.showProgress() else activity.viewModel.hideProgress()
            }
        }
    }
}
