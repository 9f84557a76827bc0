/*
 * Lists the team members for the chosen day: update replaces the rows, and bind gives each row a
 * fresh AttendanceStatusViewModel, loads the avatar with Picasso and routes taps to the given
 * listener. EmployeeClickHandler acts only when its context is a MyTeamActivity, opening the
 * member's detail screen with the toolbar's date when the profile allows live location tracking.
 */
package team.adapters

import android.content.Context
import android.content.Intent

import app.attendance3.AttendanceStatusViewModel
import app.binding.ProfileItemBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.team.MyTeamActivity
import com.velnetia.kca.view.team.MyTeamDayViewDetailActivity
import com.squareup.picasso.Picasso
import javax.inject.Inject

class TeamDayAdapter(
    private val context: Context,
    @JvmField val listener: EmployeeClickListener,
) : BindingAdapter() {

    private val employees = ArrayList<MyTeamMapResponse.Employee>()
    private val employeeImages = ArrayList<Any>()
    /**
     * Overwritten on every bind, so it holds only the model of the most recently bound row.
     */
    private var employeeViewModel: AttendanceStatusViewModel? = null

    override val layoutResId = R.layout.item_my_team_day_view

    /** Shows the day's members (null = none). */
    fun update(list: List<MyTeamMapResponse.Employee>?) {
        employees.clear()
        if (list != null) employees.addAll(list)
        notifyDataSetChanged()
    }

    /** Rebinds the rows when the day view page (1) is the one shown. */
    fun startAnimationIfViewGroupVisible(pagerPosition: Int) {
        if (pagerPosition == 1) notifyDataSetChanged()
    }

    override fun getItemCount() = employees.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? =
        when (val binding = holder.binding) {
            is ProfileItemBinding -> {

                val employee = employees[position]
                // A new view model per bind means rows share no state; the same instance is set on
                // the binding and returned from bind.
                employeeViewModel =
                    AttendanceStatusViewModel(
                        context,
                        employee
                    )

                binding.apply {
                    rootLayout.setOnClickListener { listener.onEmployeeClick(employee) }
                    try {
                        val empImageUrl = employee.empImageUrl
                        if (!empImageUrl.isNullOrEmpty()) {
                            // A null or empty URL skips loading and shows the placeholder
                            // instead.
                            Picasso.get().load(empImageUrl).run {
                                placeholder(R.drawable.ic_profile_placeholder)
                                error(R.drawable.ic_profile_placeholder)
                                into(binding.avatarImage, null)
                            }
                        } else {
                            // Cancelling first stops a load still pending for a recycled row from
                            // replacing the placeholder later.
                            Picasso.get().cancelRequest(binding.avatarImage)
                            binding.avatarImage.setImageResource(R.drawable.ic_profile_placeholder)
                        }
                    } catch (e: Exception) {
                        AppLogger.logCrash(e)
                    }

                    setViewModel(employeeViewModel)

                }

                employeeViewModel
            }
            else -> null
        }

    class EmployeeClickHandler @Inject constructor(
        private val context: Context
    ) : EmployeeClickListener {
        override fun onEmployeeClick(employee: MyTeamMapResponse.Employee) {
            when (context) {
                is MyTeamActivity -> {
                    // The profile is read from preferences only when the session has none, and it
                    // is then kept in UserSession for later taps.
                    if (UserSession.profile == null) {
                        UserSession.profile = PreferenceUtils.getInstance(context).getProfileData()
                    }
                    // A null profile or flag counts as not allowed, and the tap then does nothing.
                    if (UserSession.profile?.isLiveLocationTrackingAllowed == true) {
                        // The date passed on is the toolbar's display text, not a Calendar.
                        val selectedDate = context.viewModel.toolbarHandler.dateText.value


                        val intent = Intent(context, MyTeamDayViewDetailActivity::class.java)
                        intent.putExtra("team_emp_profile_data", employee)
                        intent.putExtra("team_emp_profile_date", selectedDate)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    interface EmployeeClickListener {
        fun onEmployeeClick(employee: MyTeamMapResponse.Employee)
    }

}
