/*
 * Gson model of a shift that is also Parcelable. writeToParcel uses writeValue for the nullable
 * numbers and booleans, writeString for the strings and writeParcelable for the nested
 * MyInboxShift, and CREATOR reads the same thirteen entries back in the same order with the
 * matching read calls.
 */
package com.velnetia.kca.model.shift

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.myInbox.MyInboxShift

/**
 * One shift of the shift list (GET shift) or of a day. Times are "HH:mm:ss"; flexibleNoOfHours is
 * in seconds. changeShiftRequest is the pending shift change of that day, if any.
 */
@Keep
data class ShiftDetail(
    @SerializedName("shiftId") var shiftId: Int? = 0,
    @SerializedName("shiftName") var shiftName: String? = "",
    @SerializedName("shiftType") var shiftType: String = "",
    @SerializedName("fixedStartTime") var fixedStartTime: String? = null,
    @SerializedName("fixedEndTime") var fixedEndTime: String? = null,
    @SerializedName("flexibleNoOfHours") var flexibleNoOfHours: Long? = null,
    @SerializedName("flexibleCoreHours") var flexibleCoreHours: Boolean? = false,
    @SerializedName("flexibleStartTime") var flexibleStartTime: String? = null,
    @SerializedName("flexibleEndTime") var flexibleEndTime: String? = null,
    @SerializedName("tolerance") var tolerance: Boolean? = false,
    @SerializedName("afterShiftStartDiff") var afterShiftStartDiff: String? = null,
    @SerializedName("beforeShiftEndDiff") var beforeShiftEndDiff: String? = null,
    @SerializedName("changeShiftRequest") var changeShiftRequest: MyInboxShift? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag, so a null shiftId comes back as null rather than 0.
        parcel.writeValue(shiftId)
        parcel.writeString(shiftName)
        parcel.writeString(shiftType)
        parcel.writeString(fixedStartTime)
        parcel.writeString(fixedEndTime)
        // Seconds, so an 8.5-hour flexible shift is 30600.
        parcel.writeValue(flexibleNoOfHours)
        parcel.writeValue(flexibleCoreHours)
        parcel.writeString(flexibleStartTime)
        parcel.writeString(flexibleEndTime)
        parcel.writeValue(tolerance)
        parcel.writeString(afterShiftStartDiff)
        parcel.writeString(beforeShiftEndDiff)
        // writeParcelable writes the class name before the object and a null marker when there is
        // none, so a null changeShiftRequest survives; readParcelable needs MyInboxShift's class
        // loader to rebuild it.
        parcel.writeParcelable(changeShiftRequest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShiftDetail> = object : Parcelable.Creator<ShiftDetail> {
            override fun createFromParcel(parcel: Parcel): ShiftDetail {
                // Class loader handed to readValue for the boxed Int, Long and Boolean entries.
                val loader = ShiftDetail::class.java.classLoader
                // These casts are checked, so entries read in a different order fail with
                // ClassCastException; shiftType is non-null, so a null string read back for it
                // becomes "".
                return ShiftDetail(
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(MyInboxShift::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ShiftDetail?> = arrayOfNulls(size)
        }
    }
}
