package keys

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * PubNub keys from GET pubnub-keys; equal keys mean the subscription can stay as it is.
 */
@Keep
data class PubNubKeys(
    @SerializedName("publishKey") val publishKey: String? = null,
    @SerializedName("subscribeKey") val subscribeKey: String? = null,
    @SerializedName("channel") val channel: String? = null
)
