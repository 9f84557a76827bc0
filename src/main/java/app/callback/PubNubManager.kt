package app.callback

import com.velnetia.kca.pubnub.socket.PNReceiver
import com.velnetia.kca.utils.DeviceUtils
import com.pubnub.api.PubNub
import keys.PubNubKeys

class PubNubManager {
    val tag = PubNubManager::class.simpleName
    /**
     * Null until a subscription is set up, and again when setting one up failed.
     */
    var pubnub: PubNub? = null
    /**
     * The keys the current subscription was made with.
     */
    var listener: PubNubKeys? = null
    var receiver: PNReceiver ? = null
    val deviceId: String = DeviceUtils.me()

    companion object {
        /**
         * Starts null; the dashboard creates the shared manager under [lock].
         */
        var instance : PubNubManager ? = null
        val lock = Any()
    }
}
