/*
 * A plain mutable holder: type and requestId start empty, timestamp starts at 0, and deviceIds
 * stays null until a parser assigns it.
 */
package app.message

import org.json.JSONArray

/**
 * A message of the backend's PubNub channel: its type, time and request id, and the serial numbers
 * of the devices it is addressed to (none means every device). FaceDetectorRegistry.parseJsonMessage
 * fills it; BasePubNubListener filters and delivers it.
 */
class PubNubMessage {
    @JvmField
    var type: String = ""

    @JvmField
    var timestamp: Long = 0L

    @JvmField
    var requestId: String = ""

    @JvmField
    var deviceIds: JSONArray? = null
}
