/*
 * Carries one employee record, which Gson fills using the SerializedName keys and which moves
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * write and read the fields in the same order, with the same presence flags. A change to either
 * one without the other corrupts every field after the mismatch. The companion CREATOR is the
 * object the platform uses to rebuild instances. Image URLs are nested objects serialized through
 * their own writeToParcel.
 */
package com.velnetia.kca.model.more

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velnetia.kca.model.profile.S3BucketImageUrl

@Keep
data class OrganisationEmployee(
    @SerializedName("empId") val empId: Int? = 0,
    @SerializedName("empCode") val empCode: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("phoneNumber") val phoneNumber: String? = "",
    @SerializedName("email") val email: String? = "",
    @SerializedName("designationName") val designationName: String? = "",
    @SerializedName("companyName") val companyName: String? = "",
    @SerializedName("s3BucketImageUrls") val s3BucketImageUrls: List<S3BucketImageUrl?>? = null,
    @SerializedName("supervisorId") val supervisorId: Int? = 0,
    @SerializedName("hierarchyLevel") val hierarchyLevel: Int = 0
) : Parcelable {

    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (empId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(empId)
        }
        // No flag is needed for the strings: writeString accepts null and readString returns it.
        parcel.writeString(empCode)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(designationName)
        parcel.writeString(companyName)
        // Layout: list flag, then size, then a flag per element, with element fields only for
        // non-null elements. Example: [a, null] writes 1, 2, 1, a's fields, 0.
        if (s3BucketImageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(s3BucketImageUrls.size)
            for (url in s3BucketImageUrls) {
                if (url == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    url.writeToParcel(parcel, flags)
                }
            }
        }
        if (supervisorId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(supervisorId)
        }
        // hierarchyLevel is a non-null Int, so it is written bare, with no flag.
        parcel.writeInt(hierarchyLevel)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrganisationEmployee> {
        override fun createFromParcel(parcel: Parcel): OrganisationEmployee {
            // The flag is read first; on 0, no value is consumed, matching what the writer
            // emitted.
            val empId = if (parcel.readInt() == 0) null else parcel.readInt()
            val empCode = parcel.readString()
            val name = parcel.readString()
            val phoneNumber = parcel.readString()
            val email = parcel.readString()
            val designationName = parcel.readString()
            val companyName = parcel.readString()
            val s3BucketImageUrls = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<S3BucketImageUrl?>(size)
                repeat(size) {
                    // Uses S3BucketImageUrl.CREATOR, whose read order must match
                    // url.writeToParcel.
                    list.add(if (parcel.readInt() == 0) null else S3BucketImageUrl.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val supervisorId = if (parcel.readInt() == 0) null else parcel.readInt()
            val hierarchyLevel = parcel.readInt()
            return OrganisationEmployee(
                empId,
                empCode,
                name,
                phoneNumber,
                email,
                designationName,
                companyName,
                s3BucketImageUrls,
                supervisorId,
                hierarchyLevel
            )
        }

        override fun newArray(size: Int): Array<OrganisationEmployee?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrganisationEmployee> = Creator()
    }

}
