/*
 * Holds one employee's monthly attendance as parsed by Gson from JSON, and makes it Parcelable by
 * hand so it can be passed through an Android Parcel. The outer response carries the employee
 * fields and a map from string keys to MonthlyAttendance entries. Each entry may hold an
 * Attendance record, a holiday, a week-off flag and shift ids, and each Attendance may hold leave
 * requests. Each writeToParcel passes the parcel down to its children's writeToParcel, and each
 * Parcel constructor calls the children's CREATOR, so the read order in every constructor must
 * match its writer exactly. Nullable non-string values are written after a 1/0 presence int.
 */
package com.velnetia.kca.model.attendance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.model.leave.LeaveRequest
import java.util.ArrayList
import java.util.HashMap

@Keep
data class MonthlyAttendanceResponse(
    @SerializedName("eId")
    val empId: Int,

    @SerializedName("empId")
    val empCode: String? = "",

    @SerializedName("empName")
    val empName: String? = "",

    @SerializedName("desgName")
    val desgName: String? = "",

    @SerializedName("data")
    val dataList: HashMap<String, MonthlyAttendance>?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: the id, three strings, then the map block.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            // A 0 marker means the map was null. Otherwise a size follows, then that many
            // key/value pairs; a two-entry map reads as 1, 2, key, entry, key, entry.
            if (readInt() == 0) null
            else {
                val size = readInt()
                val map = HashMap<String, MonthlyAttendance>(size)
                repeat(size) {
                    // The !! relies on the writer storing one non-null key per entry. Each value
                    // is rebuilt by MonthlyAttendance's constructor from the current parcel
                    // position.
                    map[readString()!!] = MonthlyAttendance.CREATOR.createFromParcel(parcel)
                }
                map
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(empId)
        parcel.writeString(empCode)
        parcel.writeString(empName)
        parcel.writeString(desgName)
        // The presence marker and size written here are what the constructor reads back before the
        // entries.
        if (dataList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(dataList.size)
            dataList.forEach { entry ->
                parcel.writeString(entry.key)
                entry.value.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<MonthlyAttendanceResponse> {
        override fun createFromParcel(parcel: Parcel): MonthlyAttendanceResponse {
            return MonthlyAttendanceResponse(parcel)
        }

        override fun newArray(size: Int): Array<MonthlyAttendanceResponse?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class MonthlyAttendance(
        @SerializedName("attendance")
        val attendance: Attendance? = null,

        @SerializedName("holiday")
        val holiday: HolidayCalendarResponse.HolidayCalendar? = null,

        @SerializedName("weekOff")
        val weekOff: Boolean? = false,

        @SerializedName("shiftIds")
        val shiftIds: List<Int>? = null) : Parcelable {
        /**
         * Each of the four fields starts with a presence int. For weekOff a second int follows, 1
         * for true and 0 for false: true is written as 1, 1, and null as a single 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Attendance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HolidayCalendarResponse.HolidayCalendar.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.run {
                // The shiftIds block is marker, size, then the ids; the list [3, 5] is stored as
                // 1, 2, 3, 5.
                if (readInt() == 0) null
                else {
                    val size = readInt()
                    val list = ArrayList<Int>(size)
                    repeat(size) {
                        list.add(readInt())
                    }
                    list
                }
            }
        ) {
        }

        /**
         * The order attendance, holiday, weekOff, shiftIds must stay in step with the Parcel
         * constructor above, or every later field is misread.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (attendance == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                attendance.writeToParcel(parcel, flags)
            }
            if (holiday == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                holiday.writeToParcel(parcel, flags)
            }
            if (weekOff == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(if (weekOff) 1 else 0)
            }
            if (shiftIds == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(shiftIds.size)
                shiftIds.forEach(parcel::writeInt)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MonthlyAttendance> {
            override fun createFromParcel(parcel: Parcel): MonthlyAttendance {
                return MonthlyAttendance(parcel)
            }

            override fun newArray(size: Int): Array<MonthlyAttendance?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * type, attendanceStatus and prvAttStatus are var, so they can be changed after parsing;
         * the other fields are fixed. The JSON key "lId" fills leaveId.
         */
        @Keep
        data class Attendance(
            @SerializedName("type")
            var type: String? = "",

            @SerializedName("attendanceStatus")
            var attendanceStatus: String? = "",

            @SerializedName("in_time")
            val in_time: String? = "",

            @SerializedName("out_time")
            val out_time: String? = "",

            @SerializedName("lId")
            val leaveId: String? = "",

            @SerializedName("sortKey")
            val sortKey: String? = "",

            @SerializedName("leaveRequestId")
            val leaveRequestId: Int? = 0,

            @SerializedName("leaveAbbreviation")
            val leaveAbbreviation: String? = "",

            @SerializedName("prvAttStatus")
            var prvAttStatus: String? = "",

            @SerializedName("leaveRequests")
            val leaveRequests: List<LeaveRequest>? = null) : Parcelable {
            /**
             * writeString/readString encode null themselves, so only leaveRequestId and
             * leaveRequests need presence markers. The order is six strings, the optional id, two
             * strings, then the optional list.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) null
                    else {
                        val size = readInt()
                        val list = ArrayList<LeaveRequest>(size)
                        repeat(size) {
                            // Inside run, this is the same parcel, so each LeaveRequest is decoded
                            // in sequence by its own CREATOR.
                            list.add(LeaveRequest.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                }
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                parcel.writeString(attendanceStatus)
                parcel.writeString(in_time)
                parcel.writeString(out_time)
                parcel.writeString(leaveId)
                parcel.writeString(sortKey)
                // A null id writes only 0, while an id of 42 writes 1, then 42, matching the two
                // reads in the constructor.
                if (leaveRequestId == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(leaveRequestId)
                }
                parcel.writeString(leaveAbbreviation)
                parcel.writeString(prvAttStatus)
                // The marker, the count, and then each request's own encoding are appended in list
                // order, which is the order the constructor reads them back.
                if (leaveRequests == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(leaveRequests.size)
                    leaveRequests.forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Attendance> {
                override fun createFromParcel(parcel: Parcel): Attendance {
                    return Attendance(parcel)
                }

                override fun newArray(size: Int): Array<Attendance?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
