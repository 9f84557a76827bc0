/*
 * Defines the leave-request record read from JSON by Gson and passed between Android components as
 * a Parcelable. Its companion converts these records to and from LeavesEntity database rows, in
 * lists or one at a time. Going to the entity, the nested leave type becomes its name string and
 * the image list becomes the first entry's URL. Coming back, both are rebuilt as a LeaveType and a
 * one-element list, so a round trip does not restore a null type, a null image list or any images
 * after the first.
 */
package com.velnetia.kca.model.myInbox

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.profile.S3BucketImageUrl
import app.inbox2.LeavesEntity
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MyInboxLeave(
    @SerializedName("id")
    var id: Int,
    @SerializedName("empId")
    var empId: Int,
    @SerializedName("accountId")
    var accountId: Int,
    @SerializedName("leaveType")
    var leaveType: LeaveType ?= null ,
    @SerializedName("remarks")
    var remarks: String ?= "",
    @SerializedName("startLeaveUnit")
    var startLeaveUnit: String ?= "",
    @SerializedName("endLeaveUnit")
    var endLeaveUnit: String ?= "",
    @SerializedName("status")
    var status: String ?= null,
    @SerializedName("startDate")
    var startDate: String ?= "",
    @SerializedName("endDate")
    var endDate: String ?= "",
    @SerializedName("createdOn")
    var createdOn: String ?= "",
    @SerializedName("updatedOn")
    var updatedOn: String ?= "",
    @SerializedName("daysCount")
    var daysCount: Float ?= 0.0f,
    @SerializedName("s3BucketImageUrls")
    var s3BucketImageUrls: List<S3BucketImageUrl> ?= null,
    @SerializedName("firstName")
    var firstName: String ?= "",
    @SerializedName("lastName")
    var lastName: String ?= "",
    @SerializedName("daysBefore")
    var daysBefore: Int,
    @SerializedName("pendingLeaveRequestCountSupervisior")
    var pendingLeaveRequestCountSupervisor: Int,
    @SerializedName("empDisplayId")
    var empDisplayId: String ?= "",
    @SerializedName("adminRemarks")
    var adminRemarks: String ?= "",
    @SerializedName("leaveDocumentUrl")
    var leaveDocumentUrl: String ?= "",
    @SerializedName("relationLevelWithLoginUser")
    var relationLevelWithLoginUser: Int ?= 0,

    @SerializedName("transactions")
    var transactions: List<Long>? = emptyList(),

):Parcelable {
    // Holds only the leave name from the nested JSON object; it must be Parcelable because the
    // outer class stores it as a field.
    @Parcelize
    data class LeaveType(
        var leaveName: String
    ) :  Parcelable

    // Static mappers between the API model and the Room-style entity; only the list and
    // single-model entry points are public.
    companion object {
        // Api Model -> Db Entity
        fun getEntityFromModel(model: MyInboxLeave): LeavesEntity {

            val id = model.id
            val empId = model.empId
            val accountId = model.accountId
            // A missing leave type is stored as an empty name, so the entity's column never
            // receives null.
            val leaveType = model.leaveType?.leaveName ?: ""
            val remarks = model.remarks
            val adminRemarks = model.adminRemarks
            val startLeaveUnit = model.startLeaveUnit
            val endLeaveUnit = model.endLeaveUnit
            val status = model.status
            val startDate = model.startDate
            val endDate = model.endDate
            val createdOn = model.createdOn
            val updatedOn = model.updatedOn
            val daysCount = model.daysCount
            val daysBefore = model.daysBefore
            // The local keeps the entity parameter's spelling, which is also the JSON key spelling
            // on the property.
            val pendingLeaveRequestCountSupervisior = model.pendingLeaveRequestCountSupervisor
            val empDisplayId = model.empDisplayId
            val firstName = model.firstName
            val lastName = model.lastName
            // Only one URL is persisted; for a model with three images, the second and third are
            // dropped here.
            val imageUrl = getImageUrl(model)
            val leaveDocumentUrl = model.leaveDocumentUrl
            val relationLevelWithLoginUser = model.relationLevelWithLoginUser
            val transactions = model.transactions
            // Named arguments tie each value to its entity parameter, so reordering the entity
            // constructor cannot misplace values.
            return LeavesEntity(
                leaveId = id,
                empId = empId,
                accountId = accountId,
                leaveType= leaveType,
                remarks=remarks,
                startLeaveUnit= startLeaveUnit,
                endLeaveUnit = endLeaveUnit,
                status = status,
                startDate = startDate,
                endDate = endDate,
                createdOn = createdOn,
                updatedOn = updatedOn,
                daysCount = daysCount,
                imageUrl = imageUrl,
                firstName= firstName,
                lastName = lastName,
                daysBefore = daysBefore,
                pendingLeaveRequestCountSupervisior = pendingLeaveRequestCountSupervisior,
                empDisplayId = empDisplayId,
                adminRemarks = adminRemarks,
                leaveDocumentUrl = leaveDocumentUrl,
                relationLevelWithLoginUser = relationLevelWithLoginUser,
                transactions = transactions
            )
        }

        fun getAllEntityFromModels(models: List<MyInboxLeave>): List<LeavesEntity> {
            // One entity per model, in the same order; an empty list gives an empty list.
            return models.map { model -> getEntityFromModel(model) }
        }

        /**
         * Always returns exactly one entry, even when the entity had no image, so models read back
         * never carry a null or empty image list.
         */
        private fun getImageModelFromUrl(entity: LeavesEntity): List<S3BucketImageUrl> {
            val list = ArrayList<S3BucketImageUrl>()
            val s3 = S3BucketImageUrl(imageUrl = entity.imageUrl)
            list.add(s3)
            return list
        }

        /**
         * Returns an empty string when the model is null or its image list is null or empty;
         * otherwise it returns the first entry's URL.
         */
        private fun getImageUrl(model: MyInboxLeave?): String {

            var imgUrl = ""
            model?.let {
                if (!it.s3BucketImageUrls.isNullOrEmpty()) {
                    val list = it.s3BucketImageUrls
                    // The safe calls remain because s3BucketImageUrls is a mutable property of
                    // another object, so the earlier emptiness check does not smart-cast it to
                    // non-null.
                    imgUrl = list?.get(0)?.imageUrl ?: ""
                }
            }

            return imgUrl
        }


        // Api Model <- Db Entity
        private fun getModelFromEntity(o: LeavesEntity): MyInboxLeave {
            val id = o.leaveId
            val empId = o.empId
            val accountId = o.accountId
            // Always builds a LeaveType, so a leave type stored as an empty name comes back as a
            // LeaveType with an empty name rather than null.
            val leaveType = MyInboxLeave.LeaveType(o.leaveType)
            val remarks = o.remarks
            val startLeaveUnit = o.startLeaveUnit
            val endLeaveUnit = o.endLeaveUnit
            val status = o.status
            val startDate = o.startDate
            val endDate = o.endDate
            val createdOn = o.createdOn
            val updatedOn = o.updatedOn
            val daysCount = o.daysCount
            val daysBefore = o.daysBefore
            val pendingLeaveRequestCountSupervior = o.pendingLeaveRequestCountSupervisior
            val empDisplayId = o.empDisplayId
            val adminRemarks = o.adminRemarks
            val firstName= o.firstName
            val lastName= o.lastName
            val leaveDocumentUrl = o.leaveDocumentUrl
            // Wraps the single stored URL back into a list, the inverse of getImageUrl for the
            // first image only.
            val imgList =  getImageModelFromUrl(o)
            val relationLevelWithLoginUser = o.relationLevelWithLoginUser
            val transactions = o.transactions

            // Arguments are positional and must follow the constructor's field order; imgList
            // fills s3BucketImageUrls after daysCount. Reordering same-typed fields, such as the
            // Strings, would silently swap values.
            return MyInboxLeave(
                id,
                empId,
                accountId,
                leaveType,
                remarks,
                startLeaveUnit,
                endLeaveUnit,
                status,
                startDate,
                endDate,
                createdOn,
                updatedOn,
                daysCount,
                imgList,
                firstName,
                lastName,
                daysBefore,
                pendingLeaveRequestCountSupervior,
                empDisplayId,
                adminRemarks,
                leaveDocumentUrl,
                relationLevelWithLoginUser,
                transactions
            )
        }

        /**
         * Public entry for reading rows back; it maps each entity in order through
         * getModelFromEntity.
         */
        fun getAllModelsFromEntities(entities: List<LeavesEntity>): List<MyInboxLeave> {
            return entities.map { entity -> getModelFromEntity(entity) }
        }

    }

}
