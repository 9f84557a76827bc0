/*
 * Describes one Retrofit endpoint, a GET on reverse carrying lat, lon, key and format queries,
 * resolved against whichever base URL its Retrofit client has.
 */
package com.velnetia.kca.location

import com.velnetia.kca.model.location.LocationIqResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class GetLocationFromLocationIq {
    interface UserApiInterface {
        @GET("reverse")
        fun getLocationAddress(
            @Query("lat") latitude: Double,
            @Query("lon") longitude: Double,
            @Query("key") apikey: String,
            @Query("format") format: String
        ): Call<LocationIqResponse>
    }
}
