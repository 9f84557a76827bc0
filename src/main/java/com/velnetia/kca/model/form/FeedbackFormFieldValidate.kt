/*
 * Holds the validation rules for one feedback form field, filled from JSON through the serialized
 * names and passed between Android components as a Parcelable. The secondary constructor must read
 * the four values in the same order that writeToParcel writes them: required, pattern, minLength,
 * maxLength.
 */
package com.velnetia.kca.model.form

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackFormFieldValidate(
    @SerializedName("required")
    val required:Boolean? = false,

    @SerializedName("pattern")
    val pattern:String? = "",

    @SerializedName("minLength")
    val minLength:String? = "",

    @SerializedName("maxLength")
    val maxLength:String? = "",
): Parcelable{
    /**
     * required is read back with readValue and a safe cast, so a null written by writeValue
     * returns as null rather than false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(required)
        parcel.writeString(pattern)
        parcel.writeString(minLength)
        parcel.writeString(maxLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedbackFormFieldValidate> {
        override fun createFromParcel(parcel: Parcel): FeedbackFormFieldValidate {
            return FeedbackFormFieldValidate(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackFormFieldValidate?> {
            return arrayOfNulls(size)
        }
    }
}
