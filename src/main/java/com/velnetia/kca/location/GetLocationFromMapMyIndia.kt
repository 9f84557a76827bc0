/*
 * Describes one Retrofit endpoint in which the licence key forms the first path segment: key K
 * requests K/rev_geocode?lat=…&lng=… relative to the client's base URL.
 */
package com.velnetia.kca.location

import com.velnetia.kca.model.location.MapMyIndiaResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class GetLocationFromMapMyIndia {
    interface UserApiInterface {
        @GET("{licence_key}/rev_geocode")
        fun getLocationAddress(
            @Path("licence_key") licenceKey: String,
            @Query("lat") latitude: Double,
            @Query("lng") longitude: Double
        ): Call<MapMyIndiaResponse>
    }
}
