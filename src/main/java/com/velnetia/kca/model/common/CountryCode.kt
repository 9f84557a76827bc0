/*
 * Carries a country's name, dial code and code, which Gson maps from the JSON keys name, dial_code
 * and code. It passes between components as a Parcelable, written and read in that same order.
 */
package com.velnetia.kca.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CountryCode(
    @SerializedName("name")
    val CountryName: String,
    @SerializedName("dial_code")
    val dial_code: String,
    @SerializedName("code")
    val countryCode: String
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(CountryName)
        out.writeString(dial_code)
        out.writeString(countryCode)
    }
    companion object CREATOR : Parcelable.Creator<CountryCode> {
        override fun createFromParcel(parcel: Parcel): CountryCode {
            // The three reads must follow the write order of name, dial code, then code, or the
            // fields would be swapped. Each !! throws if its string comes back null.
            return CountryCode(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CountryCode?> {
            return arrayOfNulls(size)
        }
    }
}
