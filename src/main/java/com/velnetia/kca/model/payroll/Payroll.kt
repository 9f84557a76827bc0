/*
 * Carries one month's payroll record for an employee: Gson fills it from JSON using the
 * SerializedName keys, and it travels between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor form a matched pair that write and read the same fields in the same
 * fixed order. CREATOR is the hook the platform calls to rebuild an instance from a Parcel. The
 * salary break-up list is nested by delegating each element to EmployeeSalaryBreakUp's own parcel
 * code.
 */
package com.velnetia.kca.model.payroll

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson finds by
 * reflection.
 */
@Keep
data class Payroll(
    @com.google.gson.annotations.SerializedName("id")
    var id: Long? = 0,
    @com.google.gson.annotations.SerializedName("eid")
    var eid: Long? = 0,
    @com.google.gson.annotations.SerializedName("accountId")
    var accountId: Long? = 0,
    @com.google.gson.annotations.SerializedName("companyId")
    var companyId: Long? = 0,
    @com.google.gson.annotations.SerializedName("empId")
    var empId: String? = "",
    @com.google.gson.annotations.SerializedName("month")
    var month: Int? = 0,
    @com.google.gson.annotations.SerializedName("year")
    var year: Int? = 0,
    @com.google.gson.annotations.SerializedName("imonth")
    var imonth: String? = "",
    @com.google.gson.annotations.SerializedName("netPay")
    var netPay: String? = "",
    @com.google.gson.annotations.SerializedName("employeeSalaryComponentBreakUp")
    var employeeSalaryBreakUp: List<EmployeeSalaryBreakUp>? = null
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        val eid = this.eid
        if (eid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(eid)
        }
        val accountId = this.accountId
        if (accountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(accountId)
        }
        val companyId = this.companyId
        if (companyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(companyId)
        }
        // writeString already encodes null, so the string fields need no separate presence flag.
        parcel.writeString(empId)
        val month = this.month
        if (month == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(month)
        }
        val year = this.year
        if (year == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        parcel.writeString(imonth)
        parcel.writeString(netPay)
        val employeeSalaryBreakUp = this.employeeSalaryBreakUp
        if (employeeSalaryBreakUp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as flag, then count, then each item. For example, two items give
            // 1, 2, item0, item1.
            parcel.writeInt(employeeSalaryBreakUp.size)
            for (item in employeeSalaryBreakUp) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Arguments are evaluated left to right, so this order must match writeToParcel exactly.
     * Moving or adding a field on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // This count is the one written after the presence flag. An empty list reads back as
            // an empty ArrayList, not null.
            val size = parcel.readInt()
            val list = ArrayList<EmployeeSalaryBreakUp>(size)
            for (i in 0 until size) {
                // Pairs with item.writeToParcel above, so each item consumes exactly the bytes it
                // wrote.
                list.add(EmployeeSalaryBreakUp.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    companion object CREATOR : Parcelable.Creator<Payroll> {
        override fun createFromParcel(parcel: Parcel): Payroll {
            return Payroll(parcel)
        }

        // Returns an all-null array for the platform to fill with created instances.
        override fun newArray(size: Int): Array<Payroll?> {
            return arrayOfNulls(size)
        }
    }
}
