/*
 * Models the login API response. Gson maps the JSON into a generic envelope, and LoginData holds
 * the ID token (the raw JWT plus its decoded claims), a clock drift value and a refresh token.
 * LoginData and its nested types are Parcelable so the result can be handed between Android
 * components. Each writeToParcel writes its fields in a fixed order. A nullable nested object or
 * number is written as an int presence flag followed by its content, and the matching CREATOR
 * reads back in exactly the same order. Adding, removing or reordering a field in one method
 * without the other shifts every later read.
 */
package com.velnetia.kca.model.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Generic envelope whose data type T is chosen by the caller's Gson type. Every parameter has a
 * default, so Kotlin also generates a no-argument constructor, and a key missing from the JSON
 * leaves that field null. This class itself is not Parcelable; only the LoginData payload is.
 */
@Keep
data class LoginResponse<T>(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: T? = null
) {
    @Keep
    data class LoginData(
        @Expose
        @SerializedName("message")
        var message: String? = "",
        @Expose
        @SerializedName("idToken")
        var idToken: IdToken? = null,
        @Expose
        @SerializedName("clockDrift")
        var clockDrift: Int? = null,
        @Expose
        @SerializedName("refreshToken")
        var refreshToken: RefreshToken? = null
    ) : Parcelable {
        /**
         * Pairs the encoded JWT string with its claims, which Gson parses from a separate
         * "payload" object rather than by decoding the string.
         */
        @Keep
        data class IdToken(
            @Expose
            @SerializedName("jwtToken")
            var jwtToken: String? = null,
            @Expose
            @SerializedName("payload")
            var payload: Payload? = null
        ) : Parcelable {
            @Keep
            data class Payload(
                @Expose
                @SerializedName("custom:usertype")
                var customUsertype: String? = null,
                @Expose
                @SerializedName("custom:empuserId")
                var customUserId: String? = null,
                @Expose
                @SerializedName("email_verified")
                var emailVerified: String? = null,
                @Expose
                @SerializedName("phone_number_verified")
                var phoneNumberVerified: Boolean? = false,
                @Expose
                @SerializedName("ad_user")
                var adUser: Boolean? = false,
                @Expose
                @SerializedName("custom:X-AccountID")
                var customXAccountID: String? = null,
                @Expose
                @SerializedName("custom:X-CompanyID")
                var customXCompanyID: String? = null,
                @Expose
                @SerializedName("custom:X-LocationID")
                var customXLocationID: String? = null,
                @Expose
                @SerializedName("custom:isadmin")
                var customIsadmin: String? = null,
                @Expose
                @SerializedName("email")
                var email: String? = null,
                @Expose
                @SerializedName("phone_number")
                var phoneNumber: String? = null,
                @Expose
                @SerializedName("cognito:username")
                var cognitoUsername: String? = null,
                @Expose
                @SerializedName("exp")
                var exp: String? = null,
                @Expose
                @SerializedName("iat")
                var iat: String? = null,
                @Expose
                @SerializedName("sub")
                var sub: String? = null,
                @Expose
                @SerializedName("iss")
                var iss: String? = null,
                @Expose
                @SerializedName("aud")
                var aud: String? = null,
                @Expose
                @SerializedName("event_id")
                var eventId: String? = null,
                @Expose
                @SerializedName("token_use")
                var tokenUse: String? = null,
                @Expose
                @SerializedName("auth_time")
                var authTime: String? = null
            ) : Parcelable {
                // Zero because no field is a file descriptor.
                override fun describeContents(): Int {
                    return 0
                }

                // Layout: three strings, two flagged booleans, then fifteen strings.
                // createFromParcel reads this same sequence.
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(customUsertype)
                    out.writeString(customUserId)
                    out.writeString(emailVerified)
                    // Nullable booleans: presence flag, then the value as 0/1
                    if (phoneNumberVerified == null) {
                        // A null value writes a single 0, so it takes one int while a non-null
                        // value takes two.
                        out.writeInt(0)
                    } else {
                        // Examples of the pair written: true gives 1,1 and false gives 1,0.
                        out.writeInt(1)
                        out.writeInt(if (phoneNumberVerified!!) {
                            1
                        } else {
                            0
                        })
                    }
                    // Same presence-then-value scheme as phoneNumberVerified.
                    if (adUser == null) {
                        out.writeInt(0)
                    } else {
                        out.writeInt(1)
                        out.writeInt(if (adUser!!) {
                            1
                        } else {
                            0
                        })
                    }
                    // Parcel.writeString accepts null, and readString returns it as null, so these
                    // nullable strings need no flag.
                    out.writeString(customXAccountID)
                    out.writeString(customXCompanyID)
                    out.writeString(customXLocationID)
                    out.writeString(customIsadmin)
                    out.writeString(email)
                    out.writeString(phoneNumber)
                    out.writeString(cognitoUsername)
                    out.writeString(exp)
                    out.writeString(iat)
                    out.writeString(sub)
                    out.writeString(iss)
                    out.writeString(aud)
                    out.writeString(eventId)
                    out.writeString(tokenUse)
                    out.writeString(authTime)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
                        override fun createFromParcel(parcel: Parcel): Payload {
                            val customUsertype = parcel.readString()
                            val customUserId = parcel.readString()
                            val emailVerified = parcel.readString()
                            val phoneNumberVerified: Boolean?
                            phoneNumberVerified = if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt() != 0
                            }
                            val adUser: Boolean?
                            adUser = if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt() != 0
                            }
                            val customXAccountID = parcel.readString()
                            val customXCompanyID = parcel.readString()
                            val customXLocationID = parcel.readString()
                            val customIsadmin = parcel.readString()
                            val email = parcel.readString()
                            val phoneNumber = parcel.readString()
                            val cognitoUsername = parcel.readString()
                            val exp = parcel.readString()
                            val iat = parcel.readString()
                            val sub = parcel.readString()
                            val iss = parcel.readString()
                            val aud = parcel.readString()
                            val eventId = parcel.readString()
                            val tokenUse = parcel.readString()
                            val authTime = parcel.readString()
                            // The arguments are positional, so this order must match the primary
                            // constructor's parameter order, not just the parcel order.
                            return Payload(customUsertype, customUserId, emailVerified, phoneNumberVerified, adUser, customXAccountID, customXCompanyID, customXLocationID, customIsadmin, email, phoneNumber, cognitoUsername, exp, iat, sub, iss, aud, eventId, tokenUse, authTime)
                        }

                        override fun newArray(size: Int): Array<Payload?> {
                            // Used when Android builds typed arrays of parcelled Payloads; the
                            // slots start null.
                            return arrayOfNulls<Payload>(size)
                        }
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The payload is written inline through its own writeToParcel, not with
             * writeParcelable. No class name goes into the parcel, so the reader must know to call
             * Payload.CREATOR.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(jwtToken)
                // Flag 0 means no payload bytes follow. Flag 1 means the full Payload layout
                // follows directly.
                if (payload == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    payload!!.writeToParcel(out, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<IdToken> = object : Parcelable.Creator<IdToken> {
                    override fun createFromParcel(parcel: Parcel): IdToken {
                        val jwtToken = parcel.readString()
                        val payload: Payload?
                        payload = if (parcel.readInt() == 0) {
                            null
                        } else {
                            Payload.CREATOR.createFromParcel(parcel)
                        }
                        return IdToken(jwtToken, payload)
                    }

                    override fun newArray(size: Int): Array<IdToken?> {
                        return arrayOfNulls<IdToken>(size)
                    }
                }
            }
        }

        @Keep
        data class RefreshToken(
            @Expose
            @SerializedName("token")
            var token: String? = null
        ) : Parcelable {
            /**
             * Zero because no field is a file descriptor.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * A single string, with no flag needed; a null token round-trips as null.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(token)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RefreshToken> = object : Parcelable.Creator<RefreshToken> {
                    override fun createFromParcel(parcel: Parcel): RefreshToken {
                        // Reads exactly the one string that writeToParcel wrote.
                        return RefreshToken(parcel.readString())
                    }

                    override fun newArray(size: Int): Array<RefreshToken?> {
                        return arrayOfNulls<RefreshToken>(size)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: message string, idToken flag and body, clockDrift flag and int, refreshToken
         * flag and body. For example, clockDrift = -3 writes 1 then -3, and a null clockDrift
         * writes a lone 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(message)
            if (idToken == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The nested IdToken writes its jwtToken, payload flag and optional Payload right
                // here, before clockDrift's flag.
                idToken!!.writeToParcel(out, flags)
            }
            if (clockDrift == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(clockDrift!!)
            }
            // This flag is read only after the whole IdToken section has been consumed. A mismatch
            // in any nested layout would make this read land on the wrong int.
            if (refreshToken == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                refreshToken!!.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoginData> = object : Parcelable.Creator<LoginData> {
                // Mirrors writeToParcel: each flag decides whether its value or nested object is
                // read, keeping the parcel position aligned for the next field.
                override fun createFromParcel(parcel: Parcel): LoginData {
                    val message = parcel.readString()
                    val idToken: IdToken?
                    idToken = if (parcel.readInt() == 0) {
                        null
                    } else {
                        IdToken.CREATOR.createFromParcel(parcel)
                    }
                    val clockDrift: Int?
                    clockDrift = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                    val refreshToken: RefreshToken?
                    refreshToken = if (parcel.readInt() == 0) {
                        null
                    } else {
                        RefreshToken.CREATOR.createFromParcel(parcel)
                    }
                    // Positional arguments follow the constructor order message, idToken,
                    // clockDrift, refreshToken.
                    return LoginData(message, idToken, clockDrift, refreshToken)
                }

                override fun newArray(size: Int): Array<LoginData?> {
                    // Supplies typed null-filled arrays for parcelled LoginData collections.
                    return arrayOfNulls<LoginData>(size)
                }
            }
        }
    }
}
