/*
 * Binds each MyTeamFilterModel in items to a checkable row, giving each row a fresh
 * ExceptionFilterViewModel that handles its clicks.
 */
package team.adapters

import app.binding.CheckableLayoutBinding
import app.filter.ExceptionFilterViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.team.MyTeamFilterModel

class MyTeamFilterAdapter : BindingAdapter() {

    override val layoutResId = R.layout.item_my_team_filter


    override
    /**
     * Any other binding type gets no view model, and null is returned.
     */
    fun bind(holder: BindingViewHolder, position: Int) = holder.binding.run {
        if (this is CheckableLayoutBinding) {

            val viewModel = ExceptionFilterViewModel(items[position])
            setViewModel(viewModel)

            // The row and its checkbox both call filterClicked, so a tap on either reaches the
            // same handler.
            this.contentLayout.setOnClickListener { viewModel.filterClicked() }

            this.agreeCheckBox.setOnClickListener { viewModel.filterClicked() }

            viewModel
        } else {
            null
        }
    }

    override fun getItemCount() = items.size

    /**
     * The list is public and can be replaced; getItemCount and bind both read whichever list is
     * current.
     */
    @JvmField var items: ArrayList<MyTeamFilterModel> = ArrayList()

}
