/*
 * Holds one reverse-geocoded location: address parts, the full formatted text, a shortened address
 * and coordinates, all mutable. It implements Parcelable so it can travel in a Bundle or Intent.
 * writeToParcel and the CREATOR must read and write fields in the same order. equals and hashCode
 * cover all ten properties. The nested listener interface is how GetLocationDetail reports a
 * result, or null on failure.
 */
package com.velnetia.kca.location

import android.os.Parcel
import android.os.Parcelable

class LocationData(

    var subLocality: String? = "",
    var city: String? = "",
    var district: String? = "",
    var state: String? = "",
    var country: String? = "",
    var pincode: String? = "",
    var fullAddress: String? ="",
    var latitude :Double= 0.0,
    var longitude:Double = 0.0,
    var address:String?=""
) : Parcelable {

    /**
     * Puts each field on its own line, except district, which is left out.
     */
    override fun toString(): String {
        return "subLocality: $subLocality, \n" +
                "city: $city, \n" +
                "state: $state, \n" +
                "country: $country, \n" +
                "pincode: $pincode, \n" +
                "fullAddress: $fullAddress, \n" +
                "latitude: $latitude, \n" +
                "longitude: $longitude, \n" +
                "address: $address"
    }

    /**
     * The write order matches the constructor parameter order that createFromParcel relies on, so
     * adding or moving a field means changing both places identically.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subLocality)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(state)
        parcel.writeString(country)
        parcel.writeString(pincode)
        parcel.writeString(fullAddress)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    interface LocationResultListener {
        fun onLocationResult(locationData: LocationData?)
    }


    /**
     * All ten properties are compared, so equal objects also produce equal hash codes below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationData) return false

        if (subLocality != other.subLocality) return false
        if (city != other.city) return false
        if (district != other.district) return false
        if (state != other.state) return false
        if (country != other.country) return false
        if (pincode != other.pincode) return false
        if (fullAddress != other.fullAddress) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (address != other.address) return false

        return true
    }

    /**
     * Null strings contribute 0 through Kotlin's Any?.hashCode(), and the fields are folded with
     * 31 in the same order equals checks them.
     */
    override fun hashCode(): Int {
        var result = subLocality.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + pincode.hashCode()
        result = 31 * result + fullAddress.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<LocationData> {
        override fun createFromParcel(parcel: Parcel): LocationData {
            return LocationData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the platform to populate.
         */
        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }
    }
}
