/*
 * Feeds dashboard tiles to a data-binding list and turns tile taps into screen launches. The
 * adapter holds the tile models in items and sizes the list from it. For each row it builds a
 * DashboardItemViewModel, gives the binding the shared click listener, the model and that view
 * model, and picks the icon from the tile type. Taps reach OnItemClickListener; ItemClickHandler
 * is one implementation that checks the session through UserSession and then starts the activity
 * that matches the tile type. removeItemOfType edits items and reports the removal, so one row
 * animates out instead of the whole list redrawing.
 */
package app.dashboard2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnetia.kca.R
import com.velnetia.kca.model.dashboard.DashboardItemModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.exceptions.ExceptionsActivity
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.view.leave.LeavesActivity
import com.velnetia.kca.view.payroll.PayrollActivity
import com.velnetia.kca.view.profile.ProfileActivity
import com.velnetia.kca.view.request.MyRequestsActivity
import com.velnetia.kca.view.team.MyTeamActivity
import app.binding.DashboardItemBinding
import app.dashboard.DashboardItemViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared per injection scope, so items, the injected context and the listener live
 * as long as that scope.
 */
@Singleton
class DashboardAdapter @Inject constructor(
    private val context: Context,
    private val clickListener: OnItemClickListener,
) : BindingAdapter() {

    /**
     * Backing list for every row: getItemCount and bind read it by position. This class reports
     * only the changes made through removeItemOfType; direct edits or a replaced list are not
     * announced to the list view here.
     */
    var items = ArrayList<DashboardItemModel>()

    /**
     * bind passes the same listener instance to every row binding, along with the tile model for
     * that row.
     */
    interface OnItemClickListener {
        fun onItemClick(item: DashboardItemModel)
    }

    /**
     * Uses the injected context both as the source of navigation and as the place session errors
     * are handled, so it does nothing unless that context is a DashboardActivity.
     */
    class ItemClickHandler @Inject constructor(
        private val context: Context
    ) : OnItemClickListener {

        /**
         * A tap from any other context is ignored with no feedback. A tap while the session is not
         * logged in shows a generic error toast and hands code 2 to the activity's view model
         * instead of navigating. Tile types without a branch below do nothing.
         */
        override fun onItemClick(item: DashboardItemModel) {
            // Check if context is an instance of DashboardActivity
            val context = context as? DashboardActivity ?: return

            // Check if user is logged in current session
            if (!UserSession.isUserLoggedIn2(context)) {
                context.showShortToast(
                    context.getString(R.string.something_went_wrong)
                )
                context.viewModel.handleSessionError(2)
            } else {
                // Proceed with navigation
                when (item.type) {
                    DashboardItemModel.ITEM_TYPE.PROFILE -> {
                        context.startActivity(Intent(context, ProfileActivity::class.java))
                    }
                    DashboardItemModel.ITEM_TYPE.MY_TEAM -> {
                        context.startActivity(Intent(context, MyTeamActivity::class.java))
                    }
                    DashboardItemModel.ITEM_TYPE.LEAVES -> {
                        context.startActivity(Intent(context, LeavesActivity::class.java))
                    }
                    DashboardItemModel.ITEM_TYPE.EXCEPTIONS -> {
                        context.startActivity(Intent(context, ExceptionsActivity::class.java))
                    }
                    DashboardItemModel.ITEM_TYPE.CALENDAR -> {
                        // The monthly calendar; its day tap opens AttendanceDetailsActivity with
                        // "AttendanceFromCalendar".
                        context.startActivity(Intent(context, AttendanceCalendarViewActivity::class.java))
                    }
                    // Opens the visit map with a calendar set to the current moment, action_by
                    // false, and the employee and plan extras both explicitly null.
                    DashboardItemModel.ITEM_TYPE.JOURNEY_PLAN -> {
                        // Create a Calendar instance
                        val calendar = Calendar.getInstance()

                        // Create intent to start the MapPlanVisitsActivity
                        val intent = Intent(context, MapPlanVisitsActivity::class.java)

                        // Prepare the bundle with arguments
                        val bundle = Bundle().apply {
                            putBoolean("action_by", false)
                            putParcelable("bundle_employee", null) // Passing null as the employee
                            // Calendar is Serializable, so it travels as a serializable extra and
                            // the receiver gets a copy.
                            putSerializable("bundle_calendar", calendar) // Serializable calendar
                            putParcelable("bundle_plan", null) // Passing null as the plan
                        }

                        // Put the bundle in the intent
                        intent.putExtras(bundle)

                        // Start the activity with the intent
                        context.startActivity(intent)
                    }
                    DashboardItemModel.ITEM_TYPE.MY_REQUESTS -> {
                        context.startActivity(Intent(context, MyRequestsActivity::class.java))
                    }
                    DashboardItemModel.ITEM_TYPE.PAYROLL -> {
                        context.startActivity(Intent(context, PayrollActivity::class.java))
                    }
                    DashboardItemModel.ITEM_TYPE.MY_INBOX -> {
                        context.startActivity(Intent(context, MyInboxActivity::class.java))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Every row inflates this one layout; only the bound data and the icon differ by tile type.
     */
    override val layoutResId: Int
        get() = R.layout.item_dashboard

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns null and binds nothing when the binding is not a DashboardItemBinding.
     */
    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        // Define the itemViewModel
        var itemViewModel: DashboardItemViewModel? = null

        // Check if the binding is the correct type
        val binding = holder.binding
        if (binding is DashboardItemBinding) {
            // position comes from the list view and must lie in 0 until items.size, or the
            // ArrayList throws IndexOutOfBoundsException.
            val item = items[position]

            // Initialize DashboardItemViewModel
            itemViewModel = DashboardItemViewModel(context, item)

            // All rows share this single click listener instance.
            binding.setActionHandler(clickListener)
            binding.setItem(item)
            binding.setStatsModel(itemViewModel)

            // Set icon based on item type
            when (item.type) {
                // A type outside these nine cases leaves iconView untouched, so it keeps whatever
                // image it already shows.
                DashboardItemModel.ITEM_TYPE.PROFILE -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_profile
                    )
                }

                DashboardItemModel.ITEM_TYPE.MY_TEAM -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_my_team
                    )
                }

                DashboardItemModel.ITEM_TYPE.EXCEPTIONS -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_exception
                    )
                }

                DashboardItemModel.ITEM_TYPE.CALENDAR -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_attendance
                    )
                }

                DashboardItemModel.ITEM_TYPE.LEAVES -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_leaves
                    )
                }

                DashboardItemModel.ITEM_TYPE.JOURNEY_PLAN -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_visits
                    )
                }

                DashboardItemModel.ITEM_TYPE.MY_INBOX -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_my_inbox
                    )
                }

                DashboardItemModel.ITEM_TYPE.MY_REQUESTS -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_my_requests
                    )
                }

                DashboardItemModel.ITEM_TYPE.PAYROLL -> {
                    binding.iconView.setImageResource(
                        R.drawable.ic_payroll
                    )
                }

                else -> {
                }
            }
        }
        return itemViewModel // Return the itemViewModel
    }

    // Method to remove an item by type
    fun removeItemOfType(type: DashboardItemModel.ITEM_TYPE) {
        // Find the first occurrence of the item with the specified type
        val itemToRemove = items.firstOrNull { it.type == type }
        // Removes only the first tile of the given type. If none matches, the list and the display
        // stay as they are. For example, with items PROFILE, LEAVES, PAYROLL, removing LEAVES
        // finds position 1, drops it and notifies a removal at 1, and PAYROLL moves to 1.
        itemToRemove?.let {
            val position = items.indexOf(it)
            if (position > -1) {
                items.remove(it)
                // Called after the removal, so getItemCount already returns the shorter size when
                // the list view reacts.
                notifyItemRemoved(position)
            }
        }
    }
}
