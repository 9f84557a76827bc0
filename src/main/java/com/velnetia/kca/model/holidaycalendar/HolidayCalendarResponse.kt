/*
 * Models a holiday calendar and its holiday entries, mapped from JSON through the serialized names
 * and carried as a Parcelable. Both classes are parceled by hand, with Creator classes exposed
 * through @JvmField CREATOR fields. The response writes each entry inline with that entry's
 * writeToParcel and reads it back with HolidayCalendar.CREATOR. Each createFromParcel must read
 * fields in exactly the order its writeToParcel writes them, or every later value shifts.
 */
package com.velnetia.kca.model.holidaycalendar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HolidayCalendarResponse(
    @SerializedName("calendarDisplayId")
    var calendarDisplayId: String,

    @SerializedName("calenderName")
    var calenderName: String,

    @SerializedName("createdBy")
    var createdBy: String,

    @SerializedName("status")
    var status: Boolean,

    @SerializedName("holidayCalMappingData")
    var holidayCalendar: List<HolidayCalendar>?,

    @SerializedName("effectiveFrom")
    var effectiveFrom: String,
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(calendarDisplayId)
        out.writeString(calenderName)
        out.writeString(createdBy)
        // status is stored as 1 or 0 and read back as true for any non-zero int, the same encoding
        // used for restricted.
        out.writeInt(if (status) 1 else 0)
        val holidayCalendar = this.holidayCalendar
        if (holidayCalendar == null) {
            // A single 0 marks a null list and no count follows. An empty list writes 1 then 0 and
            // comes back as an empty list, not null.
            out.writeInt(0)
        } else {
            // presence flag, then element count, then the elements
            out.writeInt(1)
            out.writeInt(holidayCalendar.size)
            for (value in holidayCalendar.iterator()) {
                // Entries carry no per-entry null marker or class name, so the reader must assume
                // each one is a HolidayCalendar.
                value.writeToParcel(out, flags)
            }
        }
        out.writeString(effectiveFrom)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class HolidayCalendar(
        @SerializedName("id")
        var id: Int,

        @SerializedName("holidayName")
        var holidayName: String? = "",

        @SerializedName("holidayDate")
        var holidayDate: String? = "",

        @SerializedName("type")
        var type: String? = "",

        @SerializedName("restricted")
        var restricted: Boolean,

        @SerializedName("createdOn")
        var createdOn: String? = "",

        @SerializedName("updatedOn")
        var updatedOn: String? = "",
    ):Parcelable{

        /**
         * isMonth is declared outside the constructor, so it is not parceled and is left out of
         * equals, hashCode and copy. After unparceling it is always false.
         */
        var isMonth = false

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(holidayName)
            out.writeString(holidayDate)
            out.writeString(type)
            out.writeInt(if (restricted) 1 else 0)
            out.writeString(createdOn)
            out.writeString(updatedOn)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<HolidayCalendar> {
            override fun createFromParcel(parcel: Parcel): HolidayCalendar {
                return HolidayCalendar(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<HolidayCalendar?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HolidayCalendar> = Creator()
        }
    }

    class Creator : Parcelable.Creator<HolidayCalendarResponse> {
        override fun createFromParcel(parcel: Parcel): HolidayCalendarResponse {
            // These strings are declared non-null, so !! throws NullPointerException on a null
            // read instead of building an object with a null field.
            val calendarDisplayId = parcel.readString()!!
            val calenderName = parcel.readString()!!
            val createdBy = parcel.readString()!!
            val status = parcel.readInt() != 0
            val holidayCalendar: ArrayList<HolidayCalendar>?
            if (parcel.readInt() == 0) {
                holidayCalendar = null
            } else {
                val size = parcel.readInt()
                // For example, a flag of 1 and a count of 2 give a list sized 2 that is filled by
                // two reads in a row, and effectiveFrom is read only after both.
                holidayCalendar = ArrayList(size)
                for (i in 0 until size) {
                    holidayCalendar.add(HolidayCalendar.CREATOR.createFromParcel(parcel))
                }
            }
            val effectiveFrom = parcel.readString()!!
            return HolidayCalendarResponse(calendarDisplayId, calenderName, createdBy, status, holidayCalendar, effectiveFrom)
        }

        override fun newArray(size: Int): Array<HolidayCalendarResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolidayCalendarResponse> = Creator()
    }
}
