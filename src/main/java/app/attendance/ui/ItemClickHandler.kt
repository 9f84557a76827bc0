/*
 * Routes one click to one of several list and fragment actions, chosen by kind, with target and
 * argument cast to the types that kind expects. Kinds 1, 2 and the default toggle isSelected on a
 * filter item at the holder's current adapter position and refresh that row. Kinds 0 and 3 forward
 * the clicked item to an adapter's listener, and kind 4 opens a nested organisation view for an
 * employee.
 */
package app.attendance.ui

import android.os.Bundle
import android.view.View
import com.velnetia.kca.R
import com.velnetia.kca.model.more.OrganisationEmployee
import com.velnetia.kca.model.myInbox.MyInboxExceptionFilterModel
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.view.attendance.AttendanceShiftDetailsAdapter
import com.velnetia.kca.view.more.OrganisationActivity
import com.velnetia.kca.view.more.OrganisationFragment
import app.ui.adapter.BindingViewHolder
import app.exceptions2.ExceptionFilterAdapter
import inbox.MyInboxExceptionFilterAdapter
import inbox.MyInboxShiftAdapter
import team.adapters.MyTeamFilterAdapter

/**
 * Target and argument must match kind; a mismatch throws ClassCastException when clicked.
 */
class ItemClickHandler(
    val target: Any,
    val argument: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // With no listener set, the click does nothing.
            0 -> {
                (target as AttendanceShiftDetailsAdapter).listener
                    ?.onDetailClick(
                        v,
                        argument as ShiftDetail
                    )
            }

            1 -> {
                val holder = target as BindingViewHolder
                val adapter = argument as ExceptionFilterAdapter
                // The position is read at click time, so it reflects any moves since the row was
                // bound.
                val pos = holder.bindingAdapterPosition
                adapter.items[pos].isSelected =
                    !adapter.items[pos].isSelected
                adapter.notifyItemChanged(pos)
            }

            2 -> {
                val holder = target as BindingViewHolder
                val adapter = argument as MyInboxExceptionFilterAdapter
                val pos = holder.bindingAdapterPosition
                val filter = adapter.items[pos] as MyInboxExceptionFilterModel
                filter.isSelected = !filter.isSelected
                adapter.notifyItemChanged(pos)
            }

            // Unlike kind 0, the listener here is called without a null check.
            3 -> {
                (target as MyInboxShiftAdapter).listener
                    .onShiftClick(argument as MyInboxShift)
            }

            4 -> {
                val f = target as OrganisationFragment
                val emp = argument as OrganisationEmployee

                // Only runs inside an OrganisationActivity; any other host ignores the click.
                if (f.activity is OrganisationActivity) {
                    val fm =
                        (f.activity as OrganisationActivity)
                            .getSupportFragmentManager()
                    val transaction = fm.beginTransaction()
                    val bundle = Bundle()
                    // The employee travels to the child fragment as a parcelable argument under
                    // "empId".
                    bundle.putParcelable("empId", emp)
                    val child =
                        OrganisationFragment()
                    child.arguments = bundle
                    // Added, not replaced, so the current fragment stays beneath the child. The
                    // back-stack entry, named by the employee id, lets a back press return to it.
                    transaction.add(
                        R.id.navHostOrganisationFragment,
                        child
                    )
                    transaction.addToBackStack(emp.empId.toString())
                    transaction.commit()
                }
            }

            else -> {
                // Every kind other than 0 to 4 falls here and is treated as a team filter toggle.
                val holder = target as BindingViewHolder
                val adapter = argument as MyTeamFilterAdapter
                val pos = holder.bindingAdapterPosition
                adapter.items[pos].isSelected =
                    !adapter.items[pos].isSelected
                adapter.notifyItemChanged(pos)
            }
        }
    }
}
