package com.velnetia.kca.pubnub.socket

import app.callback.BasePubNubListener
import app.message.PubNubMessage
import com.pubnub.api.PubNub
import com.velnetia.kca.utils.logger.AppLogger

/**
 * The dashboard's PubNub listener: messages that pass the base class's checks (parsed, for this
 * device, not a repeat) are logged.
 */
class PNReceiver(pubnub: PubNub) : BasePubNubListener(pubnub) {
    override fun onDataReceived(message: PubNubMessage) {
        AppLogger.logPubNub("PNReceiver onDataReceived type ${message.type} requestId ${message.requestId}")
    }
}
