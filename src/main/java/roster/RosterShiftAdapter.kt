/*
 * Supplies one list row per day of a month and binds each row to a day view model built from the
 * whole roster, the month's calendar and the click listener. setRoster must be called before any
 * row appears, because the day count stays 0 until then.
 */
package roster

import android.content.Context
import app.listener.RosterItemClickListener
import app.profile.RosterDayViewModel
import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import com.velnetia.kca.R
import com.velnetia.kca.databinding.ItemRosterWeekViewBindingImpl
import com.velnetia.kca.model.profile.RosterResponse
import java.util.Calendar

/**
 * The roster month as a list of days (item_roster_week_view), each with its shift; a week's range
 * heads every seventh day. Empty until a month's roster is set.
 */
class RosterShiftAdapter(val listener: RosterItemClickListener, val context: Context) : BindingAdapter() {
    private var rosterList: List<RosterResponse> = emptyList()
    private var calendar: Calendar = Calendar.getInstance()
    private var days = 0

    override val layoutResId = R.layout.item_roster_week_view

    /**
     * A null list shows no rows, but an empty list still shows every day of the month. The
     * calendar is cloned so later changes by the caller don't move the shown month. For example, a
     * February calendar in a non-leap year gives 28 rows.
     */
    fun setRoster(rosterList: List<RosterResponse>?, calendar: Calendar) {
        this.rosterList = rosterList.orEmpty()
        this.calendar = calendar.clone() as Calendar
        days = if (rosterList == null) 0 else this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        notifyDataSetChanged()
    }

    override fun getItemCount() = days

    override fun bind(holder: BindingViewHolder, position: Int): Any? {
        val model = RosterDayViewModel(context, position, rosterList, calendar, listener)
        (holder.binding as? ItemRosterWeekViewBindingImpl)?.setDataModel(model)
        return model
    }
}
