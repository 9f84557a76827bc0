/*
 * Holds one attendance exception record parsed from JSON, plus companion helpers that turn a
 * numeric status or a type string into a display label and that convert lists to and from
 * ExceptionEntity for storage. Gson fills the class through the SerializedName keys. The companion
 * also serves as the Parceler, so create() and write() must handle the same fields in the same
 * order. List conversion keeps only records with a non-null, non-empty exceptionName and carries
 * 17 fields across. The nested ExceptionTypes enum supplies the codes and names that both label
 * lookups compare against.
 */
package com.velnetia.kca.model.exceptions

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.profile.S3BucketImageUrl
import app.exception.model.ExceptionEntity
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExceptionsResponse(
    @SerializedName("attStatus") val attStatus: Int? = 0,
    @SerializedName("createdOn") val createdOn: String? = "",
    @SerializedName("date") val date: String? = null,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("employeeId") val employeeId: String? = null,
    @SerializedName("employeeName") val employeeName: String? = null,
    @SerializedName("inTime") val inTime: String? = null,
    @SerializedName("outTime") val outTime: String? = null,
    @SerializedName("sortKey") val sortKey: String,
    @SerializedName("status") var status: String? = "",
    @SerializedName(value = "exceptionType", alternate = ["type"])
    val type: String? = "",
    @SerializedName("updateOn") val updateOn: String? = null,
    @SerializedName("updatedBy") val updatedBy: String? = null,
    @SerializedName("inTitle") val inTitle: String? = null,
    @SerializedName("outTitle") val outTitle: String? = null,
    @SerializedName("exceptionName") val exceptionName: String? = null,
    @SerializedName("totalPresentTime") val totalPresentTime: String? = null,
    @SerializedName("empRemark") var empRemark: String? = "",
    @SerializedName("adminRemark") var adminRemark: String? = "",
    @SerializedName("eId") var eId: Long = 0,
    @SerializedName("id") var id: Long = 0,
    @SerializedName("empId") var empId: String? = "",
    @SerializedName("checkInOut") var checkInOut: List<CheckInOutResponse>? = null,
    @SerializedName("s3BucketImageUrls") var s3BucketImageUrls: List<S3BucketImageUrl>? = null,
    @SerializedName("document_url") val documentUrl: String? = "",
) : Parcelable {
    // Because the companion is the Parceler, @Parcelize uses create() and write() below instead of
    // generating its own code. A field added to the constructor is therefore lost across a Parcel
    // until both methods handle it.
    companion object : Parceler<ExceptionsResponse> {
        /**
         * Looks up an ExceptionTypes constant by code text. Every key equals its constant's name
         * except HNC, which is an extra key for HOURS_NOT_COMPLETED, so both spellings resolve to
         * the same constant. Keys are matched case-sensitively, and get() on a code that is not a
         * key returns null.
         */
        val exceptionMap = mapOf(
            "ABSENT" to ExceptionTypes.ABSENT, "PRESENT" to ExceptionTypes.PRESENT,
            "WEEKLY_OFF" to ExceptionTypes.WEEKLY_OFF, "HOLIDAY" to ExceptionTypes.HOLIDAY,
            "HALF_DAY" to ExceptionTypes.HALF_DAY, "HLF_L" to ExceptionTypes.HLF_L,
            "LEAVE" to ExceptionTypes.LEAVE, "A_P" to ExceptionTypes.A_P,
            "P_A" to ExceptionTypes.P_A, "A_L" to ExceptionTypes.A_L,
            "L_A" to ExceptionTypes.L_A, "P_L" to ExceptionTypes.P_L,
            "L_P" to ExceptionTypes.L_P, "L_L" to ExceptionTypes.L_L,
            "L_HLF" to ExceptionTypes.L_HLF,"WFO" to ExceptionTypes.WFO,
            "WFF" to ExceptionTypes.WFF,"WFH" to ExceptionTypes.WFH,
            "MIS" to ExceptionTypes.MIS, "EDP" to ExceptionTypes.EDP,
            "LAR" to ExceptionTypes.LAR, "IAD" to ExceptionTypes.IAD,
            "ODD" to ExceptionTypes.ODD, "CNC" to ExceptionTypes.CNC,
            "EXCEPTION" to ExceptionTypes.EXCEPTION,
            "PRESENT_ON_WEEKOFF" to ExceptionTypes.PRESENT_ON_WEEKOFF,
            "DYNAMIC_SHIFT" to ExceptionTypes.DYNAMIC_SHIFT,
            "HNC" to ExceptionTypes.HOURS_NOT_COMPLETED,
            "HOURS_NOT_COMPLETED" to ExceptionTypes.HOURS_NOT_COMPLETED,
            "PRESENT_ON_HOLIDAY" to ExceptionTypes.PRESENT_ON_HOLIDAY,
            "NO_DATA_AVAILABLE" to ExceptionTypes.NO_DATA_AVAILABLE,
            "NOT_ABSENT" to ExceptionTypes.NOT_ABSENT,
            "INACTIVE" to ExceptionTypes.INACTIVE,
            "NOT_APPROVED" to ExceptionTypes.NOT_APPROVED
        )

        // Display label for an attendance status code
        fun getAttStatus(attStatus: Int?): String {
            // Checks run top to bottom and stop at the first match. Every constant has a different
            // attStatus, so the order never changes the result. Null and 0 both give "Absent", L_L
            // (29) gives the same "Leave" as LEAVE (6), and a code with no constant, such as 99,
            // falls through to the empty string. The labels are written here rather than taken
            // from exceptionName. Example: 17 matches HLF_L and returns "HLF/L - Half Day Leave".
            return when {
                attStatus == null -> "Absent"
                attStatus == ExceptionTypes.ABSENT.attStatus -> "Absent"
                attStatus == ExceptionTypes.PRESENT.attStatus -> "Present"
                attStatus == ExceptionTypes.WEEKLY_OFF.attStatus -> "Weekly Off"
                attStatus == ExceptionTypes.HOLIDAY.attStatus -> "Holiday"
                attStatus == ExceptionTypes.HALF_DAY.attStatus -> "Half Day"
                attStatus == ExceptionTypes.MIS.attStatus -> "MIS - Mis Punch"
                attStatus == ExceptionTypes.LEAVE.attStatus -> "Leave"
                attStatus == ExceptionTypes.EDP.attStatus -> "EDP - Early Departure"
                attStatus == ExceptionTypes.LAR.attStatus -> "LAR - Late Arrival"
                attStatus == ExceptionTypes.IAD.attStatus -> "IAD - Incorrect Arrival & Departure"
                attStatus == ExceptionTypes.ODD.attStatus -> "ODD - Odd Number Of Recognitions"
                attStatus == ExceptionTypes.CNC.attStatus -> "CNC - Core Not Completed"
                attStatus == ExceptionTypes.EXCEPTION.attStatus -> "Exception"
                attStatus == ExceptionTypes.NOT_ABSENT.attStatus -> "Not Absent"
                attStatus == ExceptionTypes.PRESENT_ON_WEEKOFF.attStatus -> "POW - Present On Week Off"
                attStatus == ExceptionTypes.DYNAMIC_SHIFT.attStatus -> "DS - Dynamic Shift"
                attStatus == ExceptionTypes.HOURS_NOT_COMPLETED.attStatus -> "HNC - Hours Not Completed"
                attStatus == ExceptionTypes.HLF_L.attStatus -> "HLF/L - Half Day Leave"
                attStatus == ExceptionTypes.PRESENT_ON_HOLIDAY.attStatus -> "POH - Present On Holiday"
                attStatus == ExceptionTypes.NO_DATA_AVAILABLE.attStatus -> "NDA - No Data Available"
                attStatus == ExceptionTypes.WFH.attStatus -> "WFH - Work From Home"
                attStatus == ExceptionTypes.INACTIVE.attStatus -> "In-Active"
                attStatus == ExceptionTypes.NOT_APPROVED.attStatus -> "NAP - Not Approved"
                attStatus == ExceptionTypes.A_P.attStatus -> "A/P - Absent (First Half) - Present (Second Half)"
                attStatus == ExceptionTypes.P_A.attStatus -> "P/A - Present (First Half) - Absent (Second Half)"
                attStatus == ExceptionTypes.A_L.attStatus -> "A/L - Absent (First Half) - Leave (Second Half)"
                attStatus == ExceptionTypes.L_A.attStatus -> "L/A - Leave (First Half) - Absent (Second Half)"
                attStatus == ExceptionTypes.P_L.attStatus -> "P/L - Present (First Half) - Leave (Second Half)"
                attStatus == ExceptionTypes.L_P.attStatus -> "L/P - Leave (First Half) - Present (Second Half)"
                attStatus == ExceptionTypes.L_L.attStatus -> "Leave"
                attStatus == ExceptionTypes.L_HLF.attStatus -> "L_HLF - Half Day Leave"
                attStatus == ExceptionTypes.WFO.attStatus -> "WFO - Work From Office"
                attStatus == ExceptionTypes.WFF.attStatus -> "WFF - Work From Field"

                else -> ""
            }
        }
        // Display label for an exception type, matched by enum name or exception type
        fun getAttStatus(type: String?): String {
            // Matching is exact and case-sensitive against each constant's exceptionType and its
            // enum name, which hold the same text for every constant. Null gives "Absent", as in
            // the Int overload. The short codes in exceptionTypeValue are not compared, so "A/P"
            // returns "" while "A_P" returns the A/P label. "HNC", although exceptionMap accepts
            // it, is no constant's name and also returns "".
            return when {
                type == null -> "Absent"
                type == ExceptionTypes.ABSENT.exceptionType || type == ExceptionTypes.ABSENT.name -> "Absent"
                type == ExceptionTypes.PRESENT.exceptionType || type == ExceptionTypes.PRESENT.name -> "Present"
                type == ExceptionTypes.WEEKLY_OFF.exceptionType || type == ExceptionTypes.WEEKLY_OFF.name -> "Weekly Off"
                type == ExceptionTypes.HOLIDAY.exceptionType || type == ExceptionTypes.HOLIDAY.name -> "Holiday"
                type == ExceptionTypes.HALF_DAY.exceptionType || type == ExceptionTypes.HALF_DAY.name -> "Half Day"
                type == ExceptionTypes.MIS.exceptionType || type == ExceptionTypes.MIS.name -> "MIS - Mis Punch"
                type == ExceptionTypes.LEAVE.exceptionType || type == ExceptionTypes.LEAVE.name -> "Leave"
                type == ExceptionTypes.EDP.exceptionType || type == ExceptionTypes.EDP.name -> "EDP - Early Departure"
                type == ExceptionTypes.LAR.exceptionType || type == ExceptionTypes.LAR.name -> "LAR - Late Arrival"
                type == ExceptionTypes.IAD.exceptionType || type == ExceptionTypes.IAD.name -> "IAD - Incorrect Arrival & Departure"
                type == ExceptionTypes.ODD.exceptionType || type == ExceptionTypes.ODD.name -> "ODD - Odd Number Of Recognitions"
                type == ExceptionTypes.CNC.exceptionType || type == ExceptionTypes.CNC.name -> "CNC - Core Not Completed"
                type == ExceptionTypes.EXCEPTION.exceptionType || type == ExceptionTypes.EXCEPTION.name -> "Exception"
                type == ExceptionTypes.NOT_ABSENT.exceptionType || type == ExceptionTypes.NOT_ABSENT.name -> "Not Absent"
                type == ExceptionTypes.PRESENT_ON_WEEKOFF.exceptionType || type == ExceptionTypes.PRESENT_ON_WEEKOFF.name -> "POW - Present On Week Off"
                type == ExceptionTypes.DYNAMIC_SHIFT.exceptionType || type == ExceptionTypes.DYNAMIC_SHIFT.name -> "DS - Dynamic Shift"
                type == ExceptionTypes.HOURS_NOT_COMPLETED.exceptionType || type == ExceptionTypes.HOURS_NOT_COMPLETED.name -> "HNC - Hours Not Completed"
                type == ExceptionTypes.HLF_L.exceptionType || type == ExceptionTypes.HLF_L.name -> "HLF/L - Half Day Leave"
                type == ExceptionTypes.PRESENT_ON_HOLIDAY.exceptionType || type == ExceptionTypes.PRESENT_ON_HOLIDAY.name -> "POH - Present On Holiday"
                type == ExceptionTypes.NO_DATA_AVAILABLE.exceptionType || type == ExceptionTypes.NO_DATA_AVAILABLE.name -> "NDA - No Data Available"
                type == ExceptionTypes.WFH.exceptionType || type == ExceptionTypes.WFH.name -> "WFH - Work From Home"
                type == ExceptionTypes.INACTIVE.exceptionType || type == ExceptionTypes.INACTIVE.name -> "In-Active"
                type == ExceptionTypes.NOT_APPROVED.exceptionType || type == ExceptionTypes.NOT_APPROVED.name -> "NAP - Not Approved"
                type == ExceptionTypes.A_P.exceptionType || type == ExceptionTypes.A_P.name -> "A/P - Absent (First Half) - Present (Second Half)"
                type == ExceptionTypes.P_A.exceptionType || type == ExceptionTypes.P_A.name -> "P/A - Present (First Half) - Absent (Second Half)"
                type == ExceptionTypes.A_L.exceptionType || type == ExceptionTypes.A_L.name -> "A/L - Absent (First Half) - Leave (Second Half)"
                type == ExceptionTypes.L_A.exceptionType || type == ExceptionTypes.L_A.name -> "L/A - Leave (First Half) - Absent (Second Half)"
                type == ExceptionTypes.P_L.exceptionType || type == ExceptionTypes.P_L.name -> "P/L - Present (First Half) - Leave (Second Half)"
                type == ExceptionTypes.L_P.exceptionType || type == ExceptionTypes.L_P.name -> "L/P - Leave (First Half) - Present (Second Half)"
                type == ExceptionTypes.L_L.exceptionType || type == ExceptionTypes.L_L.name -> "Leave"
                type == ExceptionTypes.L_HLF.exceptionType || type == ExceptionTypes.L_HLF.name -> "L_HLF - Half Day Leave"
                type == ExceptionTypes.WFO.exceptionType || type == ExceptionTypes.WFO.name -> "WFO - Work From Office"
                type == ExceptionTypes.WFF.exceptionType || type == ExceptionTypes.WFF.name -> "WFF - Work From Field"
                else -> ""
            }
        }
        // Conversion between the network model and the stored entity
        private fun getEntityFromModel(response: ExceptionsResponse): ExceptionEntity{
            // Copies the 17 fields that ExceptionEntity receives here. empRemark, adminRemark,
            // eId, id, empId, checkInOut, s3BucketImageUrls and documentUrl are not passed on, so
            // they do not survive a trip through the entity.
            with(response) {
                return ExceptionEntity(
                    sortKey = sortKey,
                    employeeId = employeeId,
                    employeeName = employeeName,
                    exceptionName = exceptionName,
                    type = type,
                    status = status,
                    attStatus = attStatus,
                    inTitle = inTitle,
                    outTitle = outTitle,
                    inTime = inTime,
                    outTime = outTime,
                    totalPresentTime = totalPresentTime,
                    duration = duration,
                    date = date,
                    createdOn = createdOn,
                    updateOn = updateOn,
                    updatedBy = updatedBy
                )
            }
        }

        /**
         * Rebuilds a response from the stored fields. The fields not stored take their constructor
         * defaults: 0 for eId and id, "" for both remarks, empId and documentUrl, and null for
         * both lists. A null totalPresentTime or createdOn becomes "".
         */
        private fun getModelFromEntity(entity: ExceptionEntity): ExceptionsResponse {
            with(entity) {
                return ExceptionsResponse(
                    attStatus = attStatus,
                    inTime = inTime,
                    outTime = outTime,
                    inTitle = inTitle,
                    outTitle = outTitle,
                    exceptionName = exceptionName,
                    type = type,
                    duration = duration,
                    date = date,
                    status = status,
                    sortKey = sortKey,
                    employeeName = employeeName,
                    employeeId = employeeId,
                    totalPresentTime = totalPresentTime ?: "",
                    createdOn = createdOn?:"",
                    updateOn = updateOn,
                    updatedBy = updatedBy
                )
            }
        }

        /**
         * Adds only models whose exceptionName is non-null and non-empty. For example, three
         * models where one has exceptionName null and one has "" yield a single entity. The
         * initial capacity matches the case where nothing is dropped.
         */
        fun getAllEntityFromModels(models: List<ExceptionsResponse>): MutableList<ExceptionEntity> {
            val list = ArrayList<ExceptionEntity>(models.size)
            models.forEach { response ->
                response.exceptionName?.let { if(it.isNotEmpty()) list.add(getEntityFromModel(response)) }
            }
            return list
        }

        /**
         * Applies the same exceptionName filter as getAllEntityFromModels, so unnamed records are
         * dropped in both directions.
         */
        fun getAllModelsFromEntities(entities: List<ExceptionEntity>): List<ExceptionsResponse> {
            val list = ArrayList<ExceptionsResponse>(entities.size)
            entities.forEach { entity ->
                entity.exceptionName?.let {
                    if (it.isNotEmpty()){list.add(getModelFromEntity(entity))}
                }
            }
            return list
        }

        /**
         * Fields are read in the exact order write() emits them, and any change must be made on
         * both sides. Every nullable string except empId and documentUrl comes back as "" when it
         * was written as null.
         */
        override fun create(parcel: Parcel): ExceptionsResponse {
            // attStatus always comes back as a number, because write() stores a null attStatus as
            // 0. Both null and 0 give "Absent" in getAttStatus, so the label does not change.
            // sortKey also takes the "" fallback, which keeps the non-null parameter satisfied.
            return ExceptionsResponse(
                attStatus = parcel.readInt(),
                createdOn = parcel.readString() ?: "",
                date = parcel.readString() ?: "",
                duration = parcel.readString() ?: "",
                employeeId = parcel.readString() ?: "",
                employeeName = parcel.readString() ?: "",
                inTime = parcel.readString() ?: "",
                outTime = parcel.readString() ?: "",
                sortKey = parcel.readString() ?: "",
                status = parcel.readString() ?: "",
                type = parcel.readString() ?: "",
                updateOn = parcel.readString() ?: "",
                updatedBy = parcel.readString() ?: "",
                inTitle = parcel.readString() ?: "",
                outTitle = parcel.readString() ?: "",
                exceptionName = parcel.readString() ?: "",
                totalPresentTime = parcel.readString() ?: "",
                empRemark = parcel.readString() ?: "",
                adminRemark = parcel.readString() ?: "",
                eId = parcel.readLong(),
                id = parcel.readLong(),
                empId = parcel.readString(),
                checkInOut = ArrayList<CheckInOutResponse>().apply {
                    // The reader chosen by SDK level pairs with the writer in write():
                    // readParcelableList with writeParcelableList from Q on, and readList with
                    // writeList below it. Whatever is read goes into this new ArrayList, which
                    // apply returns, so checkInOut is never null after create().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        parcel.readParcelableList(this, CheckInOutResponse::class.java.classLoader)
                    }
                    else parcel.readList(this, CheckInOutResponse::class.java.classLoader)

                    },
                s3BucketImageUrls = parcel.createTypedArrayList(S3BucketImageUrl.CREATOR),
                documentUrl = parcel.readString()
                )
        }

        /**
         * Writes fields in exactly the order create() reads them. Strings may be written as null,
         * and create() turns most of those into "" on the way back.
         */
        override fun ExceptionsResponse.write(parcel: Parcel, flags: Int) {
            with(parcel) {
                // writeInt needs a non-null Int, so a null attStatus is stored as 0. create()
                // cannot tell a null attStatus apart from a real 0.
                writeInt(attStatus?:0)
                writeString(createdOn)
                writeString(date)
                writeString(duration)
                writeString(employeeId)
                writeString(employeeName)
                writeString(inTime)
                writeString(outTime)
                writeString(sortKey)
                writeString(status)
                writeString(type)
                writeString(updateOn)
                writeString(updatedBy)
                writeString(inTitle)
                writeString(outTitle)
                writeString(exceptionName)
                writeString(totalPresentTime)
                writeString(empRemark)
                writeString(adminRemark)
                // The two longs sit between adminRemark and empId. Moving them or turning one into
                // a string would shift every later read in create().
                writeLong(eId)
                writeLong(id)
                writeString(empId)
                // The list is read back after empId, before the image URLs. The branch has to match
                // create() for the same SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) writeParcelableList(checkInOut, flags)
                else writeList(checkInOut)
                // Pairs with createTypedArrayList(S3BucketImageUrl.CREATOR) in create(), so the
                // image URL list must stay a typed list of S3BucketImageUrl for the two sides to
                // agree.
                writeTypedList(s3BucketImageUrls)
                writeString(documentUrl)
            }
        }
    }

    // Each constant carries a numeric attStatus, the exceptionType text (the same as its name), a
    // short code in exceptionTypeValue and a readable exceptionName. The 33 constants use every
    // code from 0 to 32 exactly once. Declaration order does not follow the codes, so an ordinal
    // is not an attStatus: HLF_L has ordinal 12 but code 17.
    enum class ExceptionTypes(val attStatus: Int?, val exceptionType: String, val exceptionTypeValue: String, val exceptionName: String) {
        /**
         * Code 0 is also the value write() stores for a null attStatus.
         */
        ABSENT(0, "ABSENT", "A" , "Absent"),
        PRESENT(1,"PRESENT","P", "Present"),
        WEEKLY_OFF(2,"WEEKLY_OFF","WO", "Weekly OFF"),
        HOLIDAY(3,"HOLIDAY","HLD", "Holiday"),
        HALF_DAY(4,"HALF_DAY","HLF", "Half Day"),
        /**
         * Code 5 is not skipped: it belongs to MIS, declared further down.
         */
        LEAVE(6,"LEAVE","L", "Leave"),
        A_P(23, "A_P", "A/P", "Absent (First Half) - Present (Second Half)"),
        P_A(24, "P_A", "P/A", "Present (First Half) - Absent (Second Half)"),
        A_L(25, "A_L", "A/L", "Absent (First Half) - Leave (Second Half)"),
        L_A(26, "L_A", "L/A", "Leave (First Half) - Absent (Second Half)"),
        P_L(27, "P_L", "P/L", "Present (First Half) - Leave (Second Half)"),
        L_P(28, "L_P", "L/P", "Leave (First Half) - Present (Second Half)"),
        /**
         * getAttStatus shows this constant as plain "Leave", the same label as LEAVE, not its
         * exceptionName.
         */
        L_L(29, "L_L", "L/L", "Leave (First Half) - Leave (Second Half)"),
        /**
         * Code 17 sits between HOURS_NOT_COMPLETED (16) and PRESENT_ON_HOLIDAY (18), although the
         * constant is declared with the half-day combinations.
         */
        HLF_L(17,"HLF_L","HLF/L", "Half Day Leave"),
        /**
         * exceptionType and exceptionTypeValue are both "L_HLF". The string getAttStatus matches
         * "L_HLF" and returns "L_HLF - Half Day Leave".
         */
        L_HLF(30,"L_HLF","L_HLF", "Half Day Leave"),
        WFH(20,"WFH","WFH", "Work From Home"),
        WFO(31,"WFO","WFO", "Work From Office"),
        WFF(32,"WFF","WFF", "Work From Field"),
        MIS(5,"MIS","MIS", "Mis Punch"),
        EDP(7,"EDP","EDP", "Early Departure"),
        LAR(8,"LAR","LAR", "Late Arrival"),
        IAD(9,"IAD","IAD", "Incorrect Arrival & Departure"),
        ODD(10,"ODD","ODD", "Odd number of Recognitions"),
        CNC(11,"CNC","CNC", "Core Not Completed"),
        EXCEPTION(12,"EXCEPTION","E", "Exception"),
        NOT_ABSENT(13,"NOT_ABSENT","NA", "Not Absent"),
        PRESENT_ON_WEEKOFF(14,"PRESENT_ON_WEEKOFF","POW", "Present On Week OFF"),
        DYNAMIC_SHIFT(15,"DYNAMIC_SHIFT","DS", "Dynamic Shift"),
        /**
         * exceptionMap reaches this constant through both "HNC" and "HOURS_NOT_COMPLETED". The
         * string getAttStatus matches only the second.
         */
        HOURS_NOT_COMPLETED(16, "HOURS_NOT_COMPLETED", "HNC", "Hours Not Completed"),
        PRESENT_ON_HOLIDAY(18, "PRESENT_ON_HOLIDAY", "POH", "Present On Holiday"),
        NO_DATA_AVAILABLE(19,"NO_DATA_AVAILABLE", "NDA", "No Data Available"),
        INACTIVE(21,"INACTIVE", "", "In-Active"),
        NOT_APPROVED(22,"NOT_APPROVED", "NAP", "Not Approved")
    }
    enum class ExceptionStatus{ Authorized, Applied, Rejected, Approved, Created, PartiallyApproved }
}
