/*
 * Lists a plan's visits on the map screen as cards with a status-coloured divider. Rows read the
 * visits list, each bound to a VisitLocationItem, and a card tap goes through
 * ShiftActionClickListener. VisitClickHandler opens ViewVisitActivity for the tapped visit,
 * together with the plan held by the map screen's view model.
 */
package app.ui.adapter2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.checkin.VisitLocationItem
import inbox.ShiftActionClickListener
import com.velnetia.kca.R
import app.binding.ItemMapVisitPlanBinding
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.view.journeyplans.ViewVisitActivity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MapVisitAdapter @Inject constructor(val context: Context, val listener: VisitClickListener) : BindingAdapter() {
    interface VisitClickListener { fun onVisitClick(visit: Any) }
    class VisitClickHandler @Inject constructor(val context: Context) : VisitClickListener {
        /**
         * Runs only inside MapPlanVisitsActivity; if its view model has no plan yet, the tap is
         * dropped, otherwise actionBy, the plan and the visit travel in the bundle. The item must
         * be a Visit, or the cast throws.
         */
        override fun onVisitClick(item: Any) {
            if(context is MapPlanVisitsActivity){
                val  visit = item as Visit
                val plan = context.visitsViewModel.alvaRio.value?:return
                val intent  = Intent(context, ViewVisitActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("action_by", context.actionBy)
                bundle.putParcelable("bundle_plan", plan)
                bundle.putParcelable("bundle_visit", visit)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    val visits = ArrayList<Visit>()

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        return when (val binding = holder.binding) {
            is ItemMapVisitPlanBinding -> {
                val visit = if(visits.size > position) visits[position] else null
                visit?.let {
                    val viewModel = VisitLocationItem(context, visit)
                    binding.setModel(viewModel)
                    binding.visitCard.setOnClickListener(ShiftActionClickListener(this, position, visit, 1))
                   // Compares against the enum constant's name, so only an exact COMPLETED string
                   // turns the divider green; any other status, including null, gets the red
                   // frame.
                   if(visit.taskStatus == VisitStatus.COMPLETED.name){
                       binding.divider.setBackgroundResource(R.drawable.frame_green_round_corner_visit)
                   }else{
                       binding.divider.setBackgroundResource(R.drawable.frame_red_round_corner_visit)
                   }
                    viewModel
                }
            } else -> { null }
        }
    }

    override val layoutResId: Int get() = R.layout.item_map_visit_plan
    override fun getItemCount(): Int { return visits.size }
}
