/*
 * Binds each balance entry into a TitleValueBinding row; callers fill items, and clearItems
 * empties it with a full refresh.
 */
package app.leave.ui

import android.annotation.SuppressLint
import app.binding.TitleValueBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse

/** Balance cards of the leaves screen: leave name and remaining days. */
class LeaveBalanceAdapter : BindingAdapter() {

    /**
     * Changing the list directly sends no notification, so a change made through it needs a notify
     * call before it shows.
     */
    val items: MutableList<LeaveBalanceResponse> = arrayListOf()

    override val layoutResId: Int = R.layout.rv_leave_balance_item

    override fun getItemCount(): Int = items.size

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding as? TitleValueBinding ?: return null
        val item = items[position]
        binding.title.text = item.leaveType.leaveName
        // 10 - 2 - 1.5 gives 6.5, shown as "6.5"; 10 - 2 - 3 gives 5.0, shown as "5" once ".0" is
        // removed.
        binding.value.text = LeaveTypeAdapter.availableBalance(item).toString().removeSuffix(".0")
        return binding
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }
}
