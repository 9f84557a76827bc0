/*
 * Holds one employee's profile and attendance state, filled by Gson from JSON and passed between
 * Android components as a Parcelable. The two nested location types are written inline inside the
 * outer parcel and read back through their own CREATOR objects. Parcel reads and writes must
 * follow the same field order, because a parcel carries no field names. Each nullable number,
 * boolean or nested object is preceded by an int flag: 0 means null and nothing follows, 1 means
 * the value follows.
 */
package com.velnetia.kca.model.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" fills empCode, not employeeId, while employeeId accepts either "employeeId" or
 * "empId".
 */
@Keep
data class EmployeeResponse(
    @SerializedName("id")
    var empCode: String? = null,
    @SerializedName(value = "employeeId", alternate = ["empId"])
    var employeeId : Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: String? = null,
    @SerializedName("email") var email: String? = "",
    @SerializedName("s3BucketImageUrls") var s3BucketImageUrls: List<S3BucketImageUrl>? = null,
    @SerializedName("companyId") var companyId: Int? = null,
    @SerializedName("designationName") var designationName: String? = null,
    @SerializedName("departmentName") var departmentName: String? = null,
    @SerializedName("createdAt") var createdAt: String? = "",
    @SerializedName("updatedAt") var updatedAt: String? = "",
    @SerializedName("encryptionVersion") var encryptionVersion: Int? = null,
    @SerializedName("accountId") var accountId: Int? = null,
    @SerializedName("checkedInForDay") var checkedInForDay: Boolean? = null,
    @SerializedName("checkedOutForDay") var checkedOutForDay: Boolean? = null,
    @SerializedName("checkedInTime") var checkedInTime: String? = "",
    @SerializedName("checkedOutTime") var checkedOutTime: String? = "",
    @SerializedName("isUnauthorized") var isUnauthorized: Boolean? = null,
    @SerializedName("teamCheckInCount") var teamCheckInCount: Int? = 0,
    @SerializedName("teamCount") var teamCount: Int? = 0,
    @SerializedName("latitude") var latitude: Double? = 0.0,
    @SerializedName("longitude") var longitude: Double? = 0.0,
    @SerializedName("lastLocation") var lastLocation: LastLocation? = null,
    @SerializedName("homeCheckInLocation") var homeCheckInLocation: HomeCheckInLocation? = null,

    ) : Parcelable {
    // Because it is declared in the body and not the constructor, this field is left out of the
    // data-class equals, hashCode, copy and toString. It is also never written to the parcel, so
    // an instance rebuilt from a parcel always has 0 here.
    var attendanceStatus: Int = 0

    // Mirrors the JSON "lastLocation" object, and its parcel layout is private to this class and
    // the outer writer.
    @Keep
    data class LastLocation(
        @SerializedName("id") val id: Long? = 0L,
        @SerializedName("locationName") val locationName: String? = null,
        @SerializedName("locationAddress") val locationAddress: String? = null,
        @SerializedName("locationAddress2") val locationAddress2: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("pincode") val pincode: String? = null,
        @SerializedName("country") val country: String? = null,
        @SerializedName("latitude") val latitude: Double? = 0.0,
        @SerializedName("longitude") val longitude: Double? = 0.0,
    ) : Parcelable {
        /**
         * The reads follow writeToParcel's order exactly: a flagged id, seven strings from
         * locationName to country, then flagged latitude and longitude. Adding a field means
         * changing both methods at the same position.
         */
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Tracing the flag: if id is null, only 0 is written; if id is 42, the parcel receives
            // 1 and then 42L. The reader checks the flag before deciding whether to read a long.
            if (id == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
            parcel.writeString(locationName)
            parcel.writeString(locationAddress)
            parcel.writeString(locationAddress2)
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(pincode)
            parcel.writeString(country)
            if (latitude == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(latitude)
            }
            if (longitude == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(longitude)
            }
        }

        /**
         * Returns 0 because the object holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LastLocation> =
                object : Parcelable.Creator<LastLocation> {
                    override fun createFromParcel(parcel: Parcel): LastLocation =
                        LastLocation(parcel)

                    // Allocates an empty typed array of the requested size, as the
                    // Parcelable.Creator contract requires.
                    override fun newArray(size: Int): Array<LastLocation?> =
                        arrayOfNulls(size)
                }
        }
    }

    // Its fields resemble LastLocation's, but its parcel order is different: locationName comes
    // after country, and two timestamp strings come last. The two layouts are not interchangeable.
    @Keep
    data class HomeCheckInLocation(
        @SerializedName("id") val id: Long? = 0,
        @SerializedName("locationAddress") val locationAddress: String? = null,
        @SerializedName("locationAddress2") val locationAddress2: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("pincode") val pincode: String? = null,
        @SerializedName("country") val country: String? = null,
        @SerializedName("locationName") val locationName: String? = null,
        @SerializedName("latitude") val latitude: Double? = 0.0,
        @SerializedName("longitude") val longitude: Double? = 0.0,
        @SerializedName("createdOn") val createdOn: String? = null,
        @SerializedName("updatedOn") val updatedOn: String? = null,
    ) : Parcelable {
        /**
         * The strings are read in write order (locationAddress, locationAddress2, city, state,
         * pincode, country, locationName), then flagged latitude and longitude, then createdOn and
         * updatedOn.
         */
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(), parcel.readString(), parcel.readString()
        )

        /**
         * This must stay in step with the private constructor above, field for field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (id == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(id)
            }
            parcel.writeString(locationAddress)
            parcel.writeString(locationAddress2)
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(pincode)
            parcel.writeString(country)
            parcel.writeString(locationName)
            if (latitude == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(latitude)
            }
            if (longitude == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(longitude)
            }
            parcel.writeString(createdOn)
            parcel.writeString(updatedOn)
        }

        /**
         * Returns 0 because no file descriptors are held.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HomeCheckInLocation> =
                object : Parcelable.Creator<HomeCheckInLocation> {
                    // This calls the private parcel constructor, so the read order is defined in
                    // this class.
                    override fun createFromParcel(parcel: Parcel): HomeCheckInLocation =
                        HomeCheckInLocation(parcel)

                    override fun newArray(size: Int): Array<HomeCheckInLocation?> =
                        arrayOfNulls(size)
                }
        }
    }

    // The arguments are evaluated left to right, so each read takes the next value from the parcel
    // in the order writeToParcel wrote them. The booleans are decoded as a flag and then an int,
    // where any nonzero value means true.
    private constructor(parcel: Parcel) : this(
        parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        // presence flag, then element count, then each element
        if (parcel.readInt() == 0) null else {
            // The element count comes from the writer. For example, a parcel holding 1, 2 and then
            // two image records yields a list of two, each built by S3BucketImageUrl's own
            // creator.
            val size = parcel.readInt()
            val list = ArrayList<S3BucketImageUrl>(size)
            var index = 0
            while (index != size) {
                list.add(S3BucketImageUrl.CREATOR.createFromParcel(parcel))
                index++
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(),
        parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else LastLocation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else HomeCheckInLocation.CREATOR.createFromParcel(parcel)
    )

    // Every field except attendanceStatus is written, in constructor order. The properties are
    // var, so Kotlin cannot smart-cast them after a null check; that is why the writes use !! or a
    // local copy.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(empCode)
        if (employeeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(employeeId!!)
        }
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        // Copying the value into a local val lets the null check smart-cast it, so size and
        // iteration see a single list.
        val imageUrls = s3BucketImageUrls
        if (imageUrls == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many creator calls to
            // make.
            parcel.writeInt(imageUrls.size)
            for (imageUrl in imageUrls) {
                // Elements are written inline without a per-element null flag, so the list is
                // expected to hold non-null entries.
                imageUrl.writeToParcel(parcel, flags)
            }
        }
        if (companyId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(companyId!!)
        }
        parcel.writeString(designationName)
        parcel.writeString(departmentName)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        if (encryptionVersion == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(encryptionVersion!!)
        }
        if (accountId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(accountId!!)
        }
        // A boolean takes two ints: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (checkedInForDay == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (checkedInForDay!!) 1 else 0)
        }
        if (checkedOutForDay == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (checkedOutForDay!!) 1 else 0)
        }
        parcel.writeString(checkedInTime)
        parcel.writeString(checkedOutTime)
        if (isUnauthorized == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUnauthorized!!) 1 else 0)
        }
        if (teamCheckInCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(teamCheckInCount!!)
        }
        if (teamCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(teamCount!!)
        }
        if (latitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude!!)
        }
        if (longitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude!!)
        }
        // The nested object is written inline with its own writeToParcel, not with
        // writeParcelable, so no class name is stored. The reader must call LastLocation.CREATOR
        // directly at this same position.
        if (lastLocation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lastLocation!!.writeToParcel(parcel, flags)
        }
        // This is the last field written, so it is also the last one the constructor reads.
        if (homeCheckInLocation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            homeCheckInLocation!!.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because the nested objects hold no file descriptors either.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * This is the static creator the Android framework looks up to unparcel this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmployeeResponse> =
            object : Parcelable.Creator<EmployeeResponse> {
                // This delegates to the private constructor, which is the only place the parcel
                // layout is read.
                override fun createFromParcel(parcel: Parcel): EmployeeResponse =
                    EmployeeResponse(parcel)

                // Returns an array of nulls of the given size, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<EmployeeResponse?> =
                    arrayOfNulls(size)
            }
    }
}
