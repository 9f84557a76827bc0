/*
 * Holds one attendance transaction record that Gson fills from the JSON keys named on each field,
 * and lets it pass between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order: eId, empId, time, txnType, source, clId,
 * taskId, frmRsp. Nullable numbers are written with a presence int before the value, while the two
 * strings are written directly.
 */
package com.velnetia.kca.model.attendance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing the class and its fields, so Gson's
 * reflection-based parsing can still find them by name.
 */
@Keep
data class AttendanceTransactionResponse(
    @SerializedName("eId") val eId: Long? = 0L,
    @SerializedName("empId") val empId: String? = "",
    @SerializedName("time") val time: Long? = 0L,
    @SerializedName("txnType") val txnType: Int? = -1,
    @SerializedName("source") val source: Int? = -1,
    @SerializedName("clId") val clId: Long? = 0L,
    @SerializedName("taskId") val taskId: Long? = 0L,
    @SerializedName("frmRsp") val frmRsp: String? = "",
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android's Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AttendanceTransactionResponse> = Creator()
    }

    /**
     * Reads fields in the same order that writeToParcel writes them, so adding or reordering a
     * field means changing both methods.
     */
    class Creator : Parcelable.Creator<AttendanceTransactionResponse> {
        // Each nullable number is preceded by a marker int: 0 for null, otherwise the value follows
        override fun createFromParcel(source: Parcel): AttendanceTransactionResponse =
            AttendanceTransactionResponse(
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
            )

        override fun newArray(size: Int): Array<AttendanceTransactionResponse?> =
            arrayOfNulls(size)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, a null eId writes only 0, while an eId of 42 writes 1 and then 42, and the
        // reader reads the long only after a nonzero marker.
        if (eId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(eId)
        }
        dest.writeString(empId)
        if (time == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(time)
        }
        if (txnType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(txnType)
        }
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(source)
        }
        if (clId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(clId)
        }
        if (taskId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(taskId)
        }
        // frmRsp is written last, so createFromParcel also has to read it last.
        dest.writeString(frmRsp)
    }
}
