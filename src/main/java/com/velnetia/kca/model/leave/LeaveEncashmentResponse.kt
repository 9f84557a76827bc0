/*
 * Holds one leave encashment record, which Gson fills from the JSON keys in the annotations, and
 * converts it to and from LeaveEncashRequestEntity or a Parcel. The list converters call the
 * single-item converters element by element and keep input order. The shown entity conversions do
 * not carry empId, so a model rebuilt from an entity keeps the default 0. Creator must read fields
 * in exactly the order and with the same null markers that writeToParcel writes.
 */
package com.velnetia.kca.model.leave

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.leave2.LeaveEncashRequestEntity

import com.google.gson.annotations.SerializedName

@Keep
data class LeaveEncashmentResponse(
    @SerializedName("id")
    var leaveEncashId: Int? = 0,
    @SerializedName("empId")
    var empId: Int? = 0,
    @SerializedName("accountId")
    var accountId: Int? = 0,
    @SerializedName("leaveType")
    var leaveType: LeaveBalanceResponse.LeaveType? = null,
    @SerializedName("empRemarks")
    var empRemarks: String? = "",
    @SerializedName("adminRemarks")
    var adminRemarks: String? = "",
    @SerializedName("encashCount")
    var daysCount: Float? = 0.0f,
    @SerializedName("daysBefore")
    var daysBefore: Int? = 0,
    @SerializedName("status")
    var status: String? = "",
    @SerializedName("createdOn")
    var createdOn: String? = "",
    @SerializedName("updatedOn")
    var updatedOn: String? = "",
) : Parcelable {
    /**
     * Status codes are strings "0" to "4"; the _NAME and _STATUS sets match except for closed,
     * where the name is "Closed".
     */
    companion object {
        const val SUBMITTED = "0"
        const val WITHDRAWN = "1"
        const val APPROVED = "2"
        const val REJECTED = "3"
        const val CLOSED = "4"


        const val SUBMITTED_NAME = "SUBMITTED"
        const val WITHDRAWN_NAME = "WITHDRAWN"
        const val APPROVED_NAME = "APPROVED"
        const val REJECTED_NAME = "REJECTED"
        const val CLOSED_NAME = "Closed"

        const val SUBMITTED_STATUS = "SUBMITTED"
        const val WITHDRAWN_STATUS = "WITHDRAWN"
        const val APPROVED_STATUS = "APPROVED"
        const val REJECTED_STATUS = "REJECTED"
        const val CLOSED_STATUS = "CLOSED"


        @JvmField
        val CREATOR: Parcelable.Creator<LeaveEncashmentResponse> = Creator()

        /**
         * An empty input gives an empty mutable list.
         */
        fun getAllEntityFromModels(models: List<LeaveEncashmentResponse>):MutableList<LeaveEncashRequestEntity>{
            val leaveEncashList: MutableList<LeaveEncashRequestEntity> = mutableListOf()
            models.forEach{
                leaveEncashList.add(getEntityFromModel(it))
            }
            return leaveEncashList
        }

        /**
         * A null leaveType gives a null leaveTypeId and a null leaveName on the entity.
         */
        fun getEntityFromModel(model: LeaveEncashmentResponse): LeaveEncashRequestEntity{
            return LeaveEncashRequestEntity(
                accountId = model.accountId,
                leaveEncashId = model.leaveEncashId,
                leaveTypeId = model.leaveType?.id,
                leaveName = model.leaveType?.leaveName,
                empRemarks = model.empRemarks,
                adminRemarks = model.adminRemarks,
                daysCount = model.daysCount,
                daysBefore = model.daysBefore,
                createdOn = model.createdOn,
                updatedOn = model.updatedOn,
                status = model.status
            )
        }

        fun getAllModelsFromEntities(entities: List<LeaveEncashRequestEntity>):MutableList<LeaveEncashmentResponse>{
            val leaveEncashList: MutableList<LeaveEncashmentResponse> = mutableListOf()
            entities.forEach{
                leaveEncashList.add(getModelFromEntity(it))
            }
            return leaveEncashList
        }

        /**
         * The leave type is always rebuilt, so a null entity name or id becomes "" or 0; an entity
         * with leaveTypeId null and leaveName "Sick" yields LeaveType("Sick", 0).
         */
        fun getModelFromEntity(entity: LeaveEncashRequestEntity):LeaveEncashmentResponse{
            return LeaveEncashmentResponse(
                accountId = entity.accountId,
                leaveEncashId = entity.leaveEncashId,
                leaveType = LeaveBalanceResponse.LeaveType(entity.leaveName?:"", entity.leaveTypeId?:0),
                empRemarks = entity.empRemarks,
                adminRemarks = entity.adminRemarks,
                daysCount = entity.daysCount,
                daysBefore = entity.daysBefore,
                createdOn = entity.createdOn,
                updatedOn = entity.updatedOn,
                status = entity.status
            )
        }
    }

    // Nullable values are preceded by a marker int: 0 for null, 1 for a present value.
    class Creator : Parcelable.Creator<LeaveEncashmentResponse> {
        /**
         * Arguments are positional, so their order must follow the primary constructor. For
         * example, a leaveEncashId of 7 is read back from the ints 1 and 7, while a single 0 gives
         * null.
         */
        override fun createFromParcel(source: Parcel): LeaveEncashmentResponse =
            LeaveEncashmentResponse(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else LeaveBalanceResponse.LeaveType.CREATOR.createFromParcel(source),
                source.readString(), source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(), source.readString(), source.readString()
            )

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<LeaveEncashmentResponse?> =
            arrayOfNulls(size)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeInt returns Unit, which is not null, so the elvis branch writes 0 only when the
        // field itself is null.
        leaveEncashId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        empId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        accountId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        leaveType?.let {
            writeInt(1)
            // The nested LeaveType writes its own fields, and Creator reads them back through
            // LeaveType.CREATOR, so the two must stay in step.
            it.writeToParcel(dest, flags)
        } ?: writeInt(0)
        // Strings are written without a marker because Parcel.writeString accepts null, and
        // readString returns it as null rather than the "" default.
        writeString(empRemarks)
        writeString(adminRemarks)
        daysCount?.let {
            writeInt(1)
            writeFloat(it)
        } ?: writeInt(0)
        daysBefore?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(status)
        writeString(createdOn)
        writeString(updatedOn)
    }
}
