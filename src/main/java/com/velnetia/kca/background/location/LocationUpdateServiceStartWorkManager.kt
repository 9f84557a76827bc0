/*
 * Launches LocationUpdateService as a foreground service from a WorkManager job, and ends both the
 * job and the service on request. doWork only starts the service and always reports success.
 * stopWork2 cancels the unique work by this class's name, then stops the service directly.
 */
package com.velnetia.kca.background.location

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velnetia.kca.utils.logger.AppLogger

/**
 * Starts LocationUpdateService in the foreground from (expedited) work, which may start a
 * foreground service while the app is in the background. Enqueued by
 * LocationUpdateService.startLocationUpdateService2 under the name and tag of this class.
 */
class LocationUpdateServiceStartWorkManager(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): Result {
        AppLogger.logInfo("LocationUpdateServiceStartWorkManager doWork() startForegroundService")
        // ContextCompat calls startForegroundService on API 26 and above and startService below;
        // on the newer path the service must then call startForeground itself.
        ContextCompat.startForegroundService(applicationContext, Intent(applicationContext, LocationUpdateService::class.java))
        // Success is reported as soon as the start request is made, so WorkManager never retries
        // this work.
        return Result.success()
    }

    companion object WorkStopper {
        /**
         * Cancels a pending start and stops the running service.
         */
        fun stopWork2(context: Context) {
            AppLogger.logInfo("LocationUpdateServiceStartWorkManager stopWork()")
            // The unique name must equal the one used when enqueuing, or the pending work is not
            // cancelled.
            WorkManager.getInstance(context).cancelUniqueWork("LocationUpdateServiceStartWorkManager")
            context.stopService(Intent(context, LocationUpdateService::class.java))
        }
    }
}
