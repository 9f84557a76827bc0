/*
 * Base PubNub subscribe callback that turns incoming payloads into PubNubMessage objects, filters
 * them to this device, drops repeats and hands the rest to a subclass on the main thread.
 * message() runs under the instance lock and tries several parse routes in turn. When an exception
 * escapes those routes, it falls back to parseMessage(). Both paths share lastMessageTime for
 * duplicate detection and use isMessageForMe() for targeting. status() reconnects after drops or
 * timeouts and tracks the last status category seen for this client's uuid.
 */
package app.callback

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.face.FaceDetectorRegistry
import app.message.PubNubMessage
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.velnetia.kca.utils.DeviceUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult

abstract class BasePubNubListener(val pubnub: PubNub) : SubscribeCallback() {

    /**
     * Last status category recorded by status(). It starts as disconnected, so the first other
     * category reported for this uuid is stored.
     */
    private var lastStatusCategory: PNStatusCategory = PNStatusCategory.PNDisconnectedCategory
    /**
     * Timestamp of the last message handled, whether it was delivered or discarded as not for this
     * device. A new message whose timestamp equals it is treated as a duplicate.
     */
    private var lastMessageTime: Long = 0L

    /**
     * Called on the main thread through a posted Handler, after the lock in message() has been
     * released.
     */
    abstract fun onDataReceived(message: PubNubMessage)

    override fun message(pubnubSender: PubNub, message: PNMessageResult) {
        // Locking on the instance keeps the parsing and the check-and-update of lastMessageTime
        // atomic when callbacks arrive on several threads.
        synchronized(this) {
            var result: PubNubMessage? = null
            try {
                AppLogger.instance.logPubNub("PUBNUB message received : $message")
                val gson = GsonBuilder()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create()
                val parser = JsonParser()

                // First route: a JSON object payload is serialized as it is and then parsed.
                if (message.message.isJsonObject) {
                    try {
                        val jsonString = message.message.toString()
                        result = FaceDetectorRegistry.parseJsonMessage(jsonString)
                    } catch (e: Throwable) {
                        AppLogger.instance.logPubNub(Log.getStackTraceString(e))
                    }
                }


                if (result == null) {
                    try {
                        // Second route: the payload is read as a string holding JSON, reparsed and
                        // re-serialized compactly. For an object payload, Gson's asString throws,
                        // and that is logged and skipped.
                        val jsonString = parser.parse(message.message.asString).toString()
                        result = FaceDetectorRegistry.parseJsonMessage(jsonString)
                    } catch (e: Throwable) {
                        AppLogger.instance.logPubNub(Log.getStackTraceString(e))
                    }
                }

                if (result == null) {
                    try {
                        // Third route: the same string, re-serialized by the pretty-printing,
                        // non-HTML-escaping Gson built above.
                        val je = parser.parse(message.message.asString)
                        AppLogger.instance.logPubNub("gson.toJson(je) : " + gson.toJson(je))
                        result = FaceDetectorRegistry.parseJsonMessage(gson.toJson(je))
                    } catch (e: Throwable) {
                        AppLogger.instance.logPubNub(Log.getStackTraceString(e))
                    }
                }

                if (result == null) {
                    AppLogger.instance.logPubNub("result=null try to execute third way  ")
                    // This last route sits outside any inner try, so a throw here reaches the
                    // outer catch and the parseMessage() fallback.
                    result = FaceDetectorRegistry.parseJsonMessage(message.message.asString)
                }

                // A message that no route could parse is dropped silently.
                if (result == null) {

                } else if (!isMessageForMe(result)) {

                    AppLogger.instance.logPubNub("PUBNUB message discarded as Device Serial number not present " + result.timestamp)

                    // The timestamp of a message meant for another device is recorded too. A later
                    // message for this device with the same timestamp is then dropped as a
                    // duplicate.
                    lastMessageTime = result?.timestamp ?: 0L

                } else if (result.timestamp != lastMessageTime) {
                    // Only the last timestamp is compared. For timestamps 5, 5, 6, 5, the first,
                    // third and fourth messages are delivered and the second is dropped.
                    val lastTime = lastMessageTime
                    lastMessageTime = result?.timestamp ?: 0L
                    AppLogger.instance.logPubNub(
                        "Time are not same as saved time " + lastTime + " and new message time " + result?.timestamp + " reference " + this
                    )

                    val received: PubNubMessage = result
                    // Posting to the main looper delivers asynchronously, so onDataReceived may
                    // run after later messages have already been checked.
                    Handler(Looper.getMainLooper())
                        .post { onDataReceived(received) }

                } else {
                    AppLogger.instance.logPubNub("PUBNUB avoiding duplicate message " + result.timestamp)
                }


            } catch (e: Throwable) {

                AppLogger.instance.logPubNub("PNCallbacks onMessageReceived error parsing error " + Log.getStackTraceString(e))
                // The fallback reparses the raw toString() form and applies the same targeting and
                // duplicate rules.
                parseMessage(message)
            }
        }
    }

