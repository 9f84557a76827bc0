/*
 * Positive-button handler of the location alert, dispatching on type. Only the profile case is
 * handled.
 */
package listeners

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.velnetia.kca.view.profile.ProfileActivity

/**
 * The location alert's positive button; [type] says whose. 4: the profile opens the location
 * settings, and its launcher re-fetches the locations when GPS is on on return.
 */
class LocationAlertListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            4 -> {
                val activity = target as ProfileActivity
                // The settings screen opens through the activity's registered launcher rather than
                // startActivity, so returning from it reaches that launcher's callback.
                activity.gpsSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }
}
