/*
 * Holds check-in/check-out and shift timing values read from JSON by Gson under the keys in each
 * SerializedName, and lets them be passed between Android components as a Parcelable. The
 * companion Parceler writes the fields in a fixed order, and create reads them back in that same
 * order, so both sequences must stay aligned field by field. Booleans travel as ints: 1 for true
 * and 0 for false. Most string fields default to empty, while checkInOutTimeDiff and
 * checkOutTimeDiff default to null.
 */
package com.velnetia.kca.model.exceptions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson fills by reflection.
 */
@Keep
@Parcelize
data class CheckInOutResponse constructor(

    @SerializedName("checkIn")
    var checkIn: String? = "",

    @SerializedName("checkOut")
    var checkOut: String? = "",

    @SerializedName("afterShiftStarts")
    var afterShiftStarts: String? = "",

    @SerializedName("beforeShiftEnds")
    var beforeShiftEnds: String? = "",

    @SerializedName("fixedStartTime")
    var fixedStartTime: String? = "",

    @SerializedName("fixedEndTime")
    var fixedEndTime: String? = "",

    @SerializedName("fixedNoOfHours")
    var fixedNoOfHours: String? = "",

    @SerializedName("flexibleCoreHours")
    var flexibleCoreHours: Boolean = false,

    @SerializedName("flexibleNoOfHours")
    var flexibleNoOfHours: String? = "",

    @SerializedName("fullDayHours")
    var fullDayHours: String? = "",

    @SerializedName("halfDayHours")
    var halfDayHours: String? = "",

    @SerializedName("shiftType")
    var shiftType: Boolean = false,

    @SerializedName("tolerance")
    var tolerance: Boolean = false,

    @SerializedName("totalPresentTime")
    var totalPresentTime: String? = "",

    @SerializedName("checkInOutTimeDiff")
    var checkInOutTimeDiff: ArrayList<String>? = null,

    @SerializedName("checkInTimeDiff")
    var checkInTimeDiff: String? = "",

    @SerializedName("checkOutTimeDiff")
    var checkOutTimeDiff: String? = null,

    @SerializedName("flexibleStartTime")
    var flexibleStartTime: String? = "",

    @SerializedName("flexibleEndTime")
    var flexibleEndTime: String? = "",

    @SerializedName("checkInOutTimeSum")
    var checkInOutTimeSum: String? = ""

) : Parcelable{
    // Because a companion Parceler is declared, Parcelize uses these create and write methods
    // rather than generating its own, so they alone define the parcel layout.
    companion object : Parceler<CheckInOutResponse> {
        override fun create(parcel: Parcel): CheckInOutResponse {
            val checkIn = parcel.readString()
            val checkOut = parcel.readString()
            val afterShiftStarts = parcel.readString()
            val beforeShiftEnds = parcel.readString()
            val fixedStartTime = parcel.readString()
            val fixedEndTime = parcel.readString()
            val fixedNoOfHours = parcel.readString()
            // Any nonzero int reads as true, which matches the 1 or 0 that write stores for this
            // flag, shiftType and tolerance.
            val flexibleCoreHours = parcel.readInt() != 0
            val flexibleNoOfHours = parcel.readString()
            val fullDayHours = parcel.readString()
            val halfDayHours = parcel.readString()
            val shiftType = parcel.readInt() != 0
            val tolerance = parcel.readInt() != 0
            val totalPresentTime = parcel.readString()
            // The list is read into a fresh empty list, so the rebuilt object always holds a
            // non-null checkInOutTimeDiff, even though the property's default is null.
            val checkInOutTimeDiff = arrayListOf<String>()
            parcel.readList(checkInOutTimeDiff, String::class.java.classLoader)
            val checkInTimeDiff = parcel.readString()
            val checkOutTimeDiff = parcel.readString()
            val flexibleStartTime = parcel.readString()
            val flexibleEndTime = parcel.readString()
            val checkInOutTimeSum = parcel.readString()

            // Arguments are positional and follow the constructor's declaration order, so adding
            // or reordering a property means updating this call, the reads above and write
            // together.
            return CheckInOutResponse(
                checkIn, checkOut, afterShiftStarts, beforeShiftEnds,
                fixedStartTime, fixedEndTime, fixedNoOfHours, flexibleCoreHours,
                flexibleNoOfHours, fullDayHours, halfDayHours, shiftType,
                tolerance, totalPresentTime, checkInOutTimeDiff, checkInTimeDiff,
                checkOutTimeDiff, flexibleStartTime, flexibleEndTime, checkInOutTimeSum
            )
        }

        override fun newArray(size: Int): Array<CheckInOutResponse> {
            TODO()
        }

        /**
         * Each write here pairs with the read at the same position in create. For example,
         * inserting a writeString before checkOut without a matching read would shift every later
         * value by one slot.
         */
        override fun CheckInOutResponse.write(parcel: Parcel, flags: Int) {
            parcel.writeString(checkIn)
            parcel.writeString(checkOut)
            parcel.writeString(afterShiftStarts)
            parcel.writeString(beforeShiftEnds)
            parcel.writeString(fixedStartTime)
            parcel.writeString(fixedEndTime)
            parcel.writeString(fixedNoOfHours)
            parcel.writeInt(if (flexibleCoreHours) 1 else 0)
            parcel.writeString(flexibleNoOfHours)
            parcel.writeString(fullDayHours)
            parcel.writeString(halfDayHours)
            parcel.writeInt(if (shiftType) 1 else 0)
            parcel.writeInt(if (tolerance) 1 else 0)
            parcel.writeString(totalPresentTime)
            parcel.writeList(checkInOutTimeDiff)
            parcel.writeString(checkInTimeDiff)
            parcel.writeString(checkOutTimeDiff)
            parcel.writeString(flexibleStartTime)
            parcel.writeString(flexibleEndTime)
            parcel.writeString(checkInOutTimeSum)
        }
    }

    // Returning 0 reports that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
