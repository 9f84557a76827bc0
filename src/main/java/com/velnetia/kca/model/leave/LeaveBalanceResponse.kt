/*
 * Gson model of a balance card whose nested LeaveType is also Parcelable, while the outer class is
 * not. LeaveType is parcelled as a flat run of 21 type-tagged values that CREATOR reads back one
 * by one in the same order, and it carries two fixed enums: the day units of a request and the
 * sick-leave reasons offered. With leaveCount 12, approvedLeaveCount 3 and requestedLeaveCount
 * 1.5, the available balance is 12 - 3 - 1.5 = 7.5.
 */
package com.velnetia.kca.model.leave

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * One balance card of leave-balance/{id}: the leave type with its rules and the counts. The
 * available balance is leaveCount - approvedLeaveCount - requestedLeaveCount.
 */
@Keep
data class LeaveBalanceResponse(
    @SerializedName("leaveType")
    var leaveType: LeaveType = LeaveType(),
    @SerializedName("leaveCount")
    var leaveCount: Float? = 0f,
    @SerializedName("approvedLeaveCount")
    var approvedLeaveCount: Float? = 0f,
    @SerializedName("requestedLeaveCount")
    var requestedLeaveCount: Float? = 0f,
) {
    /**
     * The leave name comes first and the id second, so LeaveType(name) and LeaveType(name, id)
     * rebuild a type from the cached columns.
     */
    @Keep
    data class LeaveType(
        @SerializedName("leaveName") var leaveName: String? = "",
        @SerializedName("id") var id: Int? = 0,
        @SerializedName("abbreviation") var abbreviation: String? = "",
        @SerializedName("tag") var tag: String? = "",
        @SerializedName("category") var category: String? = "",
        @SerializedName("unit") var unit: String? = "",
        @SerializedName("maxLeavePerRequest") var maxLeavePerRequest: Float? = 0f,
        @SerializedName("negativeBalanceReq") var negativeBalanceReq: Boolean? = false,
        @SerializedName("negativeBalanceType") var negativeBalanceType: String? = "",
        @SerializedName("negativeBalanceCount") var negativeBalanceCount: Float? = 0f,
        @SerializedName("requestInAdvance") var requestInAdvance: Boolean? = false,
        @SerializedName("requestInAdvanceDays") var requestInAdvanceDays: Int? = 0,
        @SerializedName("requestInAdvanceTime") var requestInAdvanceTime: String? = "",
        @SerializedName("requestLimitBack") var requestLimitBack: Boolean? = false,
        @SerializedName("requestLimitBackDay") var requestLimitBackDay: Float? = 0f,
        @SerializedName("requestLimitForward") var requestLimitForward: Boolean? = false,
        @SerializedName("requestLimitForwardDay") var requestLimitForwardDay: Float? = 0f,
        @SerializedName("encashment") var encashment: Boolean? = false,
        @SerializedName("encashAvailableBal") var encashAvailableBal: Float? = 0f,
        @SerializedName("encashMaxDay") var encashMaxDay: Float? = 0f,
        @SerializedName("encashMinDay") var encashMinDay: Float? = 0f,
    ) : Parcelable {

        /**
         * Each field is written with writeValue, so a null survives the round trip; the reads in
         * CREATOR follow this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeValue tags each entry with its type, so the boxed Float, Int and Boolean values
            // come back as the same types; a new field has to be added at the same position here,
            // in CREATOR's reads and in the constructor.
            listOf<Any?>(
                leaveName, id, abbreviation, tag, category, unit, maxLeavePerRequest,
                negativeBalanceReq, negativeBalanceType, negativeBalanceCount, requestInAdvance,
                requestInAdvanceDays, requestInAdvanceTime, requestLimitBack, requestLimitBackDay,
                requestLimitForward, requestLimitForwardDay, encashment, encashAvailableBal,
                encashMaxDay, encashMinDay
            ).forEach { parcel.writeValue(it) }
        }

        override fun describeContents(): Int = 0

        /** Day units of a request; id is sent as start/endLeaveUnit, value counts toward the total. */
        enum class LeaveTypesDay(val id: Int, val value: Float, val day: String, val typeValue: String) {
            /**
             * EMPTY carries id 0 and value 0, so it adds nothing to a total.
             */
            EMPTY(0, 0f, "", ""),
            FULLDAY(1, 1f, "Full Day", "FULLDAY"),
            /**
             * FIRSTHALF, SECONDHALF and HALFDAY all count 0.5 and differ only in id, label and the
             * typeValue text.
             */
            FIRSTHALF(2, 0.5f, "First Half", "FIRST_HALF_DAY"),
            SECONDHALF(3, 0.5f, "Second Half", "SECOND_HALF_DAY"),
            HALFDAY(4, 0.5f, "Half Day", "HALFDAY")
        }

        /**
         * The reasons offered for sick leave (an array of them fills SickLeaveReasonAdapter, as
         * LeaveTypesDay fills LeaveDaysAdapter); the picked one's type is sent as the request's remark.
         */
        @Keep
        enum class SickLeaveReason(val type: String) {
            /**
             * values() lists these in declaration order, so reordering the constants reorders any
             * array built from it; only the type text travels with the request.
             */
            FEVER("Fever"),
            COLD("Cold and cough"),
            HEADACHE("Headache"),
            STOMACH("Stomach upset"),
            INJURY("Injury"),
            MEDICAL_APPOINTMENT("Medical appointment"),
            OTHER("Other")
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LeaveType> {
                override fun createFromParcel(parcel: Parcel): LeaveType {
                    val loader = LeaveType::class.java.classLoader
                    // The cast inside next is unchecked because T is erased, so a value read out
                    // of order is caught only when it reaches a constructor parameter of another
                    // type, as a ClassCastException at the call below.
                    fun <T> next(): T? = @Suppress("UNCHECKED_CAST") (parcel.readValue(loader) as T?)
                    // Twenty-one next() calls, one per constructor parameter; each call's T is
                    // inferred from the parameter it fills.
                    return LeaveType(
                        next(), next(), next(), next(), next(), next(), next(),
                        next(), next(), next(), next(),
                        next(), next(), next(), next(),
                        next(), next(), next(), next(),
                        next(), next()
                    )
                }

                override fun newArray(size: Int): Array<LeaveType?> = arrayOfNulls(size)
            }
        }
    }
}
