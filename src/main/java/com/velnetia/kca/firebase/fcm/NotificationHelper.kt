/*
 * Builds and posts the app's system notifications: Firebase Cloud Messaging pushes, attendance and
 * check-in prompts, a location-settings prompt, exception and leave alerts, and an ongoing
 * location-update notification that it returns instead of posting. Pushes enter through
 * handleRemoteMessage, or through the companion showNotification for an already parsed
 * AppNotification. Each path picks a target by title or link, builds a NotificationCompat builder,
 * registers the target channel on Android 8.0+, then posts. The push, attendance, check-in,
 * exception and leave paths post nothing unless the stored "custom:empuserId" preference is
 * non-empty. One AtomicInteger supplies both PendingIntent request codes and notification ids. A
 * cached NotificationManager and lazily built channels are shared by all calls.
 */
package com.velnetia.kca.firebase.fcm

import analytics.AnalyticsLogger
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.velnetia.kca.R
import com.velnetia.kca.background.workmanager.AttendanceSyncWorkManager
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.model.notification.AppNotification
import com.velnetia.kca.receiver.DismissCheckInNotificationReceiver
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.exceptions.RegulariseActivity
import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity
import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity
import com.velnetia.kca.view.leave.LeaveDetailsActivity
import com.velnetia.kca.view.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

/**
 * Extends ContextWrapper over the given context, so getString, getSystemService and
 * applicationContext calls inside the class resolve through mContext.
 */
class NotificationHelper(private val mContext: Context) : ContextWrapper(mContext) {

