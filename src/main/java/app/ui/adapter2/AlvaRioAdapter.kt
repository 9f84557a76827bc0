/*
 * Shows AlvaRio plans as profile rows, binding each to an AlvaRioItemViewModel and loading the
 * employee photo with Picasso. Callers fill the plans list and then refresh, and clearPlans
 * empties it and redraws. A row tap goes through ItemClickListener, and PlanClickHandler routes
 * plan clicks to the hosting screen's fragment to open the visits map.
 */
package app.ui.adapter2

import android.annotation.SuppressLint
import android.content.Context
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.checkin.AlvaRioItemViewModel
import com.velnetia.kca.R
import app.binding.ProfileListItemBinding
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.view.journeyplans.AlvaRioActivity
import com.velnetia.kca.view.team.MyTeamActivity
import com.squareup.picasso.Picasso
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlvaRioAdapter @Inject constructor(val context: Context, val listener: PlanClickListener) : BindingAdapter() {

    interface PlanClickListener { fun onPlanClick(position: Int, alvaRio: AlvaRio) }
    /**
     * Chooses its target by the runtime type of the injected context: an AlvaRioActivity or a
     * MyTeamActivity forwards the plan to its mMyTeamPlanFragment.openVisitsMap, and any other
     * context ignores the click.
     */
    class PlanClickHandler @Inject constructor(val context: Context) : PlanClickListener {
        override fun onPlanClick(position: Int, alvaRio: AlvaRio) {
            if(context is AlvaRioActivity){
                context.mMyTeamPlanFragment.openVisitsMap(alvaRio)
            }else if(context is MyTeamActivity){
                context.mMyTeamPlanFragment.openVisitsMap(alvaRio)
            }
        }
    }

    /**
     * Backing list for the rows; getItemCount reads its size, so changes show only after a notify
     * call.
     */
    val plans = ArrayList<AlvaRio>()

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        return when (val binding = holder.binding) {
            is ProfileListItemBinding -> {
                // A position past the end of plans binds nothing, and bind then returns null.
                val plan = if(plans.size > position) plans[position] else null
                plan?.let {
                    val viewModel = AlvaRioItemViewModel(context, plan)
                    binding.setProfile(viewModel)
                    binding.detailsLayout.setOnClickListener(ItemClickListener(this, position, plan, 0))
                    val picasso = Picasso.get()
                    val imageView = binding.avatarImage
                    val employeeImageUrl = plan.employeeImageUrl
                    if (!employeeImageUrl.isNullOrEmpty()) {
                        val request = picasso.load(employeeImageUrl)
                        request.placeholder(R.drawable.ic_profile_placeholder)
                        request.error(R.drawable.ic_profile_placeholder)
                        request.into(imageView, null)
                    } else {
                        val request = picasso.load(null as String?)
                        request.placeholder(R.drawable.ic_profile_placeholder)
                        request.error(R.drawable.ic_profile_placeholder)
                        request.into(imageView, null)
                    }
                    viewModel
                }
            } else -> { null }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun clearPlans() {
        plans.clear()
        notifyDataSetChanged()
    }

    override val layoutResId: Int get() = R.layout.item_employee_plans
    override fun getItemCount(): Int { return plans.size }
}
