/*
 * Connects a java.util.Timer to the view model's refresh.
 */
package timers

import com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM
import java.util.TimerTask

/**
 * Reloads the saved locations when the timer fires (SwitchListener's pull-to-refresh on My Locations
 * schedules it 500 ms after the pull).
 */
class MyLocationsTimerTask(private val viewModel: MyLocationsFragmentVM) : TimerTask() {
    override fun run() {
        // This runs on the Timer's own background thread, not on the main thread.
        viewModel.refresh()
    }
}
