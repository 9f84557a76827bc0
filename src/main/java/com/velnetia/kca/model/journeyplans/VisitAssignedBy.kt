/*
 * Pairs two optional employee records, one under assignByEmployee and one under assignByUser, and
 * parcels them by handing each to VisitAssignByEmployee's own writer and creator. The parcel order
 * is fixed: employee marker and body, then user marker and body.
 */
package com.velnetia.kca.model.journeyplans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VisitAssignedBy(
    @SerializedName("assignByEmployee")
    val assignByEmployee: VisitAssignByEmployee?= null,
    @SerializedName("assignByUser")
    val assignByUser:  VisitAssignByEmployee?= null
) : Parcelable {
    /**
     * Each marker int is read before its body, so a null employee leaves the stream at the user's
     * marker; the two conditions test the marker in opposite ways, but both treat 0 as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else VisitAssignByEmployee.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) VisitAssignByEmployee.CREATOR.createFromParcel(parcel) else null,
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested employee is preceded by a 0/1 presence marker
        if (assignByEmployee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assignByEmployee.writeToParcel(parcel,flags)
        }
        if (assignByUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assignByUser.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitAssignedBy> {
        override fun createFromParcel(parcel: Parcel): VisitAssignedBy {
            return VisitAssignedBy(parcel)
        }

        override fun newArray(size: Int): Array<VisitAssignedBy?> {
            return arrayOfNulls(size)
        }
    }
}
