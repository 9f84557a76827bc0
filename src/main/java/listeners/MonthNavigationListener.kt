/*
 * A click listener that steps a date header backwards. Only kind 6 is handled, and any other kind
 * does nothing.
 */
package listeners

import android.view.View
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.team.MyTeamPlanFragment
import java.util.Calendar

/**
 * The "previous" arrow of a date header; [kind] selects the screen. 6: the team plans move back one
 * day (the mirror of FragmentClickListener 7, the "next" arrow) and reload that day's plans.
 */
class MonthNavigationListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            6 -> {
                val fragment = target as MyTeamPlanFragment
                // Calendar.add rolls over months and years, so stepping back from the first of a
                // month lands on the last day of the previous one.
                fragment.mCurrentCalendar.add(Calendar.DAY_OF_MONTH, -1)
                fragment.updateHeaderDate()
                // Both arrow buttons are updated from the new month after the header text changes.
                fragment.updateRightButton(fragment.mCurrentCalendar.get(Calendar.MONTH))
                fragment.updateLeftButton(fragment.mCurrentCalendar.get(Calendar.MONTH))
                // Plans are requested for the new day, formatted as day/month/year with two-digit
                // day and month.
                fragment.viewModel.loadPlans(TimeManager.changeDateFormat("dd/MM/yyyy", fragment.mCurrentCalendar.time))
            }
        }
    }
}
