/*
 * Models the check-in location payload that Gson fills from JSON and that Android components pass
 * to each other as a Parcelable. CheckInLocationResponse holds a nullable list of CheckInLocation
 * entries, an optional HomeCheckInLocation and four flags. Each of the three location-bearing
 * classes writes its fields in a fixed order, and its CREATOR reads them back in that same order,
 * with nested objects written inline through their own writeToParcel. The parcel carries no field
 * names or type names, so adding, removing or reordering a field means changing that class's
 * writeToParcel and createFromParcel together. Both location classes also offer
 * getFullLocationAddress, which joins a CheckInLocation's address parts into one display string.
 */
package com.velnetia.kca.model.checkin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckInLocationResponse(

    @SerializedName("checkInLocation")
    var checkInLocations: List<CheckInLocation>?,

    @SerializedName("homeLocationAddress")
    var homeLocationAddress: HomeCheckInLocation? = null,

    @SerializedName("allowAddLocation")
    var allowAddLocation: Boolean = false,

    @SerializedName("workFromHome")
    var workFromHome: Boolean = false,

    @SerializedName("workFromAnywhere")
    var workFromAnywhere: Boolean = false,

    @SerializedName("trackLocation")
    var trackLocationForAnywhere: Boolean = false
) : Parcelable {
    /**
     * One check-in location as sent by the server. Every parameter has a default, so Kotlin
     * generates a no-argument constructor, and keys missing from the JSON keep these defaults.
     * Several fields accept an alternate key; for example, id is read from either id or
     * locationId. Most defaults are empty strings, 0 or false. The exceptions are id, which
     * defaults to -1, and distance, which defaults to the text 0 Km away.
     */
    @Keep
    data class CheckInLocation(

        @SerializedName("id", alternate = ["locationId"])
        var id: Long = -1L,

        @SerializedName("locationName", alternate = ["name"])
        var locationName: String? = "",

        @SerializedName("locationDisplayId")
        var locationDisplayId: String? = "",

        @SerializedName("locationAddress")
        var locationAddress: String? = "",

        @SerializedName("locationAddress2")
        var locationAddress2: String? = "",

        @SerializedName("city")
        var city: String? = "",

        @SerializedName("state")
        var state: String? = "",

        @SerializedName("country")
        var country: String? = "",

        @SerializedName("pincode")
        var pincode: String? = "",

        @SerializedName("latitude")
        var latitude: Double? = 0.0,

        @SerializedName("longitude")
        var longitude: Double? = 0.0,

        @SerializedName("createdOn")
        var createdOn: String? = "",

        @SerializedName("updatedOn")
        var updatedOn: String? = "",

        @SerializedName("effectedFrom")
        var effectedFrom: String? = "",

        @SerializedName("effectedTo")
        var effectedTo: String? = "",

        @SerializedName("accountId")
        var accountId: Int = 0,

        @SerializedName("createdBy")
        var createdBy: String? = "",

        @SerializedName("updatedBy")
        var updatedBy: String? = "",

        @SerializedName("active")
        var active: Boolean = false,

        @SerializedName("type")
        var type: CheckInLocationType? = null,

        @SerializedName("empId")
        var empId: String? = "",

        @SerializedName("employeeId")
        var employeeId: Int = 0,

        @SerializedName("isSelected")
        var isSelected: Boolean = false,

        @SerializedName("distance")
        var distance: String? = "0 Km away",

        @SerializedName("distanceInMtr")
        var distanceInMtr: Int = 0,

        @SerializedName("otherlocation")
        var otherLocation: String? = "",

        @SerializedName("coordinate", alternate = ["fullAddress"])
        var coordinate: String? = "",

        @SerializedName("locationType", alternate = ["checkInLocationType"])
        var locationType: String? = "",

        @SerializedName("checkInFormId")
        var checkInFormId: Long = 0,

        @SerializedName("checkOutFormId")
        var checkOutFormId: Long = 0,

        @SerializedName("coordinateType")
        var coordinateType: String? = "",

        @SerializedName("polygonCoordinate")
        var polygonCoordinate: String? = "",

        @SerializedName("geofencingRange")
        var geoFencingCheckInRange: Int? = 0

    ) : Parcelable {
        companion object {

            /**
             * Equals the default id of -1, so a CheckInLocation built without an id has an id
             * equal to this constant.
             */
            const val OTHER_LOCATION_ID = -1L

            @JvmField
            val CREATOR: Parcelable.Creator<CheckInLocation> =
                object : Parcelable.Creator<CheckInLocation> {
                    // Reads values in exactly the order writeToParcel writes them. Kotlin
                    // evaluates arguments left to right, so each read lines up with the
                    // constructor parameter in the same position. For latitude, longitude, type
                    // and geoFencingCheckInRange, a leading int of 0 gives null and any other
                    // value means the value follows; for example, 1 then 12.97 gives latitude
                    // 12.97. Strings come back null or as written, since readString and
                    // writeString carry null themselves.
                    override fun createFromParcel(parcel: Parcel) = CheckInLocation(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else CheckInLocationType.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                    // Meets the Parcelable.Creator contract by returning an array of the requested
                    // size in which every slot is null.
                    override fun newArray(size: Int): Array<CheckInLocation?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * Builds a multi-line display address and returns an empty string for a null location
             * or for one whose parts are all blank. The name and the first address line are added
             * only when present, each followed by its separator. City, state, country and pincode
             * are skipped when blank or already contained in locationAddress2. Example: name HQ,
             * address 12 Main St, address2 Block B, city Pune, state MH, country India and pincode
             * 411001 give HQ, a line break, 12 Main St, Block B, a line break, then , Pune, MH,
             * India - 411001.
             */
            fun getFullLocationAddress(location: CheckInLocation?): String {
                val address: StringBuilder = StringBuilder("")
                location?.let {
                    if (!it.locationName.isNullOrBlank()) {
                        address.append(it.locationName)
                        address.append("\n")
                    }

                    if (!it.locationAddress.isNullOrBlank()) {
                        address.append(it.locationAddress)
                        address.append(", ")
                    }

                    // appendLine puts a line break after locationAddress2, so the city, state,
                    // country and pincode that follow start on a new line, each with its own
                    // leading separator.
                    if (!it.locationAddress2.isNullOrBlank()) {
                        address.append(it.locationAddress2)
                        address.appendLine()
                    }

                    // A null or empty city becomes the empty string, which every string contains,
                    // so the first test already fails and nothing is added. With address2 Pune
                    // East and city Pune, the city is also left out because address2 contains it.
                    // The match is case-sensitive, so address2 pune east would not hide city Pune.
                    if (!it.locationAddress2.orEmpty().contains(it.city.orEmpty()) && !it.city.isNullOrBlank()) {
                        address.append(", ")
                        address.append(it.city)
                    }

                    if (!it.locationAddress2.orEmpty().contains(it.state.orEmpty()) && !it.state.isNullOrBlank()) {
                        address.append(", ")
                        address.append(it.state)
                    }

                    if (!it.locationAddress2.orEmpty().contains(it.country.orEmpty()) && !it.country.isNullOrBlank()) {
                        address.append(", ")
                        address.append(it.country)
                    }

                    // The pincode uses a dash instead of a comma but follows the same containment
                    // rule, so an address2 ending in 411001 hides a pincode of 411001.
                    if (!it.locationAddress2.orEmpty().contains(it.pincode.orEmpty()) && !it.pincode.isNullOrBlank()) {
                        address.append(" - ")
                        address.append(it.pincode)
                    }
                }
                return address.toString()
            }


        }

        // Nullable values are written as a 0/1 presence flag followed by the value
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(locationName)
            parcel.writeString(locationDisplayId)
            parcel.writeString(locationAddress)
            parcel.writeString(locationAddress2)
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(country)
            parcel.writeString(pincode)
            // Copying the mutable property into a local lets Kotlin smart-cast it to a non-null
            // Double for writeDouble; longitude, type and geoFencingCheckInRange use the same
            // pattern. A null latitude and a latitude of 0.0 stay distinct: null writes just 0,
            // while 0.0 writes 1 followed by 0.0.
            val latitude = this.latitude
            if (latitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(latitude)
            }
            val longitude = this.longitude
            if (longitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(longitude)
            }
            parcel.writeString(createdOn)
            parcel.writeString(updatedOn)
            parcel.writeString(effectedFrom)
            parcel.writeString(effectedTo)
            parcel.writeInt(accountId)
            parcel.writeString(createdBy)
            parcel.writeString(updatedBy)
            // Booleans travel as ints, 1 for true and 0 for false, and the creator turns any
            // non-zero int back into true.
            parcel.writeInt(if (active) 1 else 0)
            val type = this.type
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The type is written inline through its own writeToParcel rather than with
                // writeParcelable, so no class name is stored. The creator must therefore call
                // CheckInLocationType.CREATOR directly at this same position.
                type.writeToParcel(parcel, flags)
            }
            parcel.writeString(empId)
            parcel.writeInt(employeeId)
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeString(distance)
            parcel.writeInt(distanceInMtr)
            parcel.writeString(otherLocation)
            parcel.writeString(coordinate)
            parcel.writeString(locationType)
            parcel.writeLong(checkInFormId)
            parcel.writeLong(checkOutFormId)
            parcel.writeString(coordinateType)
            parcel.writeString(polygonCoordinate)
            // geoFencingCheckInRange is the last value written, so its flag and int are the final
            // two reads of the creator; anything added after it must be read after them too.
            val geoFencingCheckInRange = this.geoFencingCheckInRange
            if (geoFencingCheckInRange == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(geoFencingCheckInRange)
            }
        }

        // Returns 0 because none of the written values are file descriptors.
        override fun describeContents(): Int = 0

        // Category record held in a location's type field. Unlike the location's own active flag,
        // active defaults to true here. isSelected has no SerializedName, so Gson matches it by
        // its field name, and it is still written to the parcel, so the flag keeps its value when
        // the object is parcelled and rebuilt.
        @Keep
        data class CheckInLocationType(
            @SerializedName("accountId")
            val accountId: Int = 0,

            @SerializedName("active")
            val active: Boolean = true,

            @SerializedName("createdOn")
            val createdOn: String? = "",

            @SerializedName("id")
            var id: Int = 0,

            @SerializedName("type")
            val type: String? = "",

            @SerializedName("updatedOn")
            val updatedOn: String? = "",

            @SerializedName("addLocation")
            val addLocation: Boolean = false,

            @SerializedName("checkInFormId")
            var checkInFormId: Long = 0,

            @SerializedName("checkOutFormId")
            var checkOutFormId: Long = 0,

            var isSelected: Boolean = false

        ) : Parcelable {
            companion object {
                /**
                 * Static creator for the category type; the location creators call it directly at
                 * the position where the type sits in their own parcels.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<CheckInLocationType> =
                    object : Parcelable.Creator<CheckInLocationType> {
                        // Reads ten values in the order writeToParcel writes them: int, flag,
                        // string, int, two strings, flag, two longs and a final flag.
                        override fun createFromParcel(parcel: Parcel) = CheckInLocationType(
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readLong(),
                            parcel.readLong(),
                            parcel.readInt() != 0
                        )

                        override fun newArray(size: Int): Array<CheckInLocationType?> {
                            return arrayOfNulls(size)
                        }
                    }
            }

            /**
             * Writes accountId first and isSelected last; any change here needs the same change in
             * the CREATOR above, or every later read shifts.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(accountId)
                parcel.writeInt(if (active) 1 else 0)
                parcel.writeString(createdOn)
                parcel.writeInt(id)
                parcel.writeString(type)
                parcel.writeString(updatedOn)
                parcel.writeInt(if (addLocation) 1 else 0)
                parcel.writeLong(checkInFormId)
                parcel.writeLong(checkOutFormId)
                parcel.writeInt(if (isSelected) 1 else 0)
            }

            override fun describeContents() = 0
        }
    }

    /**
     * Mirrors CheckInLocation field for field, with the same JSON keys, defaults and parcel
     * layout, yet it is a distinct type, so a HomeCheckInLocation cannot be passed where a
     * CheckInLocation is expected. Each class is written and read only by its own methods, so its
     * layout has to agree only with its own CREATOR.
     */
    @Keep
    data class HomeCheckInLocation(

        @SerializedName("id", alternate = ["locationId"])
        var id: Long = -1L,

        @SerializedName("locationName", alternate = ["name"])
        var locationName: String? = "",

        @SerializedName("locationDisplayId")
        var locationDisplayId: String? = "",

        @SerializedName("locationAddress")
        var locationAddress: String? = "",

        @SerializedName("locationAddress2")
        var locationAddress2: String? = "",

        @SerializedName("city")
        var city: String? = "",

        @SerializedName("state")
        var state: String? = "",

        @SerializedName("country")
        var country: String? = "",

        @SerializedName("pincode")
        var pincode: String? = "",

        @SerializedName("latitude")
        var latitude: Double? = 0.0,

        @SerializedName("longitude")
        var longitude: Double? = 0.0,

        @SerializedName("createdOn")
        var createdOn: String? = "",

        @SerializedName("updatedOn")
        var updatedOn: String? = "",

        @SerializedName("effectedFrom")
        var effectedFrom: String? = "",

        @SerializedName("effectedTo")
        var effectedTo: String? = "",

        @SerializedName("accountId")
        var accountId: Int = 0,

        @SerializedName("createdBy")
        var createdBy: String? = "",

        @SerializedName("updatedBy")
        var updatedBy: String? = "",

        @SerializedName("active")
        var active: Boolean = false,

        @SerializedName("type")
        var type: CheckInLocationType? = null,

        @SerializedName("empId")
        var empId: String? = "",

        @SerializedName("employeeId")
        var employeeId: Int = 0,

        @SerializedName("isSelected")
        var isSelected: Boolean = false,

        @SerializedName("distance")
        var distance: String? = "0 Km away",

        @SerializedName("distanceInMtr")
        var distanceInMtr: Int = 0,

        @SerializedName("otherlocation")
        var otherLocation: String? = "",

        @SerializedName("coordinate", alternate = ["fullAddress"])
        var coordinate: String? = "",

        @SerializedName("locationType", alternate = ["checkInLocationType"])
        var locationType: String? = "",

        @SerializedName("checkInFormId")
        var checkInFormId: Long = 0,

        @SerializedName("checkOutFormId")
        var checkOutFormId: Long = 0,

        @SerializedName("coordinateType")
        var coordinateType: String? = "",

        @SerializedName("polygonCoordinate")
        var polygonCoordinate: String? = "",

        @SerializedName("geofencingRange")
        var geoFencingCheckInRange: Int? = 0

    ) : Parcelable {
        companion object {

            /**
             * Also -1, matching this class's default id.
             */
            const val OTHER_LOCATION_ID = -1L

            @JvmField
            val CREATOR: Parcelable.Creator<HomeCheckInLocation> =
                object : Parcelable.Creator<HomeCheckInLocation> {
                    // Same read order as CheckInLocation's creator. Inside this companion, the
                    // unqualified CheckInLocationType resolves to the one nested in
                    // HomeCheckInLocation, so that is the type rebuilt at the type position.
                    override fun createFromParcel(parcel: Parcel) = HomeCheckInLocation(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else CheckInLocationType.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                    override fun newArray(size: Int): Array<HomeCheckInLocation?> {
                        return arrayOfNulls(size)
                    }
                }

            /**
             * Takes a CheckInLocation, not a HomeCheckInLocation, and builds the same string as
             * CheckInLocation.getFullLocationAddress, including the empty result for a null
             * location.
             */
            fun getFullLocationAddress(location: CheckInLocation?): String {
                val address: StringBuilder = StringBuilder("")
                location?.let {
                    if (!it.locationName.isNullOrBlank()) {
                        address.append(it.locationName)
                        address.append("\n")
                    }

                    if (!it.locationAddress.isNullOrBlank()) {
                        address.append(it.locationAddress)
                        address.append(", ")
                    }

                    if (!it.locationAddress2.isNullOrBlank()) {
                        address.append(it.locationAddress2)
                        address.appendLine()
                    }

                    // Same containment test as in CheckInLocation: a city already inside
                    // locationAddress2 is not repeated, and a blank city is never added.
                    if (!it.locationAddress2.orEmpty()
                            .contains(it.city.orEmpty()) && !it.city.isNullOrBlank()
                    ) {
                        address.append(", ")
                        address.append(it.city)
                    }

                    if (!it.locationAddress2.orEmpty()
                            .contains(it.state.orEmpty()) && !it.state.isNullOrBlank()
                    ) {
                        address.append(", ")
                        address.append(it.state)
                    }

                    if (!it.locationAddress2.orEmpty()
                            .contains(it.country.orEmpty()) && !it.country.isNullOrBlank()
                    ) {
                        address.append(", ")
                        address.append(it.country)
                    }

                    if (!it.locationAddress2.orEmpty()
                            .contains(it.pincode.orEmpty()) && !it.pincode.isNullOrBlank()
                    ) {
                        address.append(" - ")
                        address.append(it.pincode)
                    }
                }
                return address.toString()
            }


        }

        // Nullable values are written as a 0/1 presence flag followed by the value
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the same sequence as CheckInLocation.writeToParcel; when either class's
            // fields change, each creator must still match its own writer.
            parcel.writeLong(id)
            parcel.writeString(locationName)
            parcel.writeString(locationDisplayId)
            parcel.writeString(locationAddress)
            parcel.writeString(locationAddress2)
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(country)
            parcel.writeString(pincode)
            val latitude = this.latitude
            if (latitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(latitude)
            }
            val longitude = this.longitude
            if (longitude == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(longitude)
            }
            parcel.writeString(createdOn)
            parcel.writeString(updatedOn)
            parcel.writeString(effectedFrom)
            parcel.writeString(effectedTo)
            parcel.writeInt(accountId)
            parcel.writeString(createdBy)
            parcel.writeString(updatedBy)
            parcel.writeInt(if (active) 1 else 0)
            val type = this.type
            if (type == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Writes this class's own nested CheckInLocationType inline, mirroring the read at
                // the same position in HomeCheckInLocation's creator.
                type.writeToParcel(parcel, flags)
            }
            parcel.writeString(empId)
            parcel.writeInt(employeeId)
            parcel.writeInt(if (isSelected) 1 else 0)
            parcel.writeString(distance)
            parcel.writeInt(distanceInMtr)
            parcel.writeString(otherLocation)
            parcel.writeString(coordinate)
            parcel.writeString(locationType)
            parcel.writeLong(checkInFormId)
            parcel.writeLong(checkOutFormId)
            parcel.writeString(coordinateType)
            parcel.writeString(polygonCoordinate)
            val geoFencingCheckInRange = this.geoFencingCheckInRange
            if (geoFencingCheckInRange == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(geoFencingCheckInRange)
            }
        }

        override fun describeContents(): Int = 0

        // Copy of the category type nested in CheckInLocation, with the same keys, defaults and
        // ten-value parcel layout; it is the type held by HomeCheckInLocation.type.
        @Keep
        data class CheckInLocationType(
            @SerializedName("accountId")
            val accountId: Int = 0,

            @SerializedName("active")
            val active: Boolean = true,

            @SerializedName("createdOn")
            val createdOn: String? = "",

            @SerializedName("id")
            var id: Int = 0,

            @SerializedName("type")
            val type: String? = "",

            @SerializedName("updatedOn")
            val updatedOn: String? = "",

            @SerializedName("addLocation")
            val addLocation: Boolean = false,

            @SerializedName("checkInFormId")
            var checkInFormId: Long = 0,

            @SerializedName("checkOutFormId")
            var checkOutFormId: Long = 0,

            var isSelected: Boolean = false

        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CheckInLocationType> =
                    object : Parcelable.Creator<CheckInLocationType> {
                        override fun createFromParcel(parcel: Parcel) = CheckInLocationType(
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt() != 0,
                            parcel.readLong(),
                            parcel.readLong(),
                            parcel.readInt() != 0
                        )

                        override fun newArray(size: Int): Array<CheckInLocationType?> {
                            return arrayOfNulls(size)
                        }
                    }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(accountId)
                parcel.writeInt(if (active) 1 else 0)
                parcel.writeString(createdOn)
                parcel.writeInt(id)
                parcel.writeString(type)
                parcel.writeString(updatedOn)
                parcel.writeInt(if (addLocation) 1 else 0)
                parcel.writeLong(checkInFormId)
                parcel.writeLong(checkOutFormId)
                parcel.writeInt(if (isSelected) 1 else 0)
            }

            override fun describeContents() = 0
        }
    }

    /**
     * Inside with(out), this refers to the Parcel, so the response's own properties are reached
     * through this@CheckInLocationResponse, and copying them into locals lets the null checks
     * smart-cast them. The expression body yields Unit because the last call, writeInt, does.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The list is written as a presence flag, its size and then each item in turn
        val checkInLocations = this@CheckInLocationResponse.checkInLocations
        // Example: a list of two locations writes 1, 2 and then the fields of both locations. An
        // empty list writes 1 and 0, which the creator reads back as an empty list rather than
        // null.
        if (checkInLocations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(checkInLocations.size)
            for (location in checkInLocations) {
                location.writeToParcel(out, flags)
            }
        }
        // The home location follows all the list items, behind its own 0/1 flag, and is written
        // inline, so the reader reaches it only after it has read every item.
        val homeLocationAddress = this@CheckInLocationResponse.homeLocationAddress
        if (homeLocationAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            homeLocationAddress.writeToParcel(out, flags)
        }
        // The four flags are written in constructor order, which is also the order in which the
        // creator passes its last four reads.
        out.writeInt(if (allowAddLocation) 1 else 0)
        out.writeInt(if (workFromHome) 1 else 0)
        out.writeInt(if (workFromAnywhere) 1 else 0)
        out.writeInt(if (trackLocationForAnywhere) 1 else 0)
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckInLocationResponse> =
            object : Parcelable.Creator<CheckInLocationResponse> {

                // Each argument reads its part of the stream from left to right: first the list,
                // then the home location, then the four flags.
                override fun createFromParcel(source: Parcel) = CheckInLocationResponse(
                    if (source.readInt() == 0) null else {
                        // The size comes straight after the presence flag. It also sets the
                        // ArrayList's initial capacity, and repeat runs zero times when it is 0.
                        val size = source.readInt()
                        val list = ArrayList<CheckInLocation>(size)
                        // Each item is read by CheckInLocation.CREATOR, which consumes exactly the
                        // values one CheckInLocation.writeToParcel wrote and leaves the stream at
                        // the start of the next item.
                        repeat(size) { list.add(CheckInLocation.CREATOR.createFromParcel(source)) }
                        list
                    },
                    if (source.readInt() == 0) null else HomeCheckInLocation.CREATOR.createFromParcel(
                        source
                    ),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )

                // Returns an array of the given size with every slot null, as the Creator contract
                // expects.
                override fun newArray(size: Int) = arrayOfNulls<CheckInLocationResponse>(size)
            }
    }
}
