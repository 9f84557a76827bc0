/*
 * Gson model of one check pair that can also be passed between Android components as a Parcelable.
 * Creator rebuilds it by position, reading the 31 constructor values in the exact order
 * writeToParcel writes them, so the two sequences and the constructor's parameter order must
 * change together. Properties declared in the class body stay outside that exchange: the row-state
 * fields, distanceTravelled and totalPresentTime come back at their defaults after a parcel round
 * trip, and checkInTime and checkOutTime are recomputed from the strings on every read.
 */
package com.velnetia.kca.model.attendance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One check-in/check-out pair of a day ("checkInOut" of AttendanceResponse). Times are
 * "yyyy-MM-dd HH:mm:ss"; an empty checkOut means the pair is still open. Coordinates come as text.
 */
@Keep
data class CheckInOutResponse(
    @SerializedName("checkIn") var checkIn: String? = "",
    @SerializedName("checkOut") var checkOut: String? = "",
    @SerializedName("checkInLocationId") var checkInLocationId: String? = "",
    @SerializedName("checkOutLocationId") var checkOutLocationId: String? = "",
    @SerializedName("checkInLocation") var checkInLocation: String? = "",
    @SerializedName("checkOutLocation") var checkOutLocation: String? = "",
    @SerializedName("checkInLocationAddress") var checkInLocationAddress: String? = "",
    @SerializedName("checkOutLocationAddress") var checkOutLocationAddress: String? = "",
    @SerializedName("checkInLocationLatitude") var checkInLocationLatitude: String? = "",
    @SerializedName("checkInLocationLongitude") var checkInLocationLongitude: String? = "",
    @SerializedName("checkOutLocationLatitude") var checkOutLocationLatitude: String? = "",
    @SerializedName("checkOutLocationLongitude") var checkOutLocationLongitude: String? = "",
    @SerializedName("checkInLocationType") var checkInLocationType: String? = "",
    @SerializedName("checkOutLocationType") var checkOutLocationType: String? = "",
    @SerializedName("inSource") var inSource: Int = -1,
    @SerializedName("outSource") var outSource: Int = -1,
    @SerializedName("checkInVisitId") var checkInVisitId: Long? = 0L,
    @SerializedName("checkOutVisitId") var checkOutVisitId: Long? = 0L,
    @SerializedName("checkInFeedbackForm") var checkInFeedbackForm: String? = "",
    @SerializedName("checkOutFeedbackForm") var checkOutFeedbackForm: String? = "",
    @SerializedName("fixedStartTime") var fixedStartTime: String? = "",
    @SerializedName("fixedEndTime") var fixedEndTime: String? = "",
    @SerializedName("flexibleStartTime") var flexibleStartTime: String? = "",
    @SerializedName("flexibleEndTime") var flexibleEndTime: String? = "",
    @SerializedName("afterShiftStarts") var afterShiftStarts: String? = "",
    @SerializedName("beforeShiftEnds") var beforeShiftEnds: String? = "",
    @SerializedName("checkInTimeDiff") var checkInTimeDiff: String? = "",
    @SerializedName("checkOutTimeDiff") var checkOutTimeDiff: String? = null,
    @SerializedName("shiftType") var shiftType: Boolean = false,
    @SerializedName("flexibleCoreHours") var flexibleCoreHours: Boolean = false,
    @SerializedName("tolerance") var tolerance: Boolean = false,
) : Parcelable {

    // Row state of the day's list (AttendanceDetailsAdapter), not sent by the server.
    @Transient var headerTitle: String? = null
    // These five are transient Java fields, which Gson skips, and writeToParcel skips them as
    // well, so every parsed or unparcelled copy starts with null titles and false flags until the
    // list sets them again.
    @Transient var footerTitle: String? = null
    @Transient var isHeaderVisible: Boolean = false
    @Transient var isFooterVisible: Boolean = false
    @Transient var isBootomLineVisible: Boolean = false

    // The team day view (MyTeamDayViewDetailVM, DayDetailsAdapter): the pair's times in epoch ms (null when blank or
    // unreadable), the distance it works out for the pair, and the day's total when the server sends it.
    val checkInTime: Long? get() = millisOf(checkIn)
    // Computed getters with no backing field, so Gson neither fills nor emits them. A value
    // without the date part, such as "09:15:00", fails the parse and gives null.
    val checkOutTime: Long? get() = millisOf(checkOut)
    // Transient like the row state, so it is 0.0 after parsing or unparcelling.
    @Transient var distanceTravelled: Double = 0.0
    // Read by Gson, but writeToParcel does not write it, so an unparcelled copy has null here.
    @SerializedName("totalPresentTime") var totalPresentTime: String? = null

    // A new formatter is built on each call and parses in the device's default time zone, so the
    // same text maps to different epoch values on devices set to different zones; runCatching
    // turns a ParseException into null.
    private fun millisOf(time: String?): Long? = if (time.isNullOrBlank()) null else
        runCatching { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(time)?.time }.getOrNull()

    companion object {
        // @JvmField makes CREATOR a real static field, which is where Android's Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInOutResponse> = Creator()
    }

    // writeString(null) reads back as null, so a null string survives the round trip and the ""
    // defaults are not reapplied; the three booleans come back from 1/0 ints through != 0.
    class Creator : Parcelable.Creator<CheckInOutResponse> {
        // The visit ids are preceded by a marker int: 0 for null, otherwise the value follows
        override fun createFromParcel(source: Parcel): CheckInOutResponse =
            CheckInOutResponse(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(),
                source.readInt(), source.readInt(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readInt() != 0, source.readInt() != 0, source.readInt() != 0,
            )

        override fun newArray(size: Int): Array<CheckInOutResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Write order mirrors createFromParcel field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (text in listOf(
            checkIn, checkOut, checkInLocationId, checkOutLocationId, checkInLocation, checkOutLocation,
            checkInLocationAddress, checkOutLocationAddress, checkInLocationLatitude, checkInLocationLongitude,
            checkOutLocationLatitude, checkOutLocationLongitude, checkInLocationType, checkOutLocationType
        )) dest.writeString(text)
        // The -1 default is written as is, so an unset source is still -1 after unparcelling.
        dest.writeInt(inSource)
        dest.writeInt(outSource)
        // Example: checkInVisitId 42 and checkOutVisitId null are written as 1, 42L, 0; the reader
        // sees the 1 and reads 42, then sees the 0 and reads no long.
        for (visitId in listOf(checkInVisitId, checkOutVisitId)) {
            if (visitId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(visitId)
            }
        }
        dest.writeString(checkInFeedbackForm)
        dest.writeString(checkOutFeedbackForm)
        for (text in listOf(
            fixedStartTime, fixedEndTime, flexibleStartTime, flexibleEndTime,
            afterShiftStarts, beforeShiftEnds, checkInTimeDiff, checkOutTimeDiff
        )) dest.writeString(text)
        for (flag in listOf(shiftType, flexibleCoreHours, tolerance)) dest.writeInt(if (flag) 1 else 0)
    }
}
