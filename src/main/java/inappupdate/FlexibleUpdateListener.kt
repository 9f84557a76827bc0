/*
 * Success callback of the Play Core update-info request. It logs the reported availability every
 * time. It starts the flexible flow for the given activity only when an update is available and
 * that type is allowed.
 */
package inappupdate

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.velnetia.kca.utils.logger.AppLogger

/**
 * Starts a flexible (background) update when the store has one for this app; the result comes back
 * to the activity's onActivityResult under request code 10001.
 */
class FlexibleUpdateListener(
    private val updateManager: AppUpdateManager,
    private val activity: Activity
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // 2 = UPDATE_AVAILABLE, 0 = AppUpdateType.FLEXIBLE
        AppLogger.logAuthentication("InAppUpdate setFlexibleUpdate() updateAvailability " + info.updateAvailability())
        // Both conditions must hold; an update whose flexible type is not allowed is left alone.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(0)) {
            // The same request code is used by the immediate listener, so both results arrive
            // under one code.
            updateManager.startUpdateFlowForResult(info, 0, activity, 10001)
        }
    }
}
