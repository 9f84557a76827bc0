/*
 * Reverse-geocodes a latitude/longitude pair through a JSON geocoding web API. It turns the first
 * result into a LocationData or into a shortened address string. Both request methods check
 * connectivity first. They then build a call from the lazily created Retrofit instance in the
 * companion, passing the coordinate pair and a key read from preferences. The call is enqueued, so
 * results arrive asynchronously. requestAddress parses the raw String body itself and reports
 * through the LocationResultListener, where null stands for offline, no body, a parse error or a
 * transport failure; requestAddressCallback hands the call to GeocodeResponseCallback instead.
 */
package com.velnetia.kca.location

import android.content.Context
import android.location.Address
import android.text.TextUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.network.BackendUrl
import io.reactivex.Single
import io.reactivex.SingleObserver
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.Callable

/**
 * listener may be null, in which case results are still fetched and parsed but go nowhere; context
 * serves the connectivity check and the preference lookup.
 */
class GetLocationDetail(val listener: LocationData.LocationResultListener?, val context: Context) {

    fun requestAddress(latitude: Double, longitude: Double) {
        // Offline, the listener gets null synchronously and no request is made.
        if (!Utils.isInternetConnected(context)) {
            listener?.onLocationResult(null)
            return
        } else {
            val service = getRetrofit()!!.create(DataService::class.java)
            // latlng uses Double's default text, so 12.97 and 77.59 are sent as "12.97,77.59"; the
            // key is read from preferences on every call.
            val call = service.getData("$latitude,$longitude", true, PreferenceUtils.getInstance(context).getString("encrypted_gcp_key", ""))
            if (call.isExecuted) {
                call.cancel()
            }
            // enqueue returns at once; onResponse or onFailure runs later on Retrofit's callback
            // executor, which on Android defaults to the main thread.
            call.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    try {
                        val responseData = response.body()
                        // A null body, as for a non-2xx response, yields null and skips the let
                        // block below, so the listener is called exactly once.
                        if (responseData == null) listener?.onLocationResult(null)
                        responseData?.let {
                            val object1 = JSONObject(it)
                            val results = object1.optJSONArray("results")
                            // Only the first result is used; a missing or empty results array
                            // leaves resultsItem null, and a LocationData with null fullAddress
                            // and an empty address is still delivered.
                            val resultsItem = results?.optJSONObject(0)
                            val addressComponentArray: JSONArray? = resultsItem?.optJSONArray("address_components")
                            val locationData = LocationData()


                            locationData.fullAddress = resultsItem?.optString("formatted_address")
                            // No Address is passed, so formatAddress only keeps the last seven
                            // parts and re-joins them.
                            locationData.address = formatAddress(resultsItem?.optString("formatted_address"), null)

                            addressComponentArray?.let {
                                for (index in 0 until it.length()) {
                                    // getJSONObject and getString throw JSONException on a missing
                                    // key, which abandons the whole parse and sends null through
                                    // the catch below.
                                    val componentObj = it.getJSONObject(index)
                                    val locName = componentObj.getString("long_name")
                                    // Only the first entry of types classifies a component; a
                                    // later component of the same type overwrites an earlier one,
                                    // unlisted types are ignored, and district is never filled
                                    // here.
                                    val locType = componentObj.getJSONArray("types").getString(0)
                                    if (TextUtils.isEmpty(locName))
                                        continue
                                    if (locType.equals("street_number", true) ||
                                            locType.equals("route", true))
                                        continue
                                    if (locType.equals("sublocality", true))
                                        locationData.subLocality = locName
                                    else if (locType.equals("locality", true))
                                        locationData.city = locName
                                    else if (locType.equals("administrative_area_level_2", true))
                                        continue
                                    else if (locType.equals("administrative_area_level_1", true))
                                        locationData.state = locName
                                    else if (locType.equals("country", true))
                                        locationData.country = locName
                                    else if (locType.equals("postal_code", true))
                                        locationData.pincode = locName
                                }
                            }
                            listener?.onLocationResult(locationData)
                        }
                    } catch (e: JSONException) {
                        AppLogger.getInstance().logCrash(e)
                        listener?.onLocationResult(null)
                    }

                }

                // The listener receives null before the cause is rethrown, whatever that cause is.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    try {
                        AppLogger.getInstance().logInfo("response onFailure${t.message}")
                        listener?.onLocationResult(null)
                        throw t.cause!!
                    } catch (e: Exception) {
                        // only a cause that is not an Exception propagates from here
                    }

                }

            })
        }
    }

    fun requestAddressCallback(latitude: Double, longitude: Double, callback: SingleObserver<String?>?) {
        if (!Utils.isInternetConnected(context)) {
            // RxJava 2 forbids null values, so this observer is reached through onError with a
            // NullPointerException rather than onSuccess, synchronously on the calling thread.
            callback?.let { Single.fromCallable(Callable<String?> { null }).subscribe(it) }
            return
        } else {
            val service = getRetrofit()!!.create(DataService::class.java)
            val call = service.getData("$latitude,$longitude", true, PreferenceUtils.getInstance(context).getString("encrypted_gcp_key", ""))
            if (call.isExecuted) {
                call.cancel()
            }
            // The observer and this instance both go to GeocodeResponseCallback, which receives
            // the enqueued call's outcome.
            call.enqueue(GeocodeResponseCallback(callback, this))
        }
    }

    /**
     * Returns an empty string when formatAddress is null. Otherwise it splits on commas, keeps at
     * most the last seven parts, and may drop a leading part that equals the Address's featureName
     * or thoroughfare. It then trims each part and joins them with ", ". For "12, Main Rd, Sector
     * 5" with featureName "12", the result is "Main Rd, Sector 5".
     */
    fun formatAddress(formatAddress: String?,address: Address?): String {
        val stringBuilder = StringBuilder()
        formatAddress?.let {
            val addressArray = it.split(",")
            // A ten-part address loses its first three parts here; shorter lists are kept whole.
            var finalAddress = addressArray.takeLast(7).toMutableList()
           address?.featureName?.let {featureName ->
               try {
                   // Parts after the first keep the space that followed their comma, so a trimmed
                   // name usually matches only the first part. indexOf uses the untrimmed name,
                   // and the 0..1 check turns its -1 into no removal.
                   if (finalAddress.contains(featureName.trim())){
                      val index =  finalAddress.indexOf(featureName)
                       if (index in 0..1 && finalAddress.size > index)
                           finalAddress.removeAt(index)
                   }
               } catch (ex: Exception){
                   AppLogger.getInstance().logCrash(ex)
               }
            }
            address?.thoroughfare?.let {thoroughfare ->
                try {
                    if (finalAddress.contains(thoroughfare.trim())){
                        val index =  finalAddress.indexOf(thoroughfare)
                        if (index in 0..1 && finalAddress.size > index)
                            finalAddress.removeAt(index)
                    }
                } catch (ex: Exception){
                    AppLogger.getInstance().logCrash(ex)
                }
            }
            AppLogger.getInstance().logDebug("address  step 1 ${finalAddress}")
            // Trimming here removes the leading spaces left by split, and the separator goes only
            // between parts, never after the last.
            for (i in finalAddress.indices) {
                stringBuilder.append(finalAddress[i].trim())
                if (i < finalAddress.size - 1) {
                    stringBuilder.append(", ")
                }
            }
        }
        return stringBuilder.toString()
    }

    interface DataService {
        /**
         * Produces api/geocode/json?latlng=…&sensor=true&key=… relative to the base URL, with the
         * body returned as a plain String.
         */
        @GET("api/geocode/json")
        fun getData(@Query("latlng") latlng: String, @Query("sensor") sensor:Boolean, @Query("key") key: String): Call<String>
    }

    companion object {
        private var retrofit: Retrofit? = null

        /**
         * The instance is built on the first call and then shared by every GetLocationDetail; the
         * scalars converter delivers the body as a raw String for org.json to parse.
         */
        fun getRetrofit(): Retrofit? {
            if (retrofit == null) {
                retrofit = Retrofit.Builder().baseUrl(BackendUrl.of("https://maps.googleapis.com/maps/"))
                        .addConverterFactory(ScalarsConverterFactory.create()).build()
            }
            return retrofit
        }
    }


}
