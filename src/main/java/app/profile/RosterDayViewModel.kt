/*
 * Builds the bindable state for one day cell of a monthly roster: a week header before every
 * seventh day, today's highlight, the day number and weekday, and the status, shift name and shift
 * duration from that day's roster entry. Everything is computed once in the constructor. It uses
 * dayIndex, the zero-based day of the month, together with the calendar that gives month and year
 * and the roster list.
 */
package app.profile

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import android.content.Context
import app.listener.RosterItemClickListener
import com.velnetia.kca.R
import com.velnetia.kca.model.profile.RosterResponse
import com.velnetia.kca.utils.TimeManager
import java.util.Calendar
import java.util.Locale

class RosterDayViewModel(val context: Context, @JvmField val dayIndex: Int, @JvmField val rosterList: List<RosterResponse>,
                         calendar: Calendar, @JvmField val listener: RosterItemClickListener) {
    @JvmField val isToday = ObservableBoolean(false)
    @JvmField val isWeekOff = ObservableBoolean(true)
    @JvmField val dateRange = ObservableField("")
    @JvmField val rowVisibility = ObservableInt(View.GONE)
    @JvmField val dayName = ObservableField("")
    @JvmField val dayNumber = ObservableField("")
    @JvmField val shiftName = ObservableField("N.A.")
    @JvmField val shiftTime = ObservableField("")
    @JvmField val status = ObservableField("N.A.")

    init {
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // A header row precedes dayIndex 0, 7, 14, 21 and 28. The earlier ones span seven days,
        // and the last ends at the month's real length, e.g. "29 March - 31 March" in a 31-day
        // month.
        if (dayIndex % 7 == 0) {
            rowVisibility.set(View.VISIBLE)
            if (dayIndex <= 27) {
                val rangeStr = "${dayIndex + 1} $monthName - ${dayIndex + 7} $monthName"
                dateRange.set(rangeStr)
            } else {
                val rangeStr = "${dayIndex + 1} $monthName - $maxDays $monthName"
                dateRange.set(rangeStr)
            }
        } else {
            rowVisibility.set(View.GONE)
        }

        val currentDay = calendar.get(Calendar.DATE)
        val day = dayIndex + 1

        // Today is marked when the day number equals the calendar's DATE field and the calendar's
        // month equals the current month.
        if (day == currentDay && Calendar.getInstance().get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            isToday.set(true)
        } else {
            isToday.set(false)
        }

        dayNumber.set("${dayIndex + 1}")

        // Each entry whose date is exactly ten characters is matched by its first two characters
        // as a day of the month, so a date beginning "05" fills dayIndex 4. When several entries
        // match, the last one wins, and a non-numeric prefix throws NumberFormatException.
        for (item in rosterList) {
            val rosterYear = item.date ?: ""

            if (rosterYear.length == 10) {
                val rosterDay = rosterYear.substring(0, 2)

                if (dayIndex + 1 == rosterDay.toInt()) {

                    // A match sets status to the week_off or not_available string. Without a
                    // match, status stays "N.A." and isWeekOff keeps its true default.
                    if (item.weekOff) {
                        status.set(context.getString(R.string.week_off))
                        isWeekOff.set(true)
                    } else {
                        status.set(context.getString(R.string.not_available))
                        isWeekOff.set(false)
                    }

                    val shiftList  = item.shiftList
                    if (!shiftList.isNullOrEmpty()) {
                        // Only the entry's first shift is shown. Its type is lowercased and mapped
                        // to the localized fixed or flexible label.
                        val (_, _, shiftName, shiftType, fromTime, toTime, _, _, totalMS) = shiftList[0]
                        this.shiftName.set(shiftName)
                        var shiftText = shiftType?.lowercase()

                        if (shiftText.equals("fixed_time", true)) {
                            shiftText = context.resources.getString(R.string.fixed)
                        } else if (shiftText.equals(context.resources.getString(R.string.flexible), true)) {
                            shiftText = context.resources.getString(R.string.flexible)
                        }
                        if (shiftText == context.resources.getString(R.string.flexible)) {
                            // A flexible shift shows its total as two-digit hours and minutes, so
                            // a converted pair of 8 and 5 gives "08:05 hrs". A missing or zero
                            // total clears the time.
                            if ((totalMS ?: 0L) > 0) {
                                val time = totalMS?.let { TimeManager.convertSecondsIntoHMS(it) }

                                val strHour = if (time!!.first.toInt() < 10) "0${time.first}" else "${time.first}"
                                val strMin = if (time.second.toInt() < 10) "0${time.second}" else "${time.second}"
                                shiftTime.set("$shiftText : $strHour:$strMin hrs")
                            } else {
                                shiftTime.set("")
                            }
                        } else {
                            if ((fromTime != null) and (toTime != null)) {
                                val startHour = fromTime!!.hour
                                var endHour = toTime!!.hour
                                val startmin = fromTime!!.minute
                                var endmin = toTime!!.minute

                                // Other shifts show the start-to-end span. An end hour below the
                                // start hour means the shift crosses midnight, and a minute borrow
                                // follows: 22:30 to 06:15 becomes 30:15, then 29:75, giving "07:45
                                // hrs".
                                if (startHour > endHour) {
                                    endHour += 24
                                }

                                if (startmin > endmin) {
                                    endHour -= 1
                                    endmin += 60
                                }

                                val diffHour = endHour - startHour
                                var strHour = "$diffHour"
                                if (diffHour < 10) {
                                    strHour = "0$diffHour"
                                }

                                val diffmin = endmin - startmin
                                var strMin = "$diffmin"
                                if (diffmin < 10) {
                                    strMin = "0$diffmin"
                                }
                                shiftTime.set("$shiftText : $strHour:$strMin hrs")
                            } else {
                                shiftTime.set("")
                            }
                        }
                    }
                }
            }
        }


        // A fresh instance takes the year and month of the given calendar, so the weekday is
        // worked out for that year.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
        cal.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
        cal.set(Calendar.DATE, dayIndex + 1)

        // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday. Only Monday's label comes
        // from resources.
        when (cal.get(Calendar.DAY_OF_WEEK)) {
            2 -> dayName.set(context.resources.getString(R.string._mon))
            3 -> dayName.set("Tue")
            4 -> dayName.set("Wed")
            5 -> dayName.set("Thu")
            6 -> dayName.set("Fri")
            7 -> dayName.set("Sat")
            1 -> dayName.set("Sun")
        }
    }
}
