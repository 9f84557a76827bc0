package app.checkin.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import java.util.Calendar

/**
 * ViewModel that shows the time elapsed since check-in
 */

class ElapsedTimeViewModel(context: Application) : BaseViewModel() {

    private val application = context
    val elapsedText = ObservableField<String>("--:--")
    var isCheckedIn = MutableLiveData(false)
    var isChecking = MutableLiveData(false)

    /** True once the check-out sent from this sheet succeeded (set by CheckInOutUtils.performUserCheckOut). */
    val checkOutResult = MutableLiveData<Boolean>()

    /** Raised by the sheet's check-out button; the fragment then runs the check-out flow. */
    val confirmCheckOut = MutableLiveData<Boolean>()

    /** Raised by the sheet's other-time button. */
    val addOtherTimeEvent = MutableLiveData<Boolean>()

    /**
     * Fill the display with the stored check-in time as soon as the model is built.
     */
    init {
        val pref = PreferenceUtils.getInstance(context)
        updateElapsedTime(pref.getString("check_in_time"))
    }


    /**
     * A visit check-out counts from the visit's check-in time; an empty time falls back to the
     * attendance check-in time in preferences.
     */
    fun setLastVisitCheckInTime(checkInTime: String) {
        updateElapsedTime(checkInTime)
    }

    fun updateElapsedTime(checkInTime: String) {
        var checkInTime: String = checkInTime

        //Fetch check in time from app preferences if it's empty
        if (checkInTime.isEmpty()) {
            val pref = PreferenceUtils.getInstance(application)
            checkInTime = pref.getString("check_in_time")
        }

        // A value longer than 18 characters is read as yyyy-MM-dd HH:mm:ss (19 characters) and
        // reduced to the time of day.
        if (checkInTime.length > 18) {
            //Convert a full date-time to the time of day
            checkInTime = TimeManager.changeDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm:ss.SSS", checkInTime)
        }

        // Values shorter than HH:mm leave elapsedText unchanged.
        if (checkInTime.length >= 5) {
            //Get Check In Hour
            var endIndex = 2
            var startIndex = 0
            var checkInHourStr = checkInTime.substring(startIndex, endIndex)
            // parseInt throws NumberFormatException if the first two characters are not digits.
            var checkInHour = Integer.parseInt(checkInHourStr)

            //Get Check In Minute
            startIndex = 3
            endIndex = 5
            var checkInMinuteStr = checkInTime.substring(startIndex, endIndex)
            var checkInMinute = Integer.parseInt(checkInMinuteStr)

            //Get current time
            var sdf = TimeManager.SDF_HH_MM_SS
            // Hour and minute come from the fixed offsets 0-2 and 3-5, so both strings must start
            // with HH:mm.
            val currentTime = sdf.format(Calendar.getInstance().time)
            //Get current hour
            startIndex = 0
            endIndex = 2
            val currentHourStr = currentTime.substring(startIndex, endIndex)
            var currentHour = Integer.parseInt(currentHourStr)

            //Get current minute
            startIndex = 3
            endIndex = 5
            val currentMinuteStr = currentTime.substring(startIndex, endIndex)
            val currentMinute = Integer.parseInt(currentMinuteStr)


            //Compute for elapsed time
            var elapsedHour = currentHour - checkInHour
            // Across midnight the hour difference goes negative, e.g. 23:00 to 01:00 gives -22,
            // which wraps to 2 by adding a day.
            if (elapsedHour < 0) {
                elapsedHour += 24
            }
            val elapsedMinute: Int
            // Borrow an hour when the minutes wrap: 09:50 to 11:05 gives 2-1=1 hour and 60+5-50=15
            // minutes, shown as 01:15.
            if (currentMinute < checkInMinute) {
                if (elapsedHour > 0) {
                    elapsedHour--
                }

                elapsedMinute = 60 + currentMinute - checkInMinute
            } else {
                elapsedMinute = currentMinute - checkInMinute
            }

            //Prefix single digits with zero; negative values show as zero
            val hDisplay = if (elapsedHour < 0) "00" else if (elapsedHour < 10) "0$elapsedHour" else elapsedHour.toString()
            val mDisplay = if (elapsedMinute >= 0) {
                if (elapsedMinute < 10)
                    "0$elapsedMinute"
                else elapsedMinute.toString()
            } else "00"

            elapsedText.set("$hDisplay:$mDisplay")
        }
    }
}
