package com.velnetia.kca.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.utils.logger.AppLogger

/**
 * "Cancel" of the geofence check-in notification: removes the notification named by the
 * "notification_Id" extra (200).
 */
class DismissCheckInNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val notificationId = intent?.getIntExtra("notification_Id", 200) ?: 200
        AppLogger.instance.logAttendance("DismissCheckInNotificationReceiver onReceive() notificationId $notificationId")
        NotificationHelper.getInstance(context.applicationContext).cancelNotification(notificationId)
    }
}