    companion object {
        /**
         * Holds the one instance handed out by getInstance; volatile so a write made in one thread
         * is seen by reads in other threads.
         */
        @Volatile
        private var instance: NotificationHelper? = null

        /**
         * Creates the instance on the first call and returns that same object afterwards. The
         * context passed on later calls is ignored, so the helper keeps whichever context arrived
         * first. Because the method is synchronized, two threads racing on the first call cannot
         * each build an instance.
         */
        @Synchronized
        fun getInstance(mContext: Context): NotificationHelper {
            if (instance == null) {
                instance = NotificationHelper(mContext)
            }
            return instance!!
        }

        /**
         * Posts a push described by an AppNotification, using the given helper for context,
         * channels, ids and image loading. Null title, body, link and image fields become empty
         * strings. A non-empty link opens that URI; otherwise a tap launches SplashActivity. A
         * non-empty image URL sends the built notification through the big-picture path, which
         * blocks until the download ends.
         */
        fun showNotification(notificationHelper: NotificationHelper, appNotification: AppNotification) {
            var body = ""
            var title = ""
            var intentLink = ""
            var imageUrl = ""

            title = appNotification.title ?: ""
            body = appNotification.body ?: ""
            intentLink = appNotification.link ?: ""
            imageUrl = appNotification.imageUrl ?: ""

            AppLogger.instance.logFCM("Notification Helper showNotification intentLink $intentLink ")
            AppLogger.instance.logFCM("Notification Helper imageUrl $imageUrl ")

            // The user counts as logged in when the "custom:empuserId" preference string is
            // non-empty; an empty string ends the method before any intent or notification is
            // built.
            var isUserLoggedIn: Boolean? = false
            isUserLoggedIn =
                PreferenceUtils.getInstance(notificationHelper.getApplicationContext())
                    .getString("custom:empuserId").isNotEmpty()
            if (!isUserLoggedIn!!) {
                return
            }
            // A non-empty link becomes an ACTION_VIEW intent on the parsed URI, so any activity
            // that handles that URI can open it. NEW_TASK with CLEAR_TASK clears the target's
            // existing task before the activity starts.
            val resultIntent: Intent = if (intentLink.isNotEmpty()) {
                Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(intentLink))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                Intent(notificationHelper.mContext, SplashActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // A fresh request code from the shared counter keeps this PendingIntent distinct from
            // those of earlier notifications, so tapping an older notification still opens its own
            // target.
            val mPendingIntent = PendingIntent.getActivity(
                notificationHelper.mContext, notificationHelper.nextRequestCode(), resultIntent,
                Utils.getOneShotAndImmutableFlag()
            )
            // Holds the default channel id. It must equal the id of the channel registered below,
            // or the post does not show on Android 8.0+.
            val notificationChannelName =
                notificationHelper.getString(R.string.default_notification_channel_id)
            // Default notification ringtone URI. On Android 8.0+ the channel's sound applies and
            // this builder setting is ignored.
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // BigTextStyle shows the full body when the notification is expanded. The big-picture
            // path replaces this style with BigPictureStyle if the image decodes.
            val notificationBuilder = NotificationCompat.Builder(
                notificationHelper.mContext,
                notificationChannelName
            )
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(mPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSubText(notificationHelper.getString(R.string.app_name))
                .setNumber(1)
                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                .setOnlyAlertOnce(true)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        notificationHelper.getApplicationContext().getResources(),
                        R.drawable.ic_app_icon
                    )
                )
            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(notificationHelper.getApplicationContext(), R.color.dark_sky_blue)
            )

            // The same cached manager is returned again on the next line, so both names refer to
            // one NotificationManager.
            val notificationChannels = notificationHelper.getNotificationManager()
            // getDefaultChannel is non-null from Android 8.0, so the !! holds inside this check.
            // Creating a channel whose id already exists is allowed and keeps the user's settings
            // for that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationHelper.getNotificationManager()
                    .createNotificationChannel(notificationHelper.getDefaultChannel()!!)
            // With an image URL, the id is reserved first and the title doubles as the
            // notification tag in the big-picture path. Without one, the notification posts at
            // once, untagged, under the next counter value.
            if (imageUrl.isNotEmpty()) {
                // Load the image from the URL
                val id = notificationHelper.nextNotificationId()
                val title = title
                notificationHelper.notifyNotificationWithBigPictureStyle(
                    imageUrl, notificationHelper,
                    title, notificationBuilder, id
                )
            } else {
                notificationChannels.notify(notificationHelper.nextNotificationId(), notificationBuilder.build())
            }
        }
    }

    /**
     * Cached on first use by getNotificationManager. Posting and cancelling go through this one
     * manager, except in cancelNotification, which looks the service up itself.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Class simple name, used as a prefix in the attendance log line.
     */
    private val LOG_TAG = NotificationHelper::class.simpleName

    /**
     * Returns the cached manager, fetching it from the system service on the first call; the !!
     * holds because the field was set just before.
     */
    fun getNotificationManager(): NotificationManager {
        if (notificationManager == null)
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager!!
    }

    /**
     * Removes every notification this app has posted. Any exception from the manager is logged
     * instead of thrown, so callers need no error handling.
     */
    fun cancelAllNotifications() {
        try {
            getNotificationManager().cancelAll()
        } catch (exception: Exception) {
            AppLogger.instance.printStackTrace(exception)
        }
    }

    /**
     * Built on first access and reused afterwards. It is null below Android 8.0, where channels do
     * not exist, so each user of it guards with an SDK check before applying !!.
     */
    private val mNotificationChannelDefault: NotificationChannel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannel(
            getString(R.string.default_notification_channel_id),
            getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
        )
        else null
    }

    fun getDefaultChannel(): NotificationChannel? {
        return mNotificationChannelDefault
    }

    /**
     * Channel for attendance notifications posted under fixed id 202; built and guarded the same
     * way as the default channel.
     */
    private val mNotificationChannelAttendance: NotificationChannel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannel(
            getString(R.string.attendance_notification_channel_id),
            getString(R.string.attendance_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
        )
        else null
    }

    /**
     * Shared by both exception methods, so the user's settings for this channel apply to action
     * alerts and regularise alerts alike.
     */
    private val mNotificationChannelExceptionAction: NotificationChannel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannel(
            getString(R.string.exception_notification_channel_id),
            getString(R.string.exception_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
        )
        else null
    }

    /**
     * Shared by showLeaveNotification and showLeaveRequestNotification, so one set of channel
     * settings covers both kinds of leave alert.
     */
    private val mNotificationChannelLeaveRequestAction: NotificationChannel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannel(
            getString(R.string.leave_notification_channel_id),
            getString(R.string.leave_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
        )
        else null
    }

    /**
     * Channel for the check-in prompt posted under fixed id 200.
     */
    private val mNotificationChannelAutoCheckInOut: NotificationChannel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannel(
            getString(R.string.auto_check_in_out_notification_channel_id),
            getString(R.string.auto_check_in_out_notification_channel_name), NotificationManager.IMPORTANCE_HIGH
        )
        else null
    }

    /**
     * Channel for the ongoing location-update notification. buildLocationUpdateNotification
     * creates it before returning the notification.
     */
    private val mNotificationChannelBackgroundService: NotificationChannel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannel(
            getString(R.string.background_service_notification_channel_id),
            getString(R.string.background_service_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        else null
    }

    private val mNotificationChannelGroupDefault: NotificationChannelGroup? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationChannelGroup(
            getString(R.string.default_notification_channel_id),
            getString(R.string.default_notification_channel_name)
        )
        else null
    }

    // Asks the user to turn on location services
    fun showEnableGpsNotification() {
        val title = mContext.getString(R.string.enable_gps)
        val message = mContext.getString(R.string.ask_for_enable_gps_msg)
        AppLogger.instance.logFCM("NotificationManager showEnableGpsNotification")

        // A tap opens the system location settings screen. TaskStackBuilder places the
        // manifest-declared parents of AttendanceDetailsActivity beneath it, so Back from settings
        // leads into those app screens.
        val resultIntent =
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val resultPendingIntent = TaskStackBuilder.create(mContext).run {
            addParentStack(AttendanceDetailsActivity::class.java)
            addNextIntent(resultIntent)
            getPendingIntent(0, Utils.getUpdateCurrentAndImmutableFlag())
        }
        val notificationChannelName =
            getString(R.string.default_notification_channel_id)
        // This prompt has no auto-cancel, so a tap does not remove it. setTimeoutAfter(5000) makes
        // the system drop it after five seconds on Android 8.0+, unless one of the other prompt
        // methods cancels it first.
        val notificationBuilder = NotificationCompat.Builder(mContext, notificationChannelName)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(resultPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSubText(getString(R.string.app_name))
            .setNumber(1)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setOnlyAlertOnce(true)
            .setTimeoutAfter(5000)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    getApplicationContext().getResources(),
                    R.drawable.ic_app_icon
                )
            )
        notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
        notificationBuilder.setColor(
            ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
        )
        val notificationChannels = getNotificationManager()
        // Ids 203, 200 and 202 are the GPS, check-in and attendance prompts. Clearing all three
        // before posting means only the newest of these prompts stays visible.
        notificationChannels.cancel(203)
        notificationChannels.cancel(200)
        notificationChannels.cancel(202)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationChannels.createNotificationChannel(getDefaultChannel()!!)
        // Posted under fixed id 203 with no tag, which is what lets the id-only cancels in the
        // other prompt methods remove it.
        notificationChannels.notify(
            203,
            notificationBuilder.build()
        )
    }

    /**
     * Posts the attendance prompt, which opens AttendanceDetailsActivity with
     * "bundle_navigate_via" set to "AttendanceFromDashboard". When Utils reports the app in the
     * background, it also queues a one-off attendance sync. With no stored user id, neither the
     * notification nor the sync happens.
     */
    fun showAttendanceNotification(title: String, message: String) {
        AppLogger.instance.logFCM("NotificationManager showAttendanceNotification")

        if (PreferenceUtils.getInstance(getApplicationContext()).getString("custom:empuserId").isNotEmpty()) {
            val resultIntent = Intent(mContext, AttendanceDetailsActivity::class.java)
            resultIntent.putExtra("bundle_navigate_via", "AttendanceFromDashboard")
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // Request code 0 is fixed, so repeated calls share one PendingIntent identity for this
            // stack. That matches the single attendance notification kept under id 202.
            val resultPendingIntent = TaskStackBuilder.create(mContext).run {
                addParentStack(AttendanceDetailsActivity::class.java)
                addNextIntent(resultIntent)
                getPendingIntent(0, Utils.getUpdateCurrentAndImmutableFlag())
            }
            val notificationChannelName =
                getString(R.string.attendance_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(mContext, notificationChannelName)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSubText(getString(R.string.app_name))
                .setNumber(1)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setOnlyAlertOnce(true)
            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    getApplicationContext().getResources(),
                    R.drawable.ic_app_icon
                )
            )

            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
            )

            val notificationChannels = getNotificationManager()
            // Same clearing of ids 203, 200 and 202 as in showEnableGpsNotification, so this post
            // replaces whichever of those prompts is showing.
            notificationChannels.cancel(203)
            notificationChannels.cancel(200)
            notificationChannels.cancel(202)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // Non-null here, because the lazy value is null only below Android 8.0, which this
                // branch excludes.
                notificationChannels.createNotificationChannel(mNotificationChannelAttendance!!)


            notificationChannels.notify(
                202,
                notificationBuilder.build()
            )
            // The sync is queued only while the app is in the background; a foreground caller gets
            // the notification alone.
            if (Utils.isAppInBackground()) {
                AppLogger.instance.logAttendance("$LOG_TAG AttendanceSyncWorkManager.startWork")
                val context = getApplicationContext()
                AppLogger.instance.logAttendance("AttendanceSyncWorkManager startWork() attendance $title")
                // Sync attendance once a network connection is available
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val workRequest = OneTimeWorkRequest.Builder(AttendanceSyncWorkManager::class.java)
                    .setConstraints(constraints)
                    .addTag("AttendanceSyncWorkManager")
                    .build()
                // enqueueUniqueWork with KEEP drops this request while work named
                // "AttendanceSyncWorkManager" is still queued or running, so a burst of attendance
                // pushes leaves at most one sync pending. The CONNECTED constraint holds it until
                // a network is available.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("AttendanceSyncWorkManager", ExistingWorkPolicy.KEEP, workRequest)
            }
        }
    }

    /**
     * Posts the check-in prompt under fixed id 200 with two actions. "Approve" reuses the tap
     * intent to open CheckInActivity, and "Cancel" sends a broadcast to
     * DismissCheckInNotificationReceiver. A null attendanceId is sent as an empty "location_id"
     * extra.
     */
    fun showCheckInNotification(attendanceId: String?, title: String, message: String) {
        AppLogger.instance.logFCM("NotificationManager showAttendanceNotification")
        // Same logged-in test as the other paths: an empty "custom:empuserId" means nothing is
        // built or posted.
        if (PreferenceUtils.getInstance(getApplicationContext()).getString("custom:empuserId").isNotEmpty()) {
            val notificationIntent =
                Intent(getApplicationContext(), CheckInActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            notificationIntent.putExtra("location_id", attendanceId ?: "")
            // Both the activity intent and the dismiss broadcast carry 200, the same id this
            // notification is posted under, so the id a receiver reads matches the posted
            // notification.
            notificationIntent.putExtra(
                "notification_Id",
                200
            )
            val resultPendingIntent = TaskStackBuilder.create(mContext).run {
                addParentStack(CheckInActivity::class.java)
                addNextIntent(notificationIntent)
                getPendingIntent(0, Utils.getUpdateCurrentAndImmutableFlag())

            }
            val intent = Intent(getApplicationContext(), DismissCheckInNotificationReceiver::class.java)
            intent.putExtra("notification_Id", 200)
            // Request code 0 is reused on every call, so each check-in prompt refers to the same
            // broadcast PendingIntent identity; its "notification_Id" extra is 200 every time.
            val dismissPendingIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, intent, Utils.getUpdateCurrentAndMutableFlag()
            )

            val notificationChannelName =
                getString(R.string.auto_check_in_out_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(mContext, notificationChannelName)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSubText(getString(R.string.app_name))
                    .setNumber(1)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setOnlyAlertOnce(true)
                    .addAction(R.drawable.ic_check_mark, "Approve", resultPendingIntent)
                    .addAction(R.drawable.ic_close, "Cancel", dismissPendingIntent)

            notificationBuilder.setLargeIcon(
                BitmapFactory.decodeResource(
                    getApplicationContext().getResources(),
                    R.drawable.ic_app_icon
                )
            )
            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
            )
            val notificationChannels = getNotificationManager()
            // Same clearing of the three fixed prompt ids as in the other prompt methods before id
            // 200 is posted again.
            notificationChannels.cancel(203)
            notificationChannels.cancel(200)
            notificationChannels.cancel(202)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationChannels.createNotificationChannel(mNotificationChannelAutoCheckInOut!!)

            notificationChannels.notify(
                200,
                notificationBuilder.build()
            )
        }
    }

    /**
     * Cancels the untagged notification with this id, for example 200 for the check-in prompt.
     * Notifications posted with a tag, such as the exception and leave alerts, are not matched by
     * this id-only cancel.
     */
    fun cancelNotification(notificationId: Int) {
        val notificationManager = ContextCompat.getSystemService(
            applicationContext,
            NotificationManager::class.java
        ) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * Posts an exception alert that opens RegulariseActivity, with the exception id in the
     * "sort_key" extra. A fresh request code makes each alert's PendingIntent distinct, so tapping
     * an older alert still delivers its own sort_key.
     */
    fun showExceptionNotification(appNotification: AppNotification) {
        val title = appNotification.title
        AppLogger.instance.logFCM("NotificationManager showExceptionNotification; title $title")

        if (PreferenceUtils.getInstance(getApplicationContext()).getString("custom:empuserId")
                .isNotEmpty()) {
            val resultIntent = Intent(
                mContext,
                RegulariseActivity::class.java
            )
            resultIntent.putExtra("sort_key", appNotification.exceptionId)
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val resultPendingIntent = TaskStackBuilder.create(mContext).run {
                // addNextIntentWithParentStack places RegulariseActivity's manifest-declared
                // parents beneath it, so Back from the opened screen stays inside the app.
                addNextIntentWithParentStack(resultIntent)
                getPendingIntent(nextRequestCode(), Utils.getUpdateCurrentAndImmutableFlag())
            }
            val notificationChannelName =
                getString(R.string.exception_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(mContext, notificationChannelName)
                .setContentTitle(appNotification.title)
                .setContentText(appNotification.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(appNotification.body))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSubText(getString(R.string.app_name))
                .setNumber(1)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setOnlyAlertOnce(true)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        getApplicationContext().getResources(),
                        R.drawable.ic_app_icon
                    )
                )
            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
            )
            val notificationChannels = getNotificationManager()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationChannels.createNotificationChannel(mNotificationChannelExceptionAction!!)
            // The tag "Exception Action" is paired with a random int id. Two posts replace each
            // other only when both tag and id match, so alerts normally stack. The id-only cancels
            // used by the prompt methods never touch these tagged posts.
            notificationChannels.notify(
                "Exception Action",
                Random().nextInt(),
                notificationBuilder.build()
            )
            AppLogger.instance.logFCM("NotificationManager showExceptionNotification; Notification $appNotification")
        }
    }

    /**
     * Posts a regularisation alert that opens MyInboxExceptionDetailsActivity. The notification's
     * employee id and exception id are packed into a MyInboxException and passed as the "response"
     * extra. It shares the exception channel with showExceptionNotification but posts under the
     * tag "Exception Regularize".
     */
    fun showExceptionRegularizeNotification(appNotification: AppNotification) {
        val title = appNotification.title
        AppLogger.instance.logFCM("NotificationManager showExceptionRegularizeNotification; title $title")

        if (PreferenceUtils.getInstance(getApplicationContext()).getString("custom:empuserId")
                .isNotEmpty()) {
            val myInboxException = MyInboxException(
                eId = appNotification.empId,
                sortKey = appNotification.exceptionId
            )
            val resultIntent = Intent(
                mContext,
                MyInboxExceptionDetailsActivity::class.java
            )
            resultIntent.putExtra("response", myInboxException)
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            val resultPendingIntent = TaskStackBuilder.create(mContext).run {
                addNextIntentWithParentStack(resultIntent)
                getPendingIntent(nextRequestCode(), Utils.getUpdateCurrentAndImmutableFlag())
            }
            val notificationChannelName =
                getString(R.string.exception_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(mContext, notificationChannelName)
                .setContentTitle(appNotification.title)
                .setContentText(appNotification.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(appNotification.body))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSubText(getString(R.string.app_name))
                .setNumber(1)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setOnlyAlertOnce(true)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        getApplicationContext().getResources(),
                        R.drawable.ic_app_icon
                    )
                )
            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(applicationContext, R.color.dark_sky_blue)
            )
            val notificationChannels = getNotificationManager()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationChannels.createNotificationChannel(mNotificationChannelExceptionAction!!)

            notificationChannels.notify(
                "Exception Regularize",
                Random().nextInt(),
                notificationBuilder.build()
            )
            AppLogger.instance.logFCM("NotificationManager showExceptionNotification; Notification $appNotification")
        }
    }

    /**
     * Posts a leave alert that opens LeaveDetailsActivity with the leave request id in "leave_id".
     * It goes on the leave channel, tagged "Leave Action" with a random id, and gets its own
     * request code so each alert keeps its own leave_id.
     */
    fun showLeaveNotification(appNotification: AppNotification) {
        AppLogger.instance.logFCM("NotificationManager showLeaveNotification; Notification $appNotification")

        if (PreferenceUtils.getInstance(applicationContext).getString("custom:empuserId").isNotEmpty()) {
            val resultIntent = Intent(
                mContext,
                LeaveDetailsActivity::class.java
            )
            resultIntent.putExtra("leave_id", appNotification.leaveRequestId)
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            val resultPendingIntent = TaskStackBuilder.create(mContext).run {
                addNextIntentWithParentStack(resultIntent)
                getPendingIntent(nextRequestCode(), Utils.getUpdateCurrentAndImmutableFlag())
            }
            val notificationChannelName =
                getString(R.string.leave_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(mContext, notificationChannelName)
                .setContentTitle(appNotification.title)
                .setContentText(appNotification.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(appNotification.body))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSubText(getString(R.string.app_name))
                .setNumber(1)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setOnlyAlertOnce(true)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        getApplicationContext().getResources(),
                        R.drawable.ic_app_icon
                    )
                )
            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
            )
            val notificationChannels = getNotificationManager()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationChannels.createNotificationChannel(mNotificationChannelLeaveRequestAction!!)

            notificationChannels.notify(
                "Leave Action",
                Random().nextInt(),
                notificationBuilder.build()
            )
            AppLogger.instance.logFCM("NotificationManager showExceptionNotification; Notification $appNotification")
        }
    }

    /**
     * Differs from showLeaveNotification only in its target, MyInboxLeaveDetailsActivity, and its
     * tag, "Leave Request"; both use the same extra key, the same channel and the same random-id
     * scheme.
     */
    fun showLeaveRequestNotification(appNotification: AppNotification) {
        val title = appNotification.title
        AppLogger.instance.logFCM("NotificationManager showLeaveRequestNotification; title $title")

        if (PreferenceUtils.getInstance(getApplicationContext()).getString("custom:empuserId")
                .isNotEmpty()) {
            val notificationIntent =
                Intent(mContext, MyInboxLeaveDetailsActivity::class.java)

            notificationIntent.putExtra("leave_id", appNotification.leaveRequestId)


            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            val resultPendingIntent = TaskStackBuilder.create(mContext).run {
                addNextIntentWithParentStack(notificationIntent)
                getPendingIntent(nextRequestCode(), Utils.getUpdateCurrentAndImmutableFlag())
            }
            val leaveRequest = getString(R.string.leave_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(mContext, leaveRequest)
                .setContentTitle(appNotification.title)
                .setContentText(appNotification.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(appNotification.body))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSubText(getString(R.string.app_name))
                .setNumber(1)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setOnlyAlertOnce(true)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        getApplicationContext().getResources(),
                        R.drawable.ic_app_icon
                    )
                )
            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(applicationContext, R.color.dark_sky_blue)
            )
            val notificationChannels = getNotificationManager()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationChannels.createNotificationChannel(mNotificationChannelLeaveRequestAction!!)

            notificationChannels.notify(
                "Leave Request",
                Random().nextInt(),
                notificationBuilder.build()
            )

            AppLogger.instance.logFCM("NotificationManager showExceptionNotification; Notification $appNotification")
        }
    }

    /**
     * Shared by nextRequestCode and nextNotificationId and starting at 1, so the first value
     * handed out is 2. The two uses interleave in call order; on a first push in showNotification,
     * for example, the request code is 2 and the notification id is 3.
     */
    private val notificationIdCounter = AtomicInteger(1)

    fun nextRequestCode(): Int {
        return notificationIdCounter.incrementAndGet()
    }

    /**
     * Draws from the same counter as nextRequestCode, so within one instance an id and a request
     * code never share a value until the int wraps.
     */
    fun nextNotificationId(): Int {
        return notificationIdCounter.incrementAndGet()
    }

    /**
     * Builds, but does not post, the ongoing location-update notification. It registers the
     * background-service channel first, so the notification is valid on Android 8.0+ once the
     * caller posts it.
     */
    fun buildLocationUpdateNotification(): Notification {
        val text = getString(R.string.notification_msg_location_update)

        // Set up main Intent for notification.
        val mainNotificationIntent = Intent(mContext, SplashActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val mainNotificationPendingIntent = TaskStackBuilder.create(mContext).run {
            addParentStack(AttendanceDetailsActivity::class.java)
            addNextIntent(mainNotificationIntent)
            // Fixed request code 204, so repeated builds share one PendingIntent identity. The
            // back stack holds the parents of AttendanceDetailsActivity beneath SplashActivity.
            getPendingIntent(204, Utils.getUpdateCurrentAndMutableFlag())
        }

        val channelId =
            getString(R.string.background_service_notification_channel_id)
        // Build the notification.

        val notificationCompatBuilder = NotificationCompat.Builder(mContext, channelId)
        notificationCompatBuilder.setContentTitle(getString(R.string.app_name))
        notificationCompatBuilder.setContentText(text)
        notificationCompatBuilder.setContentIntent(mainNotificationPendingIntent)

        val bigTextS = NotificationCompat.BigTextStyle()
        bigTextS.bigText(getString(R.string.notification_msg_location_update))
        notificationCompatBuilder.setStyle(bigTextS)
        notificationCompatBuilder.setSubText(getString(R.string.app_name))
        notificationCompatBuilder.setNumber(2)
        // Ongoing and without auto-cancel, so a tap does not remove it. setSilent suppresses sound
        // and vibration, so a rebuilt copy does not alert again.
        notificationCompatBuilder.setAutoCancel(false)
        notificationCompatBuilder.setOngoing(true)
        notificationCompatBuilder.setSilent(true)
        notificationCompatBuilder.setPriority(Notification.PRIORITY_HIGH)
        notificationCompatBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                getApplicationContext().getResources(),
                R.drawable.ic_app_icon
            )
        )
        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
        notificationCompatBuilder.setColor(
            ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
        )
        val notificationChannels = getNotificationManager()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationChannels.createNotificationChannel(mNotificationChannelBackgroundService!!)

        return notificationCompatBuilder.build()
    }

    /**
     * Entry point for a received FCM message; a message without a notification payload is ignored.
     * The exact titles "Attendance Check-In", "Attendance" and "Attendance Check-Out" go to
     * showAttendanceNotification and are logged as analytics events. Any other title becomes a
     * generic notification whose tap target depends on whether the payload has a link.
     */
    fun handleRemoteMessage(remoteMessage: RemoteMessage) {

        val notificationModal: RemoteMessage.Notification? = remoteMessage.notification
        val remoteMessageNotification = notificationModal ?: return
        val bundle = Bundle()

        // Matches the whole title exactly. A title that differs in case or spacing, such as
        // "attendance", falls through to the generic path.
        when (remoteMessageNotification.title) {
            "Attendance Check-In" -> {
                showAttendanceNotification(
                    remoteMessageNotification.title ?: "",
                    remoteMessageNotification.body ?: ""
                )
                // The analytics bundle is empty; only the event name tells the three attendance
                // pushes apart.
                AnalyticsLogger.logEvent(getApplicationContext(), "EVENT_CHECK_IN_NOTIFICATION", bundle)
                return
            }
            "Attendance" -> {
                // This branch matched the non-null literal "Attendance", so the title is non-null
                // here and the !! cannot throw.
                showAttendanceNotification(
                    remoteMessageNotification.title!!,
                    remoteMessageNotification.body ?: ""
                )
                AnalyticsLogger.logEvent(getApplicationContext(), "EVENT_ATTENDANCE_NOTIFICATION", bundle)
                return
            }
            "Attendance Check-Out" -> {
                showAttendanceNotification(
                    remoteMessageNotification.title ?: "",
                    remoteMessageNotification.body ?: ""
                )
                AnalyticsLogger.logEvent(getApplicationContext(), "EVENT_CHECK_OUT_NOTIFICATION", bundle)
                return
            }
        }

        var title = ""
        var body = ""
        var intentLink : Uri?

        if (remoteMessageNotification.link == null || remoteMessageNotification.link.toString().isEmpty()) {
            title = remoteMessageNotification.title ?: ""
            body = remoteMessageNotification.body ?: ""

            var isUserLoggedIn: Boolean? = false
            isUserLoggedIn =
                PreferenceUtils.getInstance(getApplicationContext()).getString("custom:empuserId")
                    .isNotEmpty()
            if (!isUserLoggedIn) {
                return
            }

            val resultIntent = Intent(mContext, SplashActivity::class.java)
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // The request code comes from the shared counter, and the notification id comes from
            // the same counter at the end. After an earlier push used 2 and 3, for example, this
            // one gets 4 and 5.
            val mPendingIntent = PendingIntent.getActivity(
                mContext,
                nextRequestCode(),
                resultIntent,
                Utils.getOneShotAndImmutableFlag()
            )

            val notificationChannelName =
                getString(R.string.default_notification_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder =
                NotificationCompat.Builder(mContext, notificationChannelName)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    .setAutoCancel(true)
                    .setSound(sound)
                    .setContentIntent(mPendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSubText(getString(R.string.app_name))
                    .setNumber(1)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setOnlyAlertOnce(true)
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            R.drawable.ic_app_icon
                        )
                    )
            notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
            notificationBuilder.setColor(
                ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
            )
            val notificationChannels = getNotificationManager()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationChannels.createNotificationChannel(getDefaultChannel()!!)

            // Untagged and under a new counter id, so each generic push stays on screen as its own
            // notification.
            notificationChannels.notify(nextNotificationId(), notificationBuilder.build())

        } else {
            // A link is present: a tap opens the link through ACTION_VIEW. An image URL, when
            // present, switches posting to the big-picture path.
            title = remoteMessageNotification.title ?: ""
            body = remoteMessageNotification.body ?: ""
            intentLink = remoteMessageNotification.link
            val uri: Uri? = remoteMessageNotification.imageUrl
            AppLogger.instance.logFCM("Notification Helper showNotification intentLink $intentLink ")
            AppLogger.instance.logFCM("Notification Helper imageUrl $uri ")
            var isUserLoggedIn: Boolean?
            isUserLoggedIn =
                PreferenceUtils.getInstance(getApplicationContext()).getString("custom:empuserId")
                    .isNotEmpty()

            if (isUserLoggedIn) {
                // The target activity is chosen by the link's URI through ACTION_VIEW. NEW_TASK
                // with CLEAR_TASK starts it in a cleared task, as in the companion's
                // showNotification.
                val resultIntent: Intent = if (intentLink != null && intentLink.toString().isNotEmpty()) {
                    Intent(Intent.ACTION_VIEW)
                        .setData(intentLink)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                } else {
                    Intent(mContext, SplashActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }


                val mPendingIntent = PendingIntent.getActivity(
                    mContext, nextRequestCode(), resultIntent,
                    Utils.getOneShotAndImmutableFlag()
                )

                val notificationChannelName =
                    getString(R.string.default_notification_channel_id)
                val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                val notificationBuilder =
                    NotificationCompat.Builder(mContext, notificationChannelName)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                        .setAutoCancel(true)
                        .setSound(sound)
                        .setContentIntent(mPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSubText(getString(R.string.app_name))
                        .setNumber(1)
                        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                        .setOnlyAlertOnce(true)
                        .setLargeIcon(
                            BitmapFactory.decodeResource(
                                getApplicationContext().getResources(),
                                R.drawable.ic_app_icon
                            )
                        )
                notificationBuilder.setSmallIcon(R.drawable.ic_app_push_noti)
                notificationBuilder.setColor(
                    ContextCompat.getColor(getApplicationContext(), R.color.dark_sky_blue)
                )
                val notificationChannels = getNotificationManager()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    notificationChannels.createNotificationChannel(getDefaultChannel()!!)
                // The image path reserves the id before the download and uses the title as the
                // tag, so the notification is identified by title and id together.
                if (uri != null && uri.toString().isNotEmpty()) {
                    //Load the image from the URL
                    val id = nextNotificationId()
                    val mTitle = title
                    val url1 = uri.toString()
                    notifyNotificationWithBigPictureStyle(
                        url1,
                        this@NotificationHelper,
                        mTitle,
                        notificationBuilder,
                        id
                    )
                } else {
                    notificationChannels.notify(nextNotificationId(), notificationBuilder.build())
                }
            }
        }
    }


    /**
     * Downloads the image on the IO dispatcher, switches the builder to BigPictureStyle when a
     * bitmap decodes, then posts. runBlocking makes the calling thread wait for the whole download
     * before returning. Both callers in this class pass an id from nextNotificationId.
     */
    private fun notifyNotificationWithBigPictureStyle(
        imageUrl: String?,
        notificationHelper: NotificationHelper,
        title: String?,
        notificationBuilder: NotificationCompat.Builder,
        notificationId: Int
    ) {
        // Blocks until the image has been loaded and the notification posted
        runBlocking {
            // checks if image url exists
            if (!imageUrl.isNullOrEmpty()) {
                val url1 = URL(imageUrl)
                val bigPictureBitmap = withContext(Dispatchers.IO)
                {
                    try {
                        // An IOException from opening or reading the stream yields null, and
                        // decodeStream also returns null for data it cannot decode. In either case
                        // the builder keeps the BigTextStyle set earlier.
                        BitmapFactory.decodeStream(url1.openStream())
                    } catch (e: IOException) {
                        null
                    }
                }
                bigPictureBitmap?.let {
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(bigPictureBitmap)
                    notificationBuilder.setStyle(bigPictureStyle)
                }
            }
            // The title is used as the notification tag when present
            if (!title.isNullOrEmpty()) {
                // An id of 0 or below is replaced by the next counter value; if the counter stood
                // at 6, for example, 0 becomes 7. Positive ids are used as given.
                notificationHelper.getNotificationManager().notify(
                    title,
                    if (notificationId <= 0) notificationHelper.nextNotificationId() else notificationId,
                    notificationBuilder.build()
                )
            } else {
                // Without a title there is no tag, so this post is untagged and an id-only cancel
                // such as cancelNotification can remove it.
                val id = if (notificationId <= 0)
                    notificationHelper.nextNotificationId() else notificationId
                notificationHelper.getNotificationManager().notify(
                    id,
                    notificationBuilder.build()
                )
            }
        }
    }
}
