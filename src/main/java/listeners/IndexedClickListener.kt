/*
 * A click listener that dispatches on index; only case 5 is handled, and other indices do nothing.
 */
package listeners

import android.view.View
import com.velnetia.kca.view.profile.RosterViewFragment
import java.util.Calendar

/**
 * A click handler shared by screens; [index] says which. 5: the roster's previous month.
 */
class IndexedClickListener(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            5 -> {
                // The mirror of FragmentClickListener case 6 (next month).
                val fragment = target as RosterViewFragment
                // refreshMonth runs after the fragment's calendar and currentMonth change, but
                // before the calendar view's own calendar is moved. Both calendars end one month
                // back.
                fragment.calendar.add(Calendar.MONTH, -1)
                fragment.currentMonth--
                fragment.refreshMonth()
                fragment.binding.calendarView.calendar.add(Calendar.MONTH, -1)
            }
        }
    }
}
