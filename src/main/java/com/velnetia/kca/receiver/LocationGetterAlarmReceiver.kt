package com.velnetia.kca.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velnetia.kca.background.workmanager.AutoCheckInOutWorkManager
import com.velnetia.kca.utils.logger.AppLogger

/**
 * Target of the 5-minute location alarm (request code 101) set after check-in when auto check-out
 * is on without precise tracking; each alarm runs the auto check-out work from the "ALARM" source.
 */
class LocationGetterAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        AppLogger.instance.logAttendance("LocationGetterAlarmReceiver onReceive()")
        AutoCheckInOutWorkManager.startWork(context.applicationContext, false)
    }
}
