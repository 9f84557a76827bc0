/*
 * Holds an id, mode, frequency, repeat day and end date as one Parcelable, written as three ints
 * followed by two strings. The parcel constructor reads them back in that same order, so
 * reordering either side shifts every later field.
 */
package com.velnetia.kca.model.journeyplans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VisitRepeatMode(
    val id:Int,
    val mode: Int,
    val frequency:Int,
    val repeatDay:String,
    val endDate:String
) : Parcelable {
    /**
     * Both string reads assert non-null, matching the non-nullable repeatDay and endDate that
     * writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(mode)
        parcel.writeInt(frequency)
        parcel.writeString(repeatDay)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitRepeatMode> {
        override fun createFromParcel(parcel: Parcel): VisitRepeatMode {
            return VisitRepeatMode(parcel)
        }

        override fun newArray(size: Int): Array<VisitRepeatMode?> {
            return arrayOfNulls(size)
        }
    }
}
