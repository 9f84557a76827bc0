/*
 * Holds a notification payload that Gson fills from JSON, where "image"/"imageUrl" and
 * "type"/"notificationType" are accepted as alternate keys, and carries it between Android
 * components as a Parcelable. writeToParcel writes the eleven fields in a fixed order, and Creator
 * reads them back positionally in that same order. The framework locates Creator through the
 * static CREATOR field.
 */
package com.velnetia.kca.model.notification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppNotification(
    @SerializedName("title") val title: String? = "",
    @SerializedName("body") val body: String? = "",
    @SerializedName("link") val link: String? = "",
    @SerializedName(value = "image", alternate = ["imageUrl"]) val imageUrl: String? = "",
    @SerializedName(value = "type", alternate = ["notificationType"]) val type: String? = "",
    @SerializedName("leaveRequestId") val leaveRequestId: Int = 0,
    @SerializedName("exceptionId") val exceptionId: String = "",
    @SerializedName("empId") val empId: Long = 0,
    @SerializedName("empCode") val empCode: String = "",
    @SerializedName("supEmpId") val supEmpId: Long = 0,
    @SerializedName("supEmpCode") val supEmpCode: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel values carry no names, so this write order must match createFromParcel exactly;
     * reordering or adding one write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(body)
        out.writeString(link)
        out.writeString(imageUrl)
        out.writeString(type)
        out.writeInt(leaveRequestId)
        out.writeString(exceptionId)
        out.writeLong(empId)
        out.writeString(empCode)
        out.writeLong(supEmpId)
        out.writeString(supEmpCode)
    }

    class Creator : Parcelable.Creator<AppNotification> {
        override fun createFromParcel(parcel: Parcel): AppNotification {
            // Arguments follow the write order positionally; if null was written for exceptionId,
            // empCode or supEmpCode, the matching !! throws.
            return AppNotification(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppNotification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppNotification> = Creator()
    }

}
