/*
 * Restores background location work after the device boots or reboots. Work is restored only for a
 * user who is both logged in and checked in. Auto check-out takes precedence. When it is enabled,
 * a repeating alarm to LocationGetterAlarmReceiver is always scheduled, and the location update
 * service is also started if the profile allows precise auto check-out. Otherwise the service is
 * started only when live location tracking is allowed. Each step's decision is written to the
 * attendance log.
 */
package com.velnetia.kca.background.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.velnetia.kca.background.location.LocationUpdateService
import com.velnetia.kca.receiver.LocationGetterAlarmReceiver
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger

class MyRebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {

        // An Exception thrown by the session lookups, the service start or the alarm scheduling is
        // caught and logged so it does not escape onReceive.
        try
        {
            val logger = AppLogger.instance
            logger.logAttendance("MyRebootReceiver onReceive()")
            if (context != null)
            {
                // A null action makes all three equals calls return false, so such an intent does
                // nothing.
                if (intent.action.equals(Intent.ACTION_BOOT_COMPLETED, ignoreCase = false)
                    || intent.action.equals(Intent.ACTION_REBOOT, ignoreCase = false)
                    || intent.action.equals(Intent.ACTION_LOCKED_BOOT_COMPLETED, ignoreCase = false))
                {
                    val isUserLoggedIn  = UserSession.isUserLoggedIn2(context)
                    logger.logAttendance("MyRebootReceiver onReceive() isUserLoggedIn $isUserLoggedIn")

                    if (isUserLoggedIn)
                    {
                        val isCheckedIn = UserSession.isUserCheckedIn(context)
                        logger.logAttendance("MyRebootReceiver onReceive() isUserCheckedIn $isCheckedIn")

                        if (isCheckedIn)
                        {
                            val isAutoCheckOutEnable  = UserSession.isAutoCheckOutEnabled(context)
                            // A missing profile counts as false for both flags, which leaves only
                            // the alarm path or nothing at all.
                            val preciseAutoCheckOutAllowed = UserSession.getProfile()?.preciseAutoCheckOutAllowed ?: false
                            val isLiveLocationTrackingAllowed = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false

                            logger.logAttendance("MyRebootReceiver onReceive() isAutoCheckOutEnable $isAutoCheckOutEnable :: preciseAutoCheckOutAllowed $preciseAutoCheckOutAllowed :: isLiveLocationTrackingAllowed $isLiveLocationTrackingAllowed")

                            // When auto check-out is on, isLiveLocationTrackingAllowed is never
                            // consulted, because the else-if branch is skipped.
                            if (isAutoCheckOutEnable)
                            {
                                if (preciseAutoCheckOutAllowed)
                                {
                                    logger.logAttendance("MyRebootReceiver onReceive() startLocationUpdateService")
                                    logger.logAttendance("MyRebootReceiver startLocationUpdateService()")
                                    LocationUpdateService.startLocationUpdateService2(context)
                                    logger.logAttendance("MyRebootReceiver startLocationUpdateService() startLocationUpdateService LocationUpdateService.ACTION_START_SERVICE_IN_BACKGROUND")
                                }

                                logger.logAttendance("MyRebootReceiver onReceive() scheduleAlarmForLocation")
                                // ELAPSED_REALTIME_WAKEUP measures time since boot including sleep
                                // and wakes the device. Inexact repeating lets the system shift
                                // and batch deliveries.
                                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                                // AlarmManager replaces an existing alarm set with an equal
                                // PendingIntent, so repeated boot broadcasts keep one schedule
                                // instead of stacking alarms.
                                val alarmPendingIntent = PendingIntent.getBroadcast(
                                    context,
                                    101,
                                    Intent(context, LocationGetterAlarmReceiver::class.java),
                                    Utils.getUpdateCurrentAndMutableFlag()
                                )
                                // First run after one minute, then roughly every five minutes
                                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 60000L, 300000L, alarmPendingIntent)
                            }
                            else if (isLiveLocationTrackingAllowed)
                            {
                                logger.logAttendance("MyRebootReceiver onReceive() startLocationUpdateService")
                                logger.logAttendance("MyRebootReceiver startLocationUpdateService()")
                                // The live-tracking path only starts the service and schedules no
                                // alarm.
                                LocationUpdateService.startLocationUpdateService2(context)
                                logger.logAttendance("MyRebootReceiver startLocationUpdateService() startLocationUpdateService LocationUpdateService.ACTION_START_SERVICE_IN_BACKGROUND")
                            }
                        }
                    }
                }
            }

        }
        catch (e:Exception)
        {
            // The try block's logger is out of scope here, so the instance is fetched again.
            val logger = AppLogger.instance
            logger.logAttendance("MyRebootReceiver onReceive() Exception " + e.message)
        }
    }
}
