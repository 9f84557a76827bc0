/*
 * Lists check-in and check-out entries for one optional MyInboxException, and binds each row to a
 * DetailState built from the context, the entry, the exception and the row position. Callers fill
 * the public checkInOuts list themselves. It is typed Any, but bind casts each entry to
 * CheckInOutResponse, so an entry of another type throws ClassCastException.
 */
package inbox

import android.content.Context
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import app.callbacks2.DetailState
import com.velnetia.kca.R
import app.binding.AttendanceSummaryBinding
import com.velnetia.kca.model.exceptions.CheckInOutResponse
import com.velnetia.kca.model.myInbox.MyInboxException

class CheckInOutAdapter(
    private val context: Context,
    private val exception: MyInboxException?
) : BindingAdapter() {
    @JvmField
    val checkInOuts: ArrayList<Any> = ArrayList()

    private var binding: AttendanceSummaryBinding? = null

    override fun getItemCount(): Int {
        return checkInOuts.size
    }

    /**
     * Returns Unit once an AttendanceSummaryBinding row is bound, and null for any other holder.
     */
    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        if (holder.binding is AttendanceSummaryBinding) {
            val checkInOut = checkInOuts[position] as CheckInOutResponse
            binding = holder.binding as AttendanceSummaryBinding
            binding?.setViewModel(DetailState(context, checkInOut, exception, position))
            return Unit
        }
        return null
    }

    override val layoutResId: Int
        get() = R.layout.item_my_inbox_exception_time_details
}
