/*
 * Success callback of the Play Core update-info request for the blocking update path. It always
 * logs the availability. It launches the immediate flow only when an update exists and that type
 * is allowed.
 */
package inappupdate

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.velnetia.kca.utils.logger.AppLogger

/**
 * Starts an immediate update when the store has one for this app; the result comes back to the
 * activity's onActivityResult under request code 10001.
 */
class ImmediateUpdateListener(
    private val updateManager: AppUpdateManager,
    private val activity: Activity
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // 2 = UPDATE_AVAILABLE, 1 = AppUpdateType.IMMEDIATE
        AppLogger.logAuthentication("InAppUpdate setImmediateUpdate() updateAvailability " + info.updateAvailability())
        // When either check fails, nothing is started and the app carries on normally.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
            // The activity receives the flow's outcome, including a declined update, under request
            // code 10001.
            updateManager.startUpdateFlowForResult(info, 1, activity, 10001)
        }
    }
}
