/*
 * Holds a feedback form definition that Gson fills from JSON by the SerializedName keys, and that
 * Android can also pass through a Parcel. writeToParcel and the CREATOR companion's
 * createFromParcel form one pair: the Parcel stores values with no names, so both must handle the
 * fields in the same order and with the same flags. A null and an empty list stay distinct after
 * the round trip.
 */
package com.velnetia.kca.model.form

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackForm(

        @SerializedName("id") val formId: Long = 0L,

        @SerializedName("createdOn") val createdOn: String? = "",

        @SerializedName("updatedOn") val updatedOn: String? = "",

        @SerializedName("formName") val formName: String? = "",

        @SerializedName("formMetaData") var formMetaData: List<FeedbackFormField>? = null,

        @SerializedName("formMetaDataApp") var formMetaDataApp: List<FeedbackFormField>? = null,

        @SerializedName("mandatoryField") val isMandatory: Boolean = false,

        @SerializedName("createdBy") val createdBy: String? = "",

        @SerializedName("accountId") val accountId: Int? = 0,

        ) : Parcelable {

    // Nullable lists and the account id are written as a presence flag followed by their content.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel, or every later value
        // is misread.
        parcel.writeLong(formId)
        parcel.writeString(createdOn)
        parcel.writeString(updatedOn)
        parcel.writeString(formName)
        val formMetaData = this.formMetaData
        if (formMetaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many values to read; a
            // list of 3 fields writes 1, 3, then three values.
            parcel.writeInt(formMetaData.size)
            for (field in formMetaData) {
                parcel.writeValue(field)
            }
        }
        val formMetaDataApp = this.formMetaDataApp
        if (formMetaDataApp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(formMetaDataApp.size)
            for (field in formMetaDataApp) {
                parcel.writeValue(field)
            }
        }
        // The Boolean is stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isMandatory) 1 else 0)
        parcel.writeString(createdBy)
        if (accountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accountId)
        }
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field with that name to
     * rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<FeedbackForm> {
        override fun createFromParcel(parcel: Parcel): FeedbackForm {
            val formId = parcel.readLong()
            val createdOn = parcel.readString()
            val updatedOn = parcel.readString()
            val formName = parcel.readString()
            val formMetaData: ArrayList<FeedbackFormField>?
            if (parcel.readInt() == 0) {
                // A zero flag restores null, not an empty list.
                formMetaData = null
            } else {
                val size = parcel.readInt()
                formMetaData = ArrayList(size)
                for (i in 0 until size) {
                    // The cast throws ClassCastException if the stored value is not a
                    // FeedbackFormField.
                    formMetaData.add(parcel.readValue(FeedbackForm::class.java.classLoader) as FeedbackFormField)
                }
            }
            val formMetaDataApp: ArrayList<FeedbackFormField>?
            if (parcel.readInt() == 0) {
                formMetaDataApp = null
            } else {
                val size = parcel.readInt()
                formMetaDataApp = ArrayList(size)
                for (i in 0 until size) {
                    formMetaDataApp.add(parcel.readValue(FeedbackForm::class.java.classLoader) as FeedbackFormField)
                }
            }
            val isMandatory = parcel.readInt() != 0
            val createdBy = parcel.readString()
            // The value is read only after a flag of 1, so 1, 42 gives 42 and a lone 0 gives null.
            val accountId = if (parcel.readInt() == 0) null else parcel.readInt()
            return FeedbackForm(formId, createdOn, updatedOn, formName, formMetaData, formMetaDataApp,
                    isMandatory, createdBy, accountId)
        }

        override fun newArray(size: Int): Array<FeedbackForm?> {
            return arrayOfNulls(size)
        }
    }


}
