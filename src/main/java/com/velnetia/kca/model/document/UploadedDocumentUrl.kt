/*
 * Describes one uploaded document by its paths, type, file name and size, built by Gson from JSON
 * and passed between Android components as a Parcel.
 */
package com.velnetia.kca.model.document

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills docUri from a JSON key named either docUri or url.
 */
@Keep
data class UploadedDocumentUrl(
    @SerializedName("baseFilePath") val baseFilePath: String? = "",
    @SerializedName(value = "docUri", alternate = ["url"]) val docUri: String? = "",
    @SerializedName("relativeFilePath") val relativeFilePath: String? = "",
    @SerializedName("type") var type: String? = "",
    @SerializedName("fileName") var fileName: String? = "",
    @SerializedName("fileSize") var fileSize: String? = ""
): Parcelable {

    override fun describeContents(): Int {
        // Zero marks that the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        out.writeString(baseFilePath)
        out.writeString(docUri)
        out.writeString(relativeFilePath)
        out.writeString(type)
        out.writeString(fileName)
        out.writeString(fileSize)
    }

    companion object CREATOR : Parcelable.Creator<UploadedDocumentUrl> {
        override fun createFromParcel(parcel: Parcel): UploadedDocumentUrl {
            // Strings are passed to the constructor by position, so the six reads must follow the
            // writes exactly; a null that was written reads back as null.
            return UploadedDocumentUrl(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UploadedDocumentUrl?> {
            return arrayOfNulls(size)
        }
    }
}
