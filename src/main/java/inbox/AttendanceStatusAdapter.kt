/*
 * Shows each MyInboxException.AttendanceStatus in the fixed statuses array as one text row, so the
 * row count is always the array size. bind writes the status text into the row label and attaches
 * an ItemClickListener built with this adapter and the row position. The public listener field
 * holds an optional AttendanceStatusListener, which callers set from outside.
 */
package inbox

import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import app.binding.SingleTextBinding3
import com.velnetia.kca.model.myInbox.MyInboxException

class AttendanceStatusAdapter(@JvmField val statuses: Array<MyInboxException.AttendanceStatus>) : BindingAdapter() {
    private var binding: SingleTextBinding3? = null

    @JvmField
    var listener: AttendanceStatusListener? = null

    override fun getItemCount(): Int {
        return statuses.size
    }

    /**
     * Only SingleTextBinding3 holders are filled, and the let block returns Unit for them; any
     * other holder gets null. The binding field keeps only the most recently bound row.
     */
    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        if (holder.binding is SingleTextBinding3) {
            binding = holder.binding as SingleTextBinding3
            return binding?.let {
                val status = statuses[position]
                it.label.text = status.status
                it.label.setOnClickListener(ItemClickListener(this, position))
            }
        }
        return null
    }

    override val layoutResId: Int
        get() = R.layout.custom_attendance_status

    interface AttendanceStatusListener {
        fun onStatusClick(status: MyInboxException.AttendanceStatus)
    }
}
