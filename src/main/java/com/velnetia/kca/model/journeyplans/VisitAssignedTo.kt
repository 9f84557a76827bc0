/*
 * Holds an id and a name and parcels them as one int followed by one string.
 */
package com.velnetia.kca.model.journeyplans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VisitAssignedTo(
    val id:Int,
    val name:String
) : Parcelable {
    /**
     * The non-null assertion relies on writeToParcel having written the non-nullable name; a
     * parcel whose string slot is null throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitAssignedTo> {
        override fun createFromParcel(parcel: Parcel): VisitAssignedTo {
            return VisitAssignedTo(parcel)
        }

        override fun newArray(size: Int): Array<VisitAssignedTo?> {
            return arrayOfNulls(size)
        }
    }
}
