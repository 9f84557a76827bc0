/*
 * Holds one leave transaction record that Gson fills from the JSON keys named in SerializedName.
 * It is Parcelable so Android can pass it between components. writeToParcel and createFromParcel
 * must handle the fields in the same order, because the parcel stores values by position and not
 * by name.
 */
package com.velnetia.kca.model.leave

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LeaveHistory(

    @SerializedName("leaveId")
    var leaveId: String? = "",


    @SerializedName("date")
    var date: String? = "",


    @SerializedName("transactionType")
    var transactionType: String? = "",


    @SerializedName("trxCreatedOn")
    var trxCreatedOn: String? = "",


    @SerializedName("leaveCount")
    var leaveCount: Float? = 0.0f,


    @SerializedName("leaveType")
    var leaveType: String? = "",


    @SerializedName("leaveTypeAbbreviation")
    var leaveTypeAbbreviation: String? = "",


    @SerializedName("closingBalance")
    var closingBalance: Float? = 0.0f,


    @SerializedName("remarks")
    var remarks: String? = "",


    @SerializedName("sortKey")
    var sortKey: String? = ""


) : Parcelable {

    /**
     * Fields are written in constructor order. createFromParcel reads them back by position, so
     * adding, removing or reordering a property needs the same change in both places, or later
     * values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(leaveId)
        parcel.writeString(date)
        parcel.writeString(transactionType)
        parcel.writeString(trxCreatedOn)
        // Nullable floats are written as a presence flag followed by the value
        val leaveCount = this.leaveCount
        // Copying the var property into a local value allows a smart cast to non-null Float. For
        // example, a leaveCount of 1.5f is written as 1 followed by 1.5f, while null is written as
        // just 0.
        if (leaveCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(leaveCount)
        }
        parcel.writeString(leaveType)
        parcel.writeString(leaveTypeAbbreviation)
        val closingBalance = this.closingBalance
        if (closingBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(closingBalance)
        }
        parcel.writeString(remarks)
        parcel.writeString(sortKey)
    }

    /**
     * Zero signals that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field on a Parcelable class, and naming the companion
     * CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<LeaveHistory> {
        override fun createFromParcel(parcel: Parcel): LeaveHistory {
            // Each readInt reads the presence flag written before a float, so a flag of 0 restores
            // null instead of 0.0f.
            return LeaveHistory(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<LeaveHistory?> {
            return arrayOfNulls(size)
        }
    }


}
