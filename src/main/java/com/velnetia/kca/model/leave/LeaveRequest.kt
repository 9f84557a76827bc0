/*
 * Holds one leave request as received as JSON, using the SerializedName keys, and converts it for
 * two other uses: Android Parcels, to pass between components, and LeaveRequestEntity.
 * writeToParcel and the CREATOR's createFromParcel must handle the fields in the same order. Each
 * nullable number and the leave type are preceded by a presence flag. The companion's list
 * converters work element by element through the single-item converters and keep the list order.
 * Converting to an entity and back does not restore the full leave type, so the two conversions
 * are not exact inverses.
 */
package com.velnetia.kca.model.leave

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.leave2.LeaveRequestEntity

@Keep
data class LeaveRequest(
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("empId") var empId: Int? = 0,
    @SerializedName("accountId") var accountId: Int? = 0,
    @SerializedName("leaveType") var leaveType: LeaveBalanceResponse.LeaveType? = null,
    @SerializedName("remarks") var remarks: String? = "",
    @SerializedName("startLeaveUnit") var startLeaveUnit: String? = "",
    @SerializedName("endLeaveUnit") var endLeaveUnit: String? = "",
    @SerializedName("status") var status: String? = "",
    @SerializedName("startDate") var startDate: String? = "",
    @SerializedName("endDate") var endDate: String? = "",
    @SerializedName("createdOn") var createdOn: String? = "",
    @SerializedName("updatedOn") var updatedOn: String? = "",
    @SerializedName("adminRemarks") var adminRemark: String? = "",
    @SerializedName("daysCount") var daysCount: Float? = 0f,
    @SerializedName("daysBefore") var daysBefore: Int? = 0,
    @SerializedName("pendingLeaveRequestCount") val pendingLeaveRequestCount: Int? = 0,
    @SerializedName("leaveDocumentUrl") val leaveDocumentUrl: String? = "",

    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeaveRequest> {
            override fun createFromParcel(parcel: Parcel): LeaveRequest {
                // Arguments are read in exactly the order writeToParcel writes them. For a
                // nullable number the first readInt is a flag: a null id reads 0 and stops, while
                // id 42 reads 1 then 42. Reading out of order shifts every later field.
                return LeaveRequest(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else LeaveBalanceResponse.LeaveType.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                )
            }

            // Used by Android to size arrays of parcelled requests; every slot starts null.
            override fun newArray(size: Int): Array<LeaveRequest?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only the leave type's name is stored, so any other LeaveType data is lost. The login ids
         * take the entity's defaults.
         */
        fun getEntityFromModel(leaveRequest: LeaveRequest): LeaveRequestEntity {
            return LeaveRequestEntity(
                leaveId = leaveRequest.id,
                leaveName = leaveRequest.leaveType?.leaveName,
                remarks = leaveRequest.remarks,
                adminRemark = leaveRequest.adminRemark,
                startLeaveUnit = leaveRequest.startLeaveUnit,
                endLeaveUnit = leaveRequest.endLeaveUnit,
                startDate = leaveRequest.startDate,
                endDate = leaveRequest.endDate,
                daysCount = leaveRequest.daysCount,
                daysBefore = leaveRequest.daysBefore,
                pendingLeaveRequestCount = leaveRequest.pendingLeaveRequestCount,
                createdOn = leaveRequest.createdOn,
                updatedOn = leaveRequest.updatedOn,
                status = leaveRequest.status,
                empId = leaveRequest.empId,
                accountId = leaveRequest.accountId,
                leaveDocumentUrl = leaveRequest.leaveDocumentUrl,
            )
        }

        /**
         * Converts each request in turn, so the result has the same length and order; an empty
         * list gives an empty list.
         */
        fun getAllEntityFromModels(leaveRequestList: List<LeaveRequest>): List<LeaveRequestEntity> {
            val leaveRequest = mutableListOf<LeaveRequestEntity>()
            leaveRequestList.forEach {
                leaveRequest.add(getEntityFromModel(it))
            }
            return leaveRequest
        }

        /**
         * Reverse of getAllEntityFromModels, element by element and in the same order.
         */
        fun getAllModelsFromEntities(leaveRequestList: List<LeaveRequestEntity>): List<LeaveRequest> {
            val leaveRequest = mutableListOf<LeaveRequest>()
            leaveRequestList.forEach {
                leaveRequest.add(getModelFromEntity(it))
            }
            return leaveRequest
        }

        /**
         * A null leaveName becomes "", so every model built here has a non-null leaveType even
         * when the entity stored no name.
         */
        private fun getModelFromEntity(leaveRequest: LeaveRequestEntity): LeaveRequest {
            return LeaveRequest(
                leaveRequest.leaveId,
                leaveRequest.empId,
                leaveRequest.accountId,
                LeaveBalanceResponse.LeaveType(leaveRequest.leaveName ?: ""),
                leaveRequest.remarks,
                leaveRequest.startLeaveUnit,
                leaveRequest.endLeaveUnit,
                leaveRequest.status,
                leaveRequest.startDate,
                leaveRequest.endDate,
                leaveRequest.createdOn,
                leaveRequest.updatedOn,
                leaveRequest.adminRemark,
                leaveRequest.daysCount,
                leaveRequest.daysBefore,
                leaveRequest.pendingLeaveRequestCount,
                leaveRequest.leaveDocumentUrl
            )
        }


    }

    /**
     * Must write fields in the order createFromParcel reads them; flags is only passed on to the
     * nested leave type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Each nullable number is written as a 1/0 presence int, followed by the value only
            // when it is present, because Parcel has no nullable int.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }
            if (empId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(empId!!)
            }
            if (accountId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(accountId!!)
            }
            // The leave type writes its own fields inline after its flag, and LeaveType.CREATOR
            // reads them back at the same place.
            if (leaveType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                leaveType!!.writeToParcel(this, flags)
            }
            // Strings need no flag because writeString accepts null and readString returns it.
            writeString(remarks)
            writeString(startLeaveUnit)
            writeString(endLeaveUnit)
            writeString(status)
            writeString(startDate)
            writeString(endDate)
            writeString(createdOn)
            writeString(updatedOn)
            writeString(adminRemark)
            if (daysCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(daysCount!!)
            }
            if (daysBefore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(daysBefore!!)
            }
            if (pendingLeaveRequestCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pendingLeaveRequestCount!!)
            }
            // Written last, matching the final readString in createFromParcel.
            writeString(leaveDocumentUrl)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
