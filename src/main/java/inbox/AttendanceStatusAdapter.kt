package inbox

import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.databinding.CustomAttendanceStatusBinding
import com.velnetia.kca.model.myInbox.MyInboxException

class AttendanceStatusAdapter(private val statuses: Array<MyInboxException.AttendanceStatus>) : BindingAdapter() {
    private var binding: CustomAttendanceStatusBinding? = null

    /**
     * This may stay null if no one sets it.
     */
    var listener: AttendanceStatusListener? = null

    override fun getItemCount(): Int {
        return statuses.size
    }

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        if (holder.binding is CustomAttendanceStatusBinding) {
            binding = holder.binding as CustomAttendanceStatusBinding
            // binding was just assigned, so let always runs. It returns the setOnClickListener
            // result, which is Unit, not the binding.
            return binding?.let {
                val status = statuses[position]
                it.label.text = status.status
                // The listener holds the adapter and the position captured at bind time.
                it.label.setOnClickListener(StatusClickListener(this, position))
            }
        }
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.custom_attendance_status
    }

    interface AttendanceStatusListener {
        fun onStatusClick(status: MyInboxException.AttendanceStatus)
    }
}
