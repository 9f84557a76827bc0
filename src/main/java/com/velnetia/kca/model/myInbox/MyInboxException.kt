/*
 * Holds one attendance exception record shown in an inbox. Gson fills it from JSON by the
 * serialized names, and employeeId also accepts the key "empId". Android passes it between
 * components as a Parcelable, where the private constructor must read fields in exactly the order
 * writeToParcel writes them. The companion maps records to and from ExceptionEntity. That mapping
 * keeps only a subset of fields and reduces the image list to its first URL, so a round trip
 * through an entity loses duration, times, remarks, check-in data and the document URL.
 */
package com.velnetia.kca.model.myInbox

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.inbox2.ExceptionEntity
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.exceptions.CheckInOutResponse
import com.velnetia.kca.model.profile.S3BucketImageUrl

/**
 * Keep stops R8 or ProGuard from removing or renaming the class and its fields, which Gson's
 * name-based field binding relies on.
 */
@Keep
data class MyInboxException(
    @SerializedName("date")
    var date: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("exceptionName")
    var exceptionName: String? = "",
    @SerializedName("status")
    var status: String? = "",
    @SerializedName("duration")
    val duration: String? = "",
    @SerializedName("inTime")
    val inTime: String? = "",
    @SerializedName("outTime")
    val outTime: String? = "",

    @SerializedName("sortKey")
    var sortKey: String? = "",
    @SerializedName("attStatus")
    var attStatus: Int? = 0,
    @SerializedName("appliedExceptionRequestCountSupervisior")
    var appliedExceptionRequestCountSupervisior: Int = 0,
    @SerializedName("firstName")
    var firstName: String? = "",
    @SerializedName("lastName")
    var lastName: String? = "",
    @SerializedName("empName")
    var empName: String? = "",
    @SerializedName(value = "employeeId", alternate = ["empId"])
    val employeeId: String? = null,
    @SerializedName("employeeName")
    val employeeName: String? = null,

    @SerializedName("eId")
    var eId: Long = 0L,
    @SerializedName("id")
    var id: Long = 0L,

    @SerializedName("adminRemark")
    var adminRemark: String? = "",
    @SerializedName("empRemark")
    var empRemark: String? = "",
    @SerializedName("checkInOut")
    var checkInOut: List<CheckInOutResponse>? = null,
    @SerializedName("s3BucketImageUrls")
    var s3BucketImageUrls: List<S3BucketImageUrl>? = null,
    @SerializedName("document_url")
    val documentUrl: String? = "",
    @SerializedName("relationLevelWithLoginUser")
    var relationLevelWithLoginUser: Int?=0
) : Parcelable {
    // Status texts to compare against status. SUBMITTED's value is "Applied", not "Submitted".
    companion object {
        val CREATED = "Created"
        val AUTHORIZED = "Authorized"
        val APPROVED = "Approved"
        val REJECTED = "Rejected"
        val SUBMITTED = "Applied"

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when it rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyInboxException> = object : Parcelable.Creator<MyInboxException> {
            override fun createFromParcel(source: Parcel) = MyInboxException(source)

            override fun newArray(size: Int): Array<MyInboxException?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * toInt keeps only the low 32 bits of id, so an id above Int.MAX_VALUE becomes a different
         * exceptionId. eId is stored as its decimal text, for example 42L becomes "42".
         */
        fun getEntityFromModel(model: MyInboxException): ExceptionEntity {
            return ExceptionEntity(
                exceptionId = model.id.toInt(),
                date = model.date,
                type = model.type,
                exceptionName = model.exceptionName,
                status = model.status,
                sortKey = model.sortKey,
                attStatus = model.attStatus,
                appliedExceptionRequestCountSupervisior = model.appliedExceptionRequestCountSupervisior,
                firstName = model.firstName,
                lastName = model.lastName,
                empId = model.employeeId,
                eId = model.eId.toString(),
                imageUrl = getImageUrl(model),
                relationLevelWithLoginUser = model.relationLevelWithLoginUser
            )

        }

        /**
         * A null exceptionId or eId becomes 0. eId is parsed from text, so a stored value that is
         * not a whole number makes toLong throw. Fields the entity does not carry take the
         * constructor defaults, such as "" for duration and null for checkInOut.
         */
        private fun getModelFromEntity(entity: ExceptionEntity): MyInboxException {

            return MyInboxException(
                id = entity.exceptionId?.toLong() ?: 0,
                date = entity.date,
                type = entity.type,
                exceptionName = entity.exceptionName,
                status = entity.status,
                sortKey = entity.sortKey,
                attStatus = entity.attStatus,
                appliedExceptionRequestCountSupervisior = entity.appliedExceptionRequestCountSupervisior,
                employeeId = entity.empId,
                eId = entity.eId?.toLong() ?: 0,
                firstName = entity.firstName,
                lastName = entity.lastName,
                s3BucketImageUrls = getImageModelFromUrl(entity),
                relationLevelWithLoginUser = entity.relationLevelWithLoginUser
            )
        }

        /**
         * Always returns exactly one element, even when the stored imageUrl is empty. As a result,
         * a model rebuilt from an entity has a non-empty image list.
         */
        private fun getImageModelFromUrl(entity: ExceptionEntity): List<S3BucketImageUrl> {
            return mutableListOf<S3BucketImageUrl>().apply {
                add(S3BucketImageUrl(imageUrl = entity.imageUrl))
            }
        }
        /**
         * Returns "" when the model is null, the list is null or empty, or the first entry has no
         * imageUrl. Entries after the first are ignored.
         */
        private fun getImageUrl(model: MyInboxException?):String {
            var imageUrl = ""
            model?.let {
                if (model.s3BucketImageUrls?.isNotEmpty() == true) {
                    model.s3BucketImageUrls?.get(0)?.imageUrl?.let {
                        imageUrl = it
                    }
                }

            }
            return imageUrl
        }

        /**
         * Converts one entity per model and keeps the input order. An empty list gives an empty
         * result.
         */
        fun getAllEntityFromModels(models: List<MyInboxException>): List<ExceptionEntity> {
            val entity = mutableListOf<ExceptionEntity>()
            models.forEach {
                entity.add(getEntityFromModel(it))
            }
            return entity
        }

        /**
         * Rebuilds the models in the same order as the entities; each one goes through
         * getModelFromEntity.
         */
        fun getAllModelsFromEntities(entity: List<ExceptionEntity>): List<MyInboxException> {
            val models = mutableListOf<MyInboxException>()
            entity.forEach {
                models.add(getModelFromEntity(it))
            }
            return models
        }
    }

    // Nullable values are preceded by a 0/1 presence flag; lists also carry their size.
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readLong(),
        source.readLong(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<CheckInOutResponse>(size).apply {
                // Each element must consume exactly the bytes its own writeToParcel produced, or
                // every field read after this list is misaligned.
                repeat(size) { add(CheckInOutResponse.create(source)) }
            }
        },
        if (source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<S3BucketImageUrl>(size).apply {
                // Reads with S3BucketImageUrl's CREATOR, matching the element writes in
                // writeToParcel.
                repeat(size) { add(S3BucketImageUrl.CREATOR.createFromParcel(source)) }
            }
        },
        documentUrl = source.readString(),
        if (source.readInt() == 0) null else source.readInt()

    )

    // Zero means the parcel carries no file descriptors.
    override fun describeContents()= 0


    // Any field added, removed or reordered here must change the private constructor in the same
    // way. The flags are passed on unchanged to the nested elements.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(date)
            writeString(type)
            writeString(exceptionName)
            writeString(status)
            writeString(duration)
            writeString(inTime)
            writeString(outTime)
            writeString(sortKey)
            // For example, null writes a single 0, while 5 writes 1 and then 5. The constructor
            // reads the flag first and only reads a value when the flag is not 0.
            attStatus.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeInt(appliedExceptionRequestCountSupervisior)
            writeString(firstName)
            writeString(lastName)
            writeString(empName)
            writeString(employeeId)
            writeString(employeeName)
            writeLong(eId)
            writeLong(id)
            writeString(adminRemark)
            writeString(empRemark)
            // For example, a two-item list writes 1, then 2, then each item in turn. A null list
            // writes only 0, so the reader skips both the size and the items.
            checkInOut.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { it.writeToParcel(dest, flags) }
                }
            }
            s3BucketImageUrls.let { list ->
                if (list == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(list.size)
                    list.forEach { it.writeToParcel(dest, flags) }
                }
            }
            // Written between the two lists and relationLevelWithLoginUser, matching the position
            // of the named documentUrl argument in the constructor.
            writeString(documentUrl)
            // Uses the same presence flag as attStatus, because the field is a nullable Int.
            relationLevelWithLoginUser.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }

        }

    }

    // Pairs each numeric attendance id with a display label. The ids do not follow declaration
    // order (MARK_HLF has id 4 but ordinal 2), so matching a value must compare the id field, not
    // the ordinal.
    enum class AttendanceStatus(val id: Int, val status: String) {
        MARK_A(0, "Absent"),
        MARK_P(1, "Present"),
        MARK_HLF(4, "Half Day"),
        MARK_HLF_BY_SESSION(6, "Half Day By Session"),
        REJECTED(2, "REJECTED"),
        MARK_LEAVE(6, "Leave");

    }
}
