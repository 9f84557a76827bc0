/*
 * Represents one salary break-up entry with all-nullable ids and amounts, parsed by Gson and
 * passed between components as a Parcelable. Because Parcel has no direct encoding for a null long
 * or double, writeToParcel prefixes each field with an int presence flag. Creator reads each flag
 * and then reads the value only when the flag is nonzero, so both sides must keep the same field
 * order.
 */
package com.velnetia.kca.model.payroll

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmployeeSalaryBreakUp(
    @SerializedName("id") var id: Long? = 0,
    @SerializedName("accountId") var accountId: Long? = 0,
    @SerializedName("companyId") var companyId: Long? = 0,
    @SerializedName("amount") var amount: Double? = 0.0,
    @SerializedName("standardAmount") var standardAmount: Double? = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each value is preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Given id = 42, this writes 1 then 42L; given id = null, it writes only 0. The ?:
        // fallback exists because a mutable property cannot be smart-cast after the null check.
        if (id != null) {out.writeInt(1); out.writeLong(id ?: 0)} else out.writeInt(0)
        if (accountId != null) {out.writeInt(1); out.writeLong(accountId ?: 0)} else out.writeInt(0)
        if (companyId != null) {out.writeInt(1); out.writeLong(companyId ?: 0)} else out.writeInt(0)
        if (amount != null) {out.writeInt(1); out.writeDouble(amount ?: 0.0)} else out.writeInt(0)
        if (standardAmount != null) {out.writeInt(1); out.writeDouble(standardAmount ?: 0.0)} else out.writeInt(0)
    }

    class Creator : Parcelable.Creator<EmployeeSalaryBreakUp> {
        override fun createFromParcel(parcel: Parcel): EmployeeSalaryBreakUp {
            // Each flag is read just before its value, and a zero flag yields null without
            // consuming a value, keeping later reads aligned.
            return EmployeeSalaryBreakUp(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<EmployeeSalaryBreakUp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeSalaryBreakUp> = Creator()
    }

}
