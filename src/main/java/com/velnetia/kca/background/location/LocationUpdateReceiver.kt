/*
 * Runs on each broadcast it receives (the application registers it for location-provider changes)
 * and calls LocationUpdateService.startLocationUpdateService2 with the receiving context. The
 * intent's contents are never read.
 */
package com.velnetia.kca.background.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.velnetia.kca.utils.logger.AppLogger

class LocationUpdateReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            AppLogger.instance.logAttendance("LocationUpdateReceiver onReceive()")
            // A null context leaves nothing to start the service with, so the call is skipped.
            if (context == null){
                AppLogger.instance.logAttendance("LocationUpdateReceiver onReceive() context = null")
                return
            }
            LocationUpdateService.startLocationUpdateService2(context)
        } catch (e: Exception) {
            // Exceptions are caught, printed and logged, so none escapes onReceive.
            e.printStackTrace()
            AppLogger.instance.logAttendance("LocationUpdateReceiver onReceive() Exception $e")
        }
    }
}
