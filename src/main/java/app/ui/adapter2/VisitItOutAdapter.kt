/*
 * Lists attendance transactions for a visit, binding each row to an AttendanceItemViewModel that
 * also receives the row's position, the total count, the current visit and the isVisitable flag.
 */
package app.ui.adapter2

import android.content.Context
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.ui.checkin.AttendanceItemViewModel
import app.ui.clicks.ExceptionClickListener
import com.velnetia.kca.R
import app.binding.JourneyItemBinding
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse
import com.velnetia.kca.model.journeyplans.Visit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VisitItOutAdapter @Inject constructor(val context: Context) : BindingAdapter() {
    var responses = ArrayList<AttendanceTransactionResponse>()
    /**
     * visit and isVisitable are read at bind time, so they must be set before the list is
     * refreshed; rows already drawn keep the old values until they are rebound.
     */
    var visit: Visit? = null
    var isVisitable: Boolean = false

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        return when (val binding = holder.binding) {
            is JourneyItemBinding-> {
                val response = if(position < itemCount) responses[position] else null
                response?.let {
                    val viewModel = AttendanceItemViewModel(context, response, position, itemCount, visit, isVisitable)
                    binding.setHeaderViewModel(viewModel)
                    binding.backButton.setOnClickListener(ExceptionClickListener(this, response, 3))
                }
                // Row binding returns null whether or not a response was found.
                null
            } else -> { null }
        }
    }
    override val layoutResId: Int get() = R.layout.item_visit_it_out
    override fun getItemCount(): Int { return responses.size }
}
