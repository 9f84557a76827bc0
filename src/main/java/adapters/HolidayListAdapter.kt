/*
 * Binds holiday rows by position from items, which callers fill; getItemCount reads the same list.
 * Each bind reformats holidayDate from dd/MM/yyyy twice, once as a month heading and once as a day
 * label, and returns the holiday it bound.
 */
package adapters

import android.view.View
import app.binding.ButtonTextBinding
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.utils.TimeManager

/**
 * Rows of the holiday calendar (item_holiday_list): the month heading on the first holiday of each
 * month, the date and the holiday name. A tap hands the holiday and its position to onItemClickListener.
 */
class HolidayListAdapter : BindingAdapter() {

    val items = ArrayList<HolidayCalendarResponse.HolidayCalendar>()

    var onItemClickListener: ((Any, Int) -> Unit)? = null

    override val layoutResId: Int = R.layout.item_holiday_list

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val binding = holder.binding
        // Any other binding type is left untouched and bind returns null.
        if (binding is ButtonTextBinding) {
            val holiday = items[position]
            binding.firstText.visibility = if (holiday.isMonth) View.VISIBLE else View.GONE
            binding.firstText.text = TimeManager.changeDateFormat("dd/MM/yyyy", "MMMM yyyy", holiday.holidayDate)
            binding.button.text = TimeManager.changeDateFormat("dd/MM/yyyy", "dd EEE", holiday.holidayDate)
            binding.secondText.text = holiday.holidayName
            // The lambda captures this bind's position, so a tap reports the index the row had
            // when it was last bound.
            binding.layout.setOnClickListener { onItemClickListener?.invoke(holiday, position) }
            return holiday
        }
        return null
    }

    override fun getItemCount(): Int = items.size
}
