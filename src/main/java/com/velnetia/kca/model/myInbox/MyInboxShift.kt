/*
 * Holds one shift change request, filled from JSON through the Gson SerializedName keys and passed
 * between Android components through hand-written Parcelable code. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because the parcel carries no
 * field names. Each nullable non-string field starts with a flag int: 0 means null, and 1 means a
 * value follows. The image URLs and both shift details write and read themselves through their own
 * parcel code.
 */
package com.velnetia.kca.model.myInbox

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.profile.S3BucketImageUrl
import com.velnetia.kca.model.shift.ShiftDetail

@Keep
data class MyInboxShift(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("eId")
        var eId: Int? = null,
        @SerializedName("empId")
        var empId: String? = "",
        @SerializedName("empName")
        var empName: String? = "",
        @SerializedName("requestForDate")
        var requestForDate: String? = "",
        @SerializedName("shiftChangeRequestStatus")
        var shiftChangeRequestStatus: String? = "",
        @SerializedName("weekOff")
        var weekOff: Boolean? = false,
        @SerializedName("remark")
        var remarks: String? = "",
        @SerializedName("s3BucketImageUrls")
        var s3BucketImageUrls: List<S3BucketImageUrl>? = null,
        @SerializedName("shift")
        var shift: ShiftDetail? = null,
        @SerializedName("currentEmpShift")
        var currentEmpShift: ShiftDetail? = null,
        @SerializedName("currentShiftId")
        var currentShiftId: Int?,
) : Parcelable {

    override fun describeContents(): Int {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        // For example, id = 42 writes 1 then 42, while null writes only 0, so the reader must
        // check the flag before reading a value.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val eId = this.eId
        if (eId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(eId)
        }
        // Strings are written without a flag because Parcel.writeString accepts null and
        // readString returns it.
        parcel.writeString(empId)
        parcel.writeString(empName)
        parcel.writeString(requestForDate)
        parcel.writeString(shiftChangeRequestStatus)
        val weekOff = this.weekOff
        if (weekOff == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The Boolean is stored as the int 1 or 0 after its flag, and is read back by
            // comparing it with 0.
            parcel.writeInt(if (weekOff) 1 else 0)
        }
        parcel.writeString(remarks)
        val s3BucketImageUrls = this.s3BucketImageUrls
        if (s3BucketImageUrls == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The count precedes the elements so the reader knows how many to read. An empty list
            // writes 1 then 0 and reads back as an empty list, not as null.
            parcel.writeInt(s3BucketImageUrls.size)
            for (imageUrl in s3BucketImageUrls) {
                imageUrl.writeToParcel(parcel, flags)
            }
        }
        val shift = this.shift
        if (shift == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            shift.writeToParcel(parcel, flags)
        }
        val currentEmpShift = this.currentEmpShift
        if (currentEmpShift == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            currentEmpShift.writeToParcel(parcel, flags)
        }
        val currentShiftId = this.currentShiftId
        if (currentShiftId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(currentShiftId)
        }
    }

    class Creator : Parcelable.Creator<MyInboxShift> {

        override fun createFromParcel(parcel: Parcel): MyInboxShift {
            // Arguments are passed by position in constructor order, which matches the write
            // order. Reordering either the constructor or writeToParcel alone would shift every
            // later read.
            return MyInboxShift(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readInt().let {
                        if (it == 0) null else {
                            val size = parcel.readInt()
                            // The list is presized to the count just read, and then exactly that
                            // many elements are read.
                            ArrayList<S3BucketImageUrl>(size).apply {
                                repeat(size) { add(S3BucketImageUrl.CREATOR.createFromParcel(parcel)) }
                            }
                        }
                    },
                    parcel.readInt().let { if (it == 0) null else ShiftDetail.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else ShiftDetail.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<MyInboxShift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyInboxShift> = Creator()
    }

}
