/*
 * Carries an employee's id, name, code, email and phone number, filled from JSON by Gson through
 * the serialized names and passed between Android components as a Parcelable. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them: presence marker,
 * optional id, then the four strings.
 */
package com.velnetia.kca.model.journeyplans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VisitAssignByEmployee(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("empCode")
    val empCode: String? = "",
    @SerializedName("email")
    val email:String? = "",
    @SerializedName("phoneNumber")
    val phoneNumber: String? = ""
) : Parcelable {
    /**
     * Reads the marker first; a 0 yields a null id without consuming another int, otherwise the
     * next int is the id, so the ints 1 and 42 give id 42.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the id is present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(empCode)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitAssignByEmployee> {
        override fun createFromParcel(parcel: Parcel): VisitAssignByEmployee {
            return VisitAssignByEmployee(parcel)
        }

        override fun newArray(size: Int): Array<VisitAssignByEmployee?> {
            return arrayOfNulls(size)
        }
    }
}