    fun isMessageForMe(result: PubNubMessage): Boolean {
        val array = result.deviceIds
        // A null or empty device list means the message is for every device.
        if(array == null || array.length() == 0) return true

        val toMe = DeviceUtils.me()
        for (i in 0 until array.length()) {
            // An entry that cannot be read as a string is logged and skipped, and the search goes
            // on.
            try {

                if(array.getString(i) == toMe){
                    return true
                }
            } catch (throwable: Throwable) {
                AppLogger.instance.logPubNub("PNCallbacks isMsgForMe error : " + Log.getStackTraceString(throwable))
            }
        }
        // Reached only when the list is non-empty and no entry equals this device's id.
        return false
    }


    fun parseMessage(message: PNMessageResult){
        try{
            val jsonString = message.message.toString()
            val msg = FaceDetectorRegistry.parseJsonMessage(jsonString)
            if(msg == null) return
            if(!isMessageForMe(msg)){
                AppLogger.instance.logPubNub("PUBNUB message discarded as Device Serial number not present " + msg.timestamp)
                lastMessageTime = msg?.timestamp ?: 0L
            }
            else
            {
                val currentTm = msg.timestamp
                if(currentTm != lastMessageTime)
                {
                    Handler(Looper.getMainLooper()).post {
                        onDataReceived(msg)
                    }
                }

                else
                    AppLogger.instance.logPubNub("PUBNUB avoiding duplicate message $currentTm")

                // Set on both the delivery branch and the duplicate branch, after the comparison,
                // so the next message is compared against this one.
                lastMessageTime = msg.timestamp
            }


        }
        catch (e:Throwable)
        {
            AppLogger.instance.logPubNub("PNCallbacks getDataIfError error parsing error " + Log.getStackTraceString(e))
        }
    }

    /**
     * This method is the counterpart to message(). It handles message status messages from this client.
     */
    override fun status(pubnub: PubNub, status: PNStatus) {

        // Unexpected disconnects and timeouts both trigger a reconnect and skip the category
        // tracking below.
        if (status.category == PNStatusCategory.PNUnexpectedDisconnectCategory) {
            // internet got lost, reconnect
            pubnub.reconnect()
        } else if (status.category == PNStatusCategory.PNTimeoutCategory) {
            // request timed out, reconnect
            pubnub.reconnect()
        } else if (this.pubnub.configuration.uuid.equals(pubnub.configuration.uuid, ignoreCase = true)
            && lastStatusCategory != status.category) {
            // A category is tracked only when the sender's uuid matches this listener's own PubNub
            // uuid and the category differs from the last one stored.
            lastStatusCategory = status.category

            val ts = System.currentTimeMillis()
        }
    }

    override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
        // Presence events are only logged.
        AppLogger.instance.logPubNub("PNCallbacks presence " + presence.event)
    }
}
