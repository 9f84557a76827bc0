/*
 * Runs as a WorkManager task that requests today's check-in and check-out details with geofencing
 * registration enabled, and reports success once that call returns.
 */
package com.velnetia.kca.background.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velnetia.kca.utils.CheckInOutUtils

class AttendanceSyncWorkManager(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        CheckInOutUtils.getCheckInOutDetailsForToday(applicationContext, registerForGeofencing = true)
        return Result.success()
    }
}
