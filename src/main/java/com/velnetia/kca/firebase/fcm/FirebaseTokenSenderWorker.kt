package com.velnetia.kca.firebase.fcm

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.velnetia.kca.utils.logger.AppLogger

/**
 * Worker that fetches the current FCM token and logs it.
 */
class FirebaseTokenSenderWorker constructor(context: Context, workParams: WorkerParameters) :
    Worker(context, workParams){
    private val TAG = FirebaseTokenSenderWorker::class.simpleName

    /**
     * Tasks.await blocks the thread. WorkManager runs doWork off the main thread, where await is
     * permitted. A failed token task makes await throw, so success is returned only after a token
     * arrives. The token is only logged, not sent.
     */
    override fun doWork(): Result {
        // Blocking call only on background thread
        val deviceToken: String = Tasks.await(FirebaseMessaging.getInstance().token)
        AppLogger.getInstance().logDebug(TAG + " deviceToken " + deviceToken)
        return Result.success();
    }
}
