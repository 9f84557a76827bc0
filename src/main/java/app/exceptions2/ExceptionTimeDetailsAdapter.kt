/*
 * Binds CheckInOutResponse rows into TeamDayStatsBinding views. Each row gets an
 * ExceptionItemViewModel built from the context, that row's item, the shared exceptions response
 * and the row position.
 */
package app.exceptions2

import android.content.Context
import app.binding.TeamDayStatsBinding
import app.exceptions.ExceptionItemViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.CheckInOutResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse

class ExceptionTimeDetailsAdapter(val context: Context, val exceptions : ExceptionsResponse?) : BindingAdapter() {

    /**
     * The reference is read-only but the list is mutable: callers fill it in place, and
     * getItemCount follows its size.
     */
    val items = arrayListOf<CheckInOutResponse>()
    var binding: TeamDayStatsBinding? = null

    override fun bind(
        viewHolder: BindingViewHolder,
        position: Int
    ): Any? {
        if (viewHolder.binding is TeamDayStatsBinding) {
            val item = items[position]
            binding = viewHolder.binding as TeamDayStatsBinding

           val viewModel = ExceptionItemViewModel(context, item,exceptions,position)
             binding?.setDetailsModel(viewModel)
           // This returns Unit rather than the view model, so a non-null result only signals a
           // matching binding; null below marks other holder types.
           return  Unit
        }
        return null
    }

    override val layoutResId: Int
        get() = R.layout.item_exception_time_details

    override fun getItemCount() = items.size

}
