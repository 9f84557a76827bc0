/*
 * Install-state callback for a flexible update that reacts to a single status, downloaded. Every
 * other status, including download progress and failures, is ignored.
 */
package inappupdate

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import ui.actions.ScreenActionClickListener

/**
 * Follows a flexible update: once it is downloaded, a bar offers to restart the app into it.
 */
class UpdateStateListener(
    private val activity: Activity,
    private val updateManager: AppUpdateManager
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        // 11 = InstallStatus.DOWNLOADED
        if (state.installStatus() == 11) {
            // The bar is anchored to the activity's content view and stays until acted on. Its
            // action passes the update manager to ScreenActionClickListener with case 0.
            Snackbar.make(activity.findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("RESTART", ScreenActionClickListener(updateManager, 0))
                .show()
        }
    }
}
