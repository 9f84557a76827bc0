/*
 * One Observer class serves several LiveData sources. kind is fixed at construction and picks the
 * branch. Each branch casts target and value to one screen's types, so a mismatched pair throws
 * ClassCastException. A kind with no branch ignores every value.
 */
package app.observers

import androidx.lifecycle.Observer
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity
import com.velnetia.kca.view.leave.LeaveActionsLinkFragment
import com.velnetia.kca.model.profile.RosterResponse
import com.velnetia.kca.view.profile.RosterViewFragment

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
                // The cast to a nullable type accepts null, and populate then runs with that null
                // leave.
                activity.leave = value as MyInboxLeave?
                activity.populate()
            }
            14 -> {
                // The month's roster (null when it could not be loaded): the calendar grid and the
                // day list show it, a day's shift opens on tap.
                val fragment = target as RosterViewFragment
                @Suppress("UNCHECKED_CAST")
                val roster = value as List<RosterResponse>?
                fragment.binding.calendarView.updateCalendar(roster.orEmpty())
                fragment.rosterShiftAdapter.setRoster(roster, fragment.calendar)
            }
            11 -> {
                // Either button of the withdraw confirmation closes it.
                val fragment = target as LeaveActionsLinkFragment
                // value must be a non-null Boolean; only true dismisses, and false leaves the
                // sheet open.
                if (value as Boolean) fragment.dismiss()
            }
            19 -> {
                // Team plans: a failed, offline or empty load leaves the list empty and shows the empty text.
                val fragment = target as com.velnetia.kca.view.team.MyTeamPlanFragment
                // Loading counts here as well, so while a load runs the empty text shows only if
                // the adapter has no rows. Any other state, including a null status, changes
                // nothing.
                when ((value as net.ellazo.APIRequestStatus?)?.apiRequestStatus) {
                    is net.ellazo.RequestState.Failure, net.ellazo.RequestState.Empty, net.ellazo.RequestState.Loading ->
                        fragment.showEmptyState(fragment.alvaRioAdapter.itemCount <= 0)
                    else -> {}
                }
            }
        }
    }
}
