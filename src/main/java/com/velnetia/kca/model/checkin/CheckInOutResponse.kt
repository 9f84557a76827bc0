/*
 * Holds a key and message pair that Gson fills from the JSON fields of the same names, and passes
 * it between Android components as a Parcelable. writeToParcel and createFromParcel must use the
 * same field order.
 */
package com.velnetia.kca.model.checkin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckInOutResponse(
    @SerializedName("key")
    val key: String?,
    @SerializedName("message")
    val message: String?,
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(message)
    }
    companion object CREATOR : Parcelable.Creator<CheckInOutResponse> {
        /**
         * Reads the two strings back in the order writeToParcel wrote them. Either one may come
         * back null, which the nullable fields accept.
         */
        override fun createFromParcel(parcel: Parcel): CheckInOutResponse {
            return CheckInOutResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CheckInOutResponse?> {
            return arrayOfNulls(size)
        }
    }
}
