/*
 * Bridges a Retrofit callback to an RxJava SingleObserver: every response or failure is wrapped in
 * a one-shot Single and subscribed to the observer, which therefore gets one onSuccess or onError
 * per request.
 */
package com.velnetia.kca.location

import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.Single
import io.reactivex.SingleObserver
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of GetLocationDetail.requestAddressCallback: the first result's formatted address,
 * formatted as requestAddress does, goes to the callback; a failed request or parse goes to its
 * onError.
 */
class GeocodeResponseCallback(
    private val callback: SingleObserver<String?>?,
    private val locationDetail: GetLocationDetail
) : Callback<String?> {

    override fun onResponse(call: Call<String?>, response: Response<String?>) {
        // With no observer the body is not even parsed.
        val observer = callback ?: return
        try {
            // A null body is read as an empty object, and a missing or empty "results" array gives
            // a null item, so formatAddress receives null; only malformed JSON text reaches the
            // catch.
            val resultsItem = JSONObject(response.body() ?: "{}").optJSONArray("results")?.optJSONObject(0)
            Single.just(locationDetail.formatAddress(resultsItem?.optString("formatted_address"), null)).subscribe(observer)
        } catch (e: JSONException) {
            AppLogger.getInstance().logCrash(e)
            Single.error<String?>(e).subscribe(observer)
        }
    }

    override fun onFailure(call: Call<String?>, t: Throwable) {
        AppLogger.getInstance().logInfo("response onFailure${t.message}")
        callback?.let { Single.error<String?>(t).subscribe(it) }
    }
}
