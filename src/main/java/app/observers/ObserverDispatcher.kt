package app.observers

import androidx.lifecycle.Observer
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity
import com.velnetia.kca.view.leave.LeaveActionsLinkFragment

/**
 * Shared observer; [kind] selects the screen [target] is and how the value is handled.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            8 -> {
                // The leave fetched by id replaces the one passed in, and the screen is filled
                // again from it.
                val activity = target as MyInboxLeaveDetailsActivity
                activity.leave = value as MyInboxLeave?
                activity.populate()
            }
            11 -> {
                // Either button of the withdraw confirmation closes it.
                val fragment = target as LeaveActionsLinkFragment
                if (value as Boolean) fragment.dismiss()
            }
        }
    }
}
