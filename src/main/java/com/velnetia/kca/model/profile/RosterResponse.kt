/*
 * Describes one roster entry as read from JSON through Gson's serialized names: a date, a shift
 * id, a week-off flag and an optional list of shift definitions. Each Shift holds fixed and
 * flexible start and end times as hour-and-minute pairs, plus hour counts for flexible, full-day
 * and half-day work.
 */
package com.velnetia.kca.model.profile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor and
 * any field missing from the JSON keeps its default.
 */
@Keep
data class RosterResponse(
    @SerializedName("date")
    val date: String? ="",

    @SerializedName("shiftId")
    val shiftId: Int=0,

    @SerializedName("weekOff")
    val weekOff: Boolean=false,

    @Expose
    @SerializedName("shiftList")
    var shiftList: List<Shift>? = null
) {

    @Keep
    data class Shift(
        @SerializedName("shiftId")
        val shiftId: Int=0,

        @SerializedName("shiftDisplayId")
        val shiftDisplayId: String?="",

        @SerializedName("shiftName")
        val shiftName: String?="",

        @SerializedName("shiftType")
        val shiftType: String?="",

        @SerializedName("fixedStartTime")
        val fixedStartTime: ShiftTime?=null,

        @SerializedName("fixedEndTime")
        val fixedEndTime: ShiftTime?=null,

        @SerializedName("flexibleStartTime")
        val flexibleStartTime: ShiftTime?=null,

        @SerializedName("flexibleEndTime")
        val flexibleEndTime: ShiftTime?=null,

        @SerializedName("flexibleNoOfHours")
        val flexibleNoOfHours: Long? = 0,

        @SerializedName("flexibleCoreHours")
        val flexibleCoreHours: Boolean = false,

        @SerializedName("fullDayHours")
        val fullDayHours: Long = 0,

        @SerializedName("halfDayHours")
        val halfDayHours: Long = 0,

        ){

        @Keep
        data class ShiftTime(
            @SerializedName("hour")
            val hour: Int=0,

            @SerializedName("minute")
            val minute: Int=0
        ) {
            /**
             * Two times match only when both hour and minute match, so two separate 9:30 instances
             * are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShiftTime) return false

                if (hour != other.hour) return false
                if (minute != other.minute) return false

                return true
            }

            /**
             * Uses the usual 31 multiplier, so hour 9 and minute 30 give 31 * 9 + 30 = 309, and
             * equal times always hash alike.
             */
            override fun hashCode(): Int {
                var result = hour
                result = 31 * result + minute
                return result
            }
        }

    }
}
