package app.callback

import app.pubnub.PubNubHandler
import com.velnetia.kca.pubnub.socket.PNReceiver
import com.pubnub.api.PubNub

class PubNubManager {
    val tag = PubNubManager::class.simpleName
    /**
     * Reading pubnub before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pubnub: PubNub
    var listener: PubNubHandler ? = null
    var receiver: PNReceiver ? = null

    companion object {
        /**
         * Starts null and nothing here assigns it.
         */
        var instance : PubNubManager ? = null
    }
}
