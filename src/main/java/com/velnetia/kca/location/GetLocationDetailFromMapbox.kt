/*
 * Reverse-geocodes coordinates through a web geocoding API whose JSON Gson maps to
 * MapboxDataResponse, and declares a suspend endpoint for a driving distance matrix. One Retrofit
 * client and its API interface are built in init and reused by every getAddress call on the
 * injected singleton. getAddress checks connectivity, builds the request and enqueues it.
 * MapboxResponseCallback then relays the outcome to the optional SingleObserver by subscribing it
 * to a Single built from a Callable. The nested Callables that return null cover the offline,
 * failure and parse-error paths.
 */
package com.velnetia.kca.location

import android.content.Context
import com.velnetia.kca.R
import com.velnetia.kca.model.location.MapBoxDistanceMatrix
import com.velnetia.kca.model.location.MapboxDataResponse
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.network.BackendUrl
import io.reactivex.Single
import io.reactivex.SingleObserver
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.Callable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetLocationDetailFromMapbox @Inject constructor(private val context: Context) {

    private val tag = GetLocationDetailFromMapbox::class.java.simpleName
    private val apiInterface: UserApiInterface

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(BackendUrl.of("https://api.mapbox.com/")) // Base url of your API (not the full URL).
            .addConverterFactory(GsonConverterFactory.create()) // Generate a converter factory for API request/response. In this case we need JSON converter.
            .build() // Build an instance of the API client.
        // Pass your API interface to the client with enclosing the API interface class .class and returned instance will be the object of API interface.
        apiInterface = retrofit.create(UserApiInterface::class.java)
    }



    /**
     * Longitude comes first in the parameter list, but the path puts latitude first: longitude
     * 77.59 and latitude 12.97 give "12.97,77.59.json". The token comes from a string resource.
     */
    fun getAddress(longitude: Double, latitude: Double, callback: SingleObserver<MapboxDataResponse?>?) {
        if (!Utils.isInternetConnected(context)) {
            // RxJava 2 rejects a null from the Callable, so the observer receives onError with a
            // NullPointerException, synchronously and before any request.
            callback?.let { Single.fromCallable(NullCallable).subscribe(it) }
            return
        }
        val call = apiInterface.getLocationAddress(
            latitude = "$latitude,$longitude.json",
            accessToken = context.getString(R.string.mapbox_map_api_key)
        )
        call.enqueue(MapboxResponseCallback(callback, this))
    }

    private class MapboxResponseCallback(
        private val callback: SingleObserver<MapboxDataResponse?>?,
        private val mapbox: GetLocationDetailFromMapbox
    ) : Callback<MapboxDataResponse?> {
        override fun onResponse(
            call: Call<MapboxDataResponse?>,
            response: Response<MapboxDataResponse?>
        ) {


            try {
                callback?.let {f ->
                    val responseObject = response.body()
                    // body() is null for a non-2xx response, and the observer then gets whatever
                    // MapboxDataResponseCallable makes of null. With no scheduler, the Callable
                    // and the observer both run on the callback thread.
                    Single.fromCallable(MapboxDataResponseCallable(responseObject)).subscribe(f)
                }
            } catch (exception: JSONException) {
                AppLogger.getInstance().logCrash(exception)
                callback?.let { Single.fromCallable(NullParseErrorCallable).subscribe(it) }
            }
        }


        /**
         * Network and body-conversion failures arrive here; after logging, the observer is reached
         * through a Callable that returns null, which RxJava 2 turns into onError.
         */
        override fun onFailure(call: Call<MapboxDataResponse?>, t: Throwable) {
            AppLogger.getInstance().logCrash(t)
            callback?.let { Single.fromCallable(NullFailureCallable).subscribe(it) }
        }

        companion object NullFailureCallable: Callable<MapboxDataResponse?> {
            override fun call(): MapboxDataResponse? {
                return null
            }

        }
        object NullParseErrorCallable : Callable<MapboxDataResponse?> {
            override fun call(): MapboxDataResponse? {
                return null
            }

        }
    }


    private object NullCallable : Callable<MapboxDataResponse?> {

        override fun call(): MapboxDataResponse? {
            return null
        }

    }

    // Interface class to perform different operations or actions with the API
    interface UserApiInterface {
        /**
         * {url} takes the whole "lat,lng.json" segment, and the trailing slash stays part of the
         * request path.
         */
        @GET("geocoding/v5/mapbox.places/{url}/")
        fun getLocationAddress(
            @Path("url") latitude: String,
            @Query("access_token") accessToken: String
        ): Call<MapboxDataResponse?>

        /**
         * Being suspend and returning Response, this is awaited inside a coroutine; callers check
         * success themselves rather than using a Callback. latLngList fills the path, and sources
         * and annotations go as query parameters.
         */
        @GET("directions-matrix/v1/mapbox/driving/{latLng}/")
        suspend fun getDistanceMatrix(
            @Path("latLng") latLngList: String,
            @Query("sources") source: String,
            @Query("annotations") annotations: String,
            @Query("access_token") accessToken: String
        ): Response<MapBoxDistanceMatrix?>

    }


}
