/*
 * Binds each ShiftDetail in shiftDetails to an item row, labelling it FLEXIBLE when its shift type
 * contains the flexible type's name (case-sensitive) and FIXED otherwise. A flexible row shows a
 * duration and a fixed row a start–end range. The binding field is overwritten on each bind and
 * then read for most of the row's text. Each row's container gets a ShiftItemClickListener built
 * from this adapter and the position.
 */
package app.shift

import app.binding.SummaryItemBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.model.shift.ShiftType

class ShiftChangeAdapter : BindingAdapter() {
    var binding: SummaryItemBinding? = null
    val shiftDetails = ArrayList<ShiftDetail>()
    var listener: OnShiftClickListener? = null

    interface OnShiftClickListener {
        fun onShiftClick(item: ShiftDetail)
    }

    override val layoutResId: Int = R.layout.item_shift_change

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding
        var viewResult: Unit? = null

        if (binding is SummaryItemBinding) {
            this.binding = binding
            val shiftDetail = this.shiftDetails[position]

            if (shiftDetail.shiftType.contains(ShiftType.FLEXIBLE.shiftName, false)) {
                val hours = shiftDetail.flexibleNoOfHours?.let {
                    // Converts seconds to hours as a Double; 5400 gives 1.5, whose text splits
                    // into "1" and "5".
                    it / 3600.0
                }
                val parts = hours.toString().split(".")

                binding.valueText.setText("${shiftDetail.shiftName} (FLEXIBLE)")

                // Only a null duration has no decimal point; it gives one part and shows ":00".
                if (parts.size == 2) {
                    // Minutes come from the seconds, not from the decimal part: 5400 % 3600 / 60 =
                    // 30, so the row reads Duration - 1:30 Hrs.
                    val minutes = "%02d".format((shiftDetail.flexibleNoOfHours ?: 0L) % 3600 / 60)
                    this.binding?.titleText?.setText("Duration - ${parts[0]}:$minutes Hrs")
                } else if (parts.size == 1) {
                    this.binding?.titleText?.setText("Duration - ${parts[0]}:00 Hrs")
                }
            } else {
                this.binding?.valueText?.setText("${shiftDetail.shiftName} (FIXED)")
                // Drops one trailing :00, so 09:00:00 shows as 09:00 while 09:30 stays as it is.
                val startTime = shiftDetail.fixedStartTime?.let { it.removeSuffix(":00") }
                val endTime = shiftDetail.fixedEndTime?.let { it.removeSuffix(":00") }
                this.binding?.titleText?.setText("$startTime - $endTime")
            }

            this.binding?.container?.let {
                it.setOnClickListener(ShiftItemClickListener(this, position))
                viewResult = Unit
            }
        }

        // Unit when a click listener was attached; null when the holder's binding is not a
        // SummaryItemBinding or has no container.
        return viewResult
    }

    override fun getItemCount(): Int {
        return this.shiftDetails.size
    }
}
