/*
 * Receives Firebase Cloud Messaging (FCM) messages and token refreshes. For a data message, the
 * JSON under `"payload"` is parsed into `AppNotification` and routed first by exact title, then by
 * type. Each route calls a different `NotificationHelper` method and logs its own analytics event.
 * Notification-only messages go to `handleRemoteMessage`. A refreshed token is posted to the
 * server when the device is online and a user is logged in. The token is then stored under
 * `"device_token"` only after a `"Success"` response.
 */
package com.velnetia.kca.firebase.fcm

import android.os.Bundle
import analytics.AnalyticsLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.velnetia.kca.model.devicetoken.DeviceTokenRequest
import com.velnetia.kca.model.notification.AppNotification
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable

class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The data branch takes precedence: a message carrying both data and a notification block is
     * handled only as data, and its notification block is ignored.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.getInstance()
            .logDebug(TAG + " onMessageReceived from: " + remoteMessage.from)
        AppLogger.getInstance()
            .logDebug(TAG + " onMessageReceived remoteMessage: " + remoteMessage)
        AppLogger.getInstance()
            .logDebug(TAG + " onMessageReceived remoteMessage.data: " + remoteMessage.data)
        AppLogger.getInstance()
            .logDebug(TAG + " onMessageReceived remoteMessage.notification: " + remoteMessage.notification)

        // Check if message contains a remoteData payload.
        if (!remoteMessage.data.isNullOrEmpty()) {
            val remoteData = remoteMessage.data
            AppLogger.getInstance()
                .logDebug(TAG + " Remote data notification " + remoteData)
            val mNotificationHelper = NotificationHelper.getInstance(applicationContext)
            if (!remoteData.isNullOrEmpty()) {
                // Data without a `"payload"` key shows nothing and logs no event.
                if (remoteData.containsKey("payload")) {
                    // The outer try catches anything thrown while routing or showing the
                    // notification, so such a failure is only printed and the message is dropped.
                    try {
                        var mAppNotification: AppNotification? = null
                        // Malformed JSON is printed and leaves `mAppNotification` null, so nothing
                        // is shown.
                        try {
                            mAppNotification = Gson().fromJson(remoteData["payload"], AppNotification::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (mAppNotification != null) {
                            // Title checks run before type checks. A message titled "Attendance
                            // Check-In" with type "Leave Request" therefore takes the check-in
                            // route. Matching is case-sensitive, and a null title or type never
                            // matches a literal.
                            if (mAppNotification.title.equals("Attendance Check-In", ignoreCase = false)) {
                                mNotificationHelper.showAttendanceNotification(mAppNotification.title!!, mAppNotification.body.orEmpty())
                                val bundle = Bundle()
                                AnalyticsLogger.logEvent(mNotificationHelper.applicationContext, "EVENT_CHECK_IN_NOTIFICATION", bundle)
                            } else if (mAppNotification.title.equals("Attendance Check-Out", ignoreCase = false)) {
                                mNotificationHelper.showAttendanceNotification(mAppNotification.title!!, mAppNotification.body.orEmpty())
                                val bundle = Bundle()
                                AnalyticsLogger.logEvent(mNotificationHelper.applicationContext, "EVENT_CHECK_OUT_NOTIFICATION", bundle)
                            } else if (mAppNotification.type.equals("Attendance", ignoreCase = false)) {
                                mNotificationHelper.showAttendanceNotification(mAppNotification.title!!, mAppNotification.body.orEmpty())
                                val bundle = Bundle()
                                AnalyticsLogger.logEvent(mNotificationHelper.applicationContext, "EVENT_ATTENDANCE_NOTIFICATION", bundle)
                            } else if (mAppNotification.type.equals("Leave Request", ignoreCase = false) || mAppNotification.type.equals("Leave Withdrawn", ignoreCase = false)) {
                                mNotificationHelper.showLeaveRequestNotification(mAppNotification)
                                val bundle = Bundle()
                                AnalyticsLogger.logEvent(mNotificationHelper.applicationContext, "EVENT_LEAVE_REQUEST", bundle)
                            } else if (mAppNotification.type.equals("Leave Action", ignoreCase = false)) {
                                mNotificationHelper.showLeaveNotification(mAppNotification)
                                val bundle = Bundle()
                                AnalyticsLogger.logEvent(mNotificationHelper.applicationContext, "EVENT_LEAVE_ACTION", bundle)
                            } else if (mAppNotification.type.equals("Exception Action", ignoreCase = false)) {
                                mNotificationHelper.showExceptionNotification(mAppNotification)
                                val bundle = Bundle()
                                AnalyticsLogger.logEvent(mNotificationHelper.applicationContext, "EVENT_EXCEPTION_ACTION", bundle)
                            } else if (mAppNotification.type.equals("Exception Request", ignoreCase = false)) {
                                mNotificationHelper.showExceptionRegularizeNotification(mAppNotification)
                                val bundle = Bundle()
                                AnalyticsLogger.logEvent(mNotificationHelper.applicationContext, "EVENT_EXCEPTION_REQUEST", bundle)
                            } else {
                                // Any unmatched title and type falls back to the generic
                                // notification. This route logs no analytics event.
                                NotificationHelper.showNotification(mNotificationHelper, mAppNotification)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Check if message contains a notification payload.
        } else if (remoteMessage.notification != null) {
            AppLogger.getInstance().logDebug(TAG + " Short lived task is done.")

            val mNotificationHelper = NotificationHelper.getInstance(applicationContext)
            // Messages without data but with a notification block are handed whole to the helper.
            mNotificationHelper.handleRemoteMessage(remoteMessage)

        }
    }


    /**
     * `token` is non-null in this signature, so the first check always passes. An empty token
     * reaches only the logging step below and is never sent to the server.
     */
    override fun onNewToken(token: String) {
        val refreshedToken: String? = token
        AppLogger.getInstance().logVerbose( "Refreshed token: $refreshedToken")
        if (refreshedToken != null) {
            sendRegistrationTokenToServer(refreshedToken)
        }
        if (!refreshedToken.isNullOrEmpty()) {
            requestUpdateDeviceToken(refreshedToken)
        }
    }

    /**
     * This method only logs the token.
     */
    private fun sendRegistrationTokenToServer(token: String) {
        AppLogger.getInstance().logVerbose( "sendRegistrationTokenToServer($token)")

    }

    /**
     * Both guards return without retrying. A token refreshed while offline or logged out is not
     * sent from here.
     */
    private fun requestUpdateDeviceToken(token :String) {
        AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken " + token)
        if (!Utils.isInternetConnected(applicationContext)) {
            // Internet not available
            AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken no internet")
            return
        }
        if (!UserSession.isUserLoggedIn(applicationContext)) {
            // User not logged in
            AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken User not logged in")
            return
        }
        val mPreferenceUtils = PreferenceUtils.getInstance(applicationContext)
        val savedToken = mPreferenceUtils.getString("device_token")
        // The comparison ignores case. A match only adds a log line, and the request below is sent
        // either way.
        if(savedToken.equals(token, true)) {
            AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken Device token is already saved " + savedToken)
        }
        AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken " + savedToken)
        // The server request pairs the new token with the logged-in employee's code from the
        // session.
        val empCode = UserSession.getEmpCode(applicationContext)
        val deviceTokenRequest = DeviceTokenRequest(
            deviceToken = token,
            empId = empCode
        )
        AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken deviceTokenRequest " + deviceTokenRequest)
        // The call runs on `Utils.getScheduler()` and its result is handled on the main thread.
        val disposable = CAApiService.ServiceFactory.getDefaultService()
            .updateDeviceToken(deviceTokenRequest)
            .subscribeOn(Utils.getScheduler())
            .observeOn(mainThread())
            .subscribe(
                { mCAttendanceResponse ->
                    if (mCAttendanceResponse.status.responseStatus == "Success") {
                        AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken success")
                        // The token is persisted only when `responseStatus` is exactly "Success".
                        // Any other status, or an error, leaves the previously saved value in
                        // place.
                        mPreferenceUtils.saveString("device_token", token)
                    } else {
                        AppLogger.getInstance().logDebug( TAG + " requestUpdateDeviceToken failure")
                    }
                },
                { callBackConsumer ->
                    AppLogger.getInstance().logError(
                        callBackConsumer.toString()
                    )
                }
            )
        CompositeDisposable().add(disposable)
    }

    companion object {


        /**
         * `TAG` prefixes the debug lines logged by this service.
         */
        private val TAG = AppFirebaseMessagingService::class.simpleName
    }
}
