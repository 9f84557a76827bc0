/*
 * Receives activity-transition broadcasts from Google Play services location, turns each
 * transition event into a readable line logged with the local time of receipt, and stores the
 * event's activity type in AnalyticsLogger.lastActivityType. Intents without the transition-result
 * extra only produce an info log.
 */
package com.velnetia.kca.background.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransitionResult
import com.velnetia.kca.utils.ActivityTransitionsUtil
import com.velnetia.kca.utils.logger.AppLogger
import analytics.AnalyticsLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivityTransitionReceiver : BroadcastReceiver() {

    private val logTag = ActivityTransitionReceiver::class.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        val logger = AppLogger.instance

        //If the result was received
        if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            //Extract the result
            val result = ActivityTransitionResult.extractResult(intent)

            // extractResult can still return null, and then nothing is logged or stored.
            if (result != null) {
                //Get each individual transition events
                for (event in result.transitionEvents) {
                    //Get the activity type
                    val activityType = event.activityType

                    //Get the transition type
                    val transitionType = event.transitionType

                    val activity = ActivityTransitionsUtil.toActivityString(activityType)
                    val transition = ActivityTransitionsUtil.toTransitionType(transitionType)
                    // This is the device clock when the broadcast is handled, not the event's own
                    // timestamp, so events delivered together get near-identical times.
                    val time = SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
                    val value = "Transition: $activity ($transition)   $time"
                    AppLogger.instance.logLocation("$logTag   $value")
                    // Each event overwrites this field in order, so after the loop it holds the
                    // last event's activity type.
                    AnalyticsLogger.lastActivityType = activityType
                }
            }
        } else {
            logger.logInfo("$logTag has no result:")
        }
    }
}
