/*
 * kind is fixed at construction. Only kind 3 acts, casting target to LogoutConfirmationFragment;
 * any other kind leaves the click without effect.
 */
package app.ui.listeners

import android.view.View
import com.velnetia.kca.view.more.LogoutConfirmationFragment

/**
 * Cancel buttons of bottom sheets; [kind] selects the sheet [target] is.
 */
class FragmentCancelListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                // Cancel closes the logout confirmation; the user stays signed in.
                (target as LogoutConfirmationFragment).dismiss()
            }
        }
    }
}
