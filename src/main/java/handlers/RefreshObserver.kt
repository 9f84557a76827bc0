/*
 * Every observerType takes the single else branch, so the target is always cast to
 * RegulariseActivity and the value to Boolean. A true value builds a TimePickerDialog themed with
 * TimePickerTheme. The dialog is shown on that activity.
 */
package handlers

import android.app.TimePickerDialog
import androidx.lifecycle.Observer
import app.exceptions2.RegulariseTimeSetListener
import com.velnetia.kca.R
import com.velnetia.kca.view.exceptions.RegulariseActivity
import java.util.Calendar

/**
 * Observer of RegulariseActivity's punch-time field taps (RegulariseVM.refreshEvent): true opens a
 * 24-hour time picker at the current time, and RegulariseTimeSetListener hands the picked time to
 * the view model.
 */
class RefreshObserver(private val target: Any, private val observerType: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (observerType) {
            else -> {
                val activity = target as RegulariseActivity
                // A false value shows nothing, so only true events open the picker.
                if (value as Boolean) {
                    // The same Calendar instance seeds the picker's starting hour and minute and
                    // is handed to the listener along with the activity.
                    val calendar = Calendar.getInstance()
                    TimePickerDialog(
                        activity,
                        R.style.TimePickerTheme,
                        RegulariseTimeSetListener(calendar, activity),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true
                    ).show()
                }
            }
        }
    }
}
