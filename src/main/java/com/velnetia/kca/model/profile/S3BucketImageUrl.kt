/*
 * Holds the location and identifiers of one stored image, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the seven fields in declaration
 * order, and the Parcel constructor, which CREATOR calls, reads them back in that same order, so
 * both sides must stay aligned field by field. Equality and hashing cover every field.
 */
package com.velnetia.kca.model.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class S3BucketImageUrl(

    @SerializedName("baseFilePath")
    val baseFilePath: String? = "",

    @SerializedName("faceId")
    val faceId: String? = "",

    @SerializedName("id")
    val id: Int? = 0,

    @SerializedName("imageId")
    val imageId: String? = "",

    @SerializedName("imageType")
    val imageType: String? = "",

    @SerializedName("imageUrl")
    val imageUrl: String? = "",

    @SerializedName("relativeFilePath")
    val relativeFilePath: String? = ""
) : Parcelable {
    // The id is preceded by a presence flag: 0 means null, 1 means a value follows.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is S3BucketImageUrl) return false

        if (baseFilePath != other.baseFilePath) return false
        if (faceId != other.faceId) return false
        if (id != other.id) return false
        if (imageId != other.imageId) return false
        if (imageType != other.imageType) return false
        if (imageUrl != other.imageUrl) return false
        if (relativeFilePath != other.relativeFilePath) return false

        return true
    }

    /**
     * Folds in each property with multiplier 31 and uses 0 for null, so objects that equals treats
     * as the same hash alike; all seven null gives 0.
     */
    override fun hashCode(): Int {
        var result = baseFilePath?.hashCode() ?: 0
        result = 31 * result + (faceId?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (relativeFilePath?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(baseFilePath)
        out.writeString(faceId)
        // Reads id once into a local so the null check and the write see the same value; a null
        // writes only the flag 0, which is what the reading constructor expects.
        val id = this.id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(imageId)
        out.writeString(imageType)
        out.writeString(imageUrl)
        out.writeString(relativeFilePath)
    }

    /**
     * Android finds a Parcelable's creator under the name CREATOR; newArray returns an array of
     * nulls for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<S3BucketImageUrl> {
        override fun createFromParcel(parcel: Parcel): S3BucketImageUrl {
            return S3BucketImageUrl(parcel)
        }

        override fun newArray(size: Int): Array<S3BucketImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}
