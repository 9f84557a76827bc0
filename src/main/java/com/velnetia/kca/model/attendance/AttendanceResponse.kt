/*
 * Models one attendance record that Gson fills from JSON through the @SerializedName keys, and
 * that can be passed between Android components as a Parcelable. writeToParcel writes every field
 * in one fixed order, and the Parcel constructor reads them back in exactly that order. CREATOR
 * ties the two together. Nested objects and lists are written by their own writeToParcel and
 * rebuilt through their own CREATOR or create function, so the byte layout depends on those
 * classes too. Any field added, removed or reordered must be changed in both the writer and the
 * reader at the same position.
 */
package com.velnetia.kca.model.attendance

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.holidaycalendar.HolidayCalendarResponse
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.profile.S3BucketImageUrl

@Keep
data class AttendanceResponse(

    @SerializedName("id")
    val id: Int,

    @SerializedName("account_display_id")
    val accountDisplayId: String? = "",

    @SerializedName("attendanceStatus")
    val attendanceStatus: String? = "",

    @SerializedName("checkInOut")
    var checkInOutResponse: List<CheckInOutResponse>? = null,

    @SerializedName("companyId")
    val companyId: Int,

    @SerializedName("companyName")
    val companyName: String? = "",

    @SerializedName("company_display_id")
    val companyDisplayId: String? = "",

    @SerializedName("date")
    val date: String? = "",

    @SerializedName("nightShift", alternate = ["followingNightShift"])
    val isFollowingNightShift: Boolean? = false,

    @SerializedName("departmentName")
    val departmentName: String? = "",

    @SerializedName("designationName")
    val designationName: String? = "",

    @SerializedName("deviceId")
    val deviceId: String? = "",

    @SerializedName("deviceName")
    val deviceName: String? = "",

    @SerializedName("duration")
    val duration: String? = "",

    @SerializedName("email")
    val email: String? = "",

    @SerializedName("employee_id")
    val employeeId: String? = "",

    @SerializedName("employee_name")
    val employeeName: String? = "",

    @SerializedName("inLocation")
    val inLocation: String? = "",

    @SerializedName("in_time")
    val inTime: String? = "",

    @SerializedName("joiningDate")
    val joiningDate: String? = "",

    @SerializedName("location")
    val location: String? = "",

    @SerializedName("locationId")
    val locationId: String? = "",

    @SerializedName("outLocation")
    val outLocation: String? = "",

    @SerializedName("out_time")
    val outTime: String? = "",

    @SerializedName("phoneNumber")
    val phoneNumber: String? = "",

    @SerializedName("s3BucketImageUrls")
    val s3BucketImageUrls: S3BucketImageUrl? = null,

    @SerializedName("shiftPlanName")
    val shiftPlanName: String? = "",

    @SerializedName("sortKey")
    val sortKey: String? = "",

    @SerializedName("source")
    val source: String? = "",

    @SerializedName("supervisor_name")
    val supervisorName: String? = "",

    @SerializedName("isSelected")
    var isSelected: Boolean,

    @SerializedName("exceptionsResponse")
    var exceptionsResponse: ExceptionsResponse? = null,


    @SerializedName("type")
    var type: String? = "",

    @SerializedName("status")
    val status: String? = "",

    @SerializedName("empTrx")
    val empTrxs: List<AttendanceTransactionResponse>? = null,

    @SerializedName("lId")
    val lId: Int? = 0,

    @SerializedName("levCnt")
    val levCnt: Double? = 0.0,

    @SerializedName("leaveRequestId")
    val leaveRequestId: Int? = 0,

    @SerializedName("prvAttStatus")
    var prvAttStatus: String? = "",

    @SerializedName("holidayCal")
    val holiday: HolidayCalendarResponse.HolidayCalendar? = null,

    @SerializedName("leaveRequests")
    val leaveRequests: List<LeaveRequest>? = null,

) : Parcelable {
    // Nullable values are preceded by an int flag: 0 for null, 1 for present
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { CheckInOutResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else S3BucketImageUrl.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ExceptionsResponse.create(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { AttendanceTransactionResponse.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else HolidayCalendarResponse.HolidayCalendar.CREATOR.createFromParcel(parcel), // holiday
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { LeaveRequest.CREATOR.createFromParcel(parcel) },
    ) {
    }

    // Every nullable non-String value is written with a presence int first (0 for null, 1 for
    // present), and its payload follows only when present. Strings go straight to writeString,
    // which records null by itself, so they need no flag. Non-null Ints and isSelected have no
    // flag either. The reader must consume these ints in the same sequence, or every later field
    // shifts.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(accountDisplayId)
        parcel.writeString(attendanceStatus)
        // checkInOutResponse is a var, so it is copied into a local to allow the smart cast. This
        // also writes a size and items that agree with each other.
        val checkInOutResponse = checkInOutResponse
        if (checkInOutResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count must come before the items, because the reader sizes its
            // MutableList from it. For example, a list of two records is written as 1, 2, then two
            // records, while a null list is written as a single 0.
            parcel.writeInt(checkInOutResponse.size)
            for (item in checkInOutResponse) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(companyId)
        parcel.writeString(companyName)
        parcel.writeString(companyDisplayId)
        parcel.writeString(date)
        // A nullable Boolean takes two ints. null becomes 0; true becomes 1, 1; false becomes 1,
        // 0.
        if (isFollowingNightShift == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFollowingNightShift) 1 else 0)
        }
        parcel.writeString(departmentName)
        parcel.writeString(designationName)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(duration)
        parcel.writeString(email)
        parcel.writeString(employeeId)
        parcel.writeString(employeeName)
        parcel.writeString(inLocation)
        parcel.writeString(inTime)
        parcel.writeString(joiningDate)
        parcel.writeString(location)
        parcel.writeString(locationId)
        parcel.writeString(outLocation)
        parcel.writeString(outTime)
        parcel.writeString(phoneNumber)
        // The image URLs object writes its own fields here. The reader uses
        // S3BucketImageUrl.CREATOR, so both must agree on the layout.
        if (s3BucketImageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            s3BucketImageUrls.writeToParcel(parcel, flags)
        }
        parcel.writeString(shiftPlanName)
        parcel.writeString(sortKey)
        parcel.writeString(source)
        parcel.writeString(supervisorName)
        // isSelected is non-null, so it is written as a bare 1 or 0 with no presence flag.
        parcel.writeInt(if (isSelected) 1 else 0)
        // This is copied to a local for the same smart-cast reason as checkInOutResponse. The
        // reader rebuilds it with ExceptionsResponse.create, which must read exactly what this
        // writeToParcel call writes.
        val exceptionsResponse = exceptionsResponse
        if (exceptionsResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exceptionsResponse.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(status)
        // empTrxs is a val, so it smart-casts without a local copy. It uses the same flag, count
        // and items layout as the check-in list.
        if (empTrxs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(empTrxs.size)
            for (item in empTrxs) {
                item.writeToParcel(parcel, flags)
            }
        }
        // For example, lId = 5 writes 1 then 5, while null writes only 0. The reader then passes
        // null, not the default of 0, to the constructor.
        if (lId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lId)
        }
        // levCnt is written with writeDouble after its flag, so the reader must use readDouble at
        // this position.
        if (levCnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(levCnt)
        }
        if (leaveRequestId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leaveRequestId)
        }
        // prvAttStatus is a String and needs no flag, even though it sits between flagged fields.
        parcel.writeString(prvAttStatus)
        // The holiday entry is rebuilt on the reading side through
        // HolidayCalendarResponse.HolidayCalendar.CREATOR.
        if (holiday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            holiday.writeToParcel(parcel, flags)
        }
        // This is the last value in the parcel. The reader rebuilds the list as a MutableList of
        // LeaveRequest, using the same flag and count layout.
        if (leaveRequests == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leaveRequests.size)
            for (item in leaveRequests) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    // Returns 0, so the parcel reports no special contents, such as file descriptors, among the
    // written values.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this companion, named CREATOR, to rebuild instances. createFromParcel
    // delegates to the Parcel constructor, which reads the fields in writeToParcel order.
    companion object CREATOR : Parcelable.Creator<AttendanceResponse> {
        override fun createFromParcel(parcel: Parcel): AttendanceResponse {
            return AttendanceResponse(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the framework then fills
         * when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<AttendanceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
