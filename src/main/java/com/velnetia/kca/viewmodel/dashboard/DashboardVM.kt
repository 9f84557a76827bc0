/*
 * Drives the dashboard: the header text comes from stored preferences, and construction starts
 * background work that refreshes a stored map key, records the device IP address, fetches PubNub
 * keys and then subscribes to realtime messages, and sends the messaging token. Profile and
 * check-in-location requests run on RxJava, subscribed on Utils.getScheduler() and delivered on
 * the main thread, with each disposable passed to addDisposable. The coroutine work runs in
 * viewModelScope on Dispatchers.IO. A process-wide PubNubManager, created under its lock, holds
 * the current key, client and receiver. A later subscribe with an equal key therefore returns
 * early, and a changed key unsubscribes the old client first.
 */
package com.velnetia.kca.viewmodel.dashboard

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.camera.camera2.internal.e0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import app.callback.PubNubManager
import app.callback.ResultConsumer
import app.dashboard.DashboardViewModel
import dashboard.ProfileConsumer
import app.model.PageRange
import app.viewmodel.BaseViewModel
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.common.InAppUpdate
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.pubnub.socket.PNReceiver
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ResponseConsumer
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.enums.PNReconnectionPolicy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardVM @Inject constructor(application: Application) : BaseViewModel() {
    @JvmField
    val context: Application = application
    /**
     * Header model, installed as clickHandler in init, so header clicks go to it.
     */
    val userInfo: DashboardViewModel = DashboardViewModel()
    val pubNubKeysReady = MutableLiveData<Boolean>()
    /**
     * Kept so that a new loadProfile call disposes the request still in flight.
     */
    private var profileDisposable: Disposable? = null
    private var mobileKeysDisposable: Disposable? = null
    private var ipAddressDisposable: Disposable? = null
    val internetAvailable = MutableLiveData<Boolean>()
    val appUpdate = MutableLiveData(InAppUpdate.AppUpdate.DEFAULT)
    /** True once a newly loaded profile is stored: the dashboard applies its feature flags. */
    val featureFlagsChanged = MutableLiveData<Boolean>()
    /** True when the session is found gone: the dashboard returns to sign-in. */
    val sessionLost = MutableLiveData<Boolean>()

    /**
     * The signed-in session is no longer valid (e.g. the user was signed out meanwhile); [intent] is
     * the reason it was found (2: a screen was opened).
     */
    fun handleSessionError(intent: Int) {
        AppLogger.logAuthentication("DashboardVM handleSessionError($intent)")
        sessionLost.value = true
    }

    /**
     * Requests the profile for the stored custom:empuserId. Success goes to ProfileConsumer and
     * failure to ResultConsumer with code 3, both holding this VM. For example, intent 2 with no
     * network posts PageRange(2, 0) and sends no request.
     */
    fun loadProfile(intent: Int) {
        if (!Utils.isInternetConnected(context)) {
            // Fire the network failure with intent
            EventBus.getDefault().post(PageRange(intent, 0))
            // Returning before the dispose below leaves any earlier request running while offline.
            return
        }
        // Disposing first means that for two quick calls, only the second delivers a result.
        if (profileDisposable != null) profileDisposable!!.dispose()
        profileDisposable = CAApiService.ServiceFactory.createService(false, false).getProfile(
            PreferenceUtils.getInstance(context).getString("custom:empuserId"))
            .subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProfileConsumer(this, intent), ResultConsumer(this, 3))
        // The !! holds because the assignment just above set this field.
        addDisposable(profileDisposable!!)
    }

    /** The check-in locations near the last fix, for the geofences (utils/ResponseConsumer case 1). */
    fun loadCheckInLocations() {
        val (latitude, longitude) = PreferenceUtils.getInstance(context).getCurrentLocationLatitudeLongitude()
        // Unlike loadProfile, no field keeps this disposable, so a second call runs alongside the
        // first rather than cancelling it.
        addDisposable(CAApiService.ServiceFactory.createService(false, false).getCheckInLocations(
            PreferenceUtils.getInstance(context).getInt("emp_id"), latitude, longitude)
            .subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseConsumer.geofenceInstance, ResponseConsumer.noopInstance))
    }

    /**
     * The three coroutines below are launched independently and may finish in any order.
     */
    init {
        clickHandler = userInfo
        val pref = PreferenceUtils.getInstance(context)
        userInfo.setTitleAndSubtitle(pref.getString("emp_name"), pref.getString("emp_code"))
        if (Utils.isInternetConnected(context)) {
            val key = PreferenceUtils.getInstance(context).getString("encrypted_gcp_key")
            // The key is fetched again when the stored value is empty or lacks the v2 identifier
            // string; a stored key without that marker is replaced.
            if (key.length <= 0 || !key.contains(context.getString(R.string.google_map_api_key_identifier_v2)))
                // Only this job is kept in loadJob; the other launches are not tracked but still
                // belong to viewModelScope.
                loadJob = viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val response = CAApiService.ServiceFactory.createService(false, false).getMobileKeys("V2")
                        // Stored only when the HTTP call succeeded and the status is "Success";
                        // any other outcome keeps the old value. A response that isn't a String
                        // fails the cast and lands in the catch below.
                        if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                            PreferenceUtils.getInstance(context).setString("encrypted_gcp_key", response.body()?.response as String?)
                        }
                    } catch (ex: Exception) {
                        // Network and cast errors are logged, not rethrown, so the rest of init is
                        // unaffected.
                        AppLogger.logCrash(ex)
                    }
                }
        }
        // Runs whether or not the device is online, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val ipAdd = Utils.getIPAddress()
            PreferenceUtils.getInstance(context).setString("ip_address", ipAdd)

        }

        // Connectivity is checked again here, separately from the check above.
        if (Utils.isInternetConnected(context)) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = CAApiService.ServiceFactory.getDefaultService().getPubNubKeys(2)
                    if (response.isSuccessful) {
                        if (response.body()?.status?.responseStatus == "Success") {
                            // A null response skips storing, yet subscribePubNub still runs and
                            // reads whatever keys were stored before.
                            response.body()?.response?.let { key ->
                                PreferenceUtils.getInstance(context).storePNKeys(key)
                            }
                            // Runs on this IO coroutine, not on the main thread.
                            subscribePubNub(this@DashboardVM)
                        }
                    }
                } catch (ex: Exception) {
                    AppLogger.logCrash(ex)
                } finally {
                    // In finally, so progress is hidden after success, a failed HTTP call, a
                    // non-Success status or an exception.
                    hideProgress()
                }
            }
        }
        // The messaging token of this device goes to the server (e0_2 case 1). FirebaseMessaging
        // needs a configured FirebaseApp; without one there is no token to send.
        try {
            @Suppress("UNCHECKED_CAST")
            FirebaseMessaging.getInstance().token.addOnCompleteListener(e0_2(this, 1) as OnCompleteListener<String>)
        } catch (e: IllegalStateException) {
            AppLogger.logCrash(e)
        }
    }

    /**
     * Subscribes the shared PubNub client to the channel of the stored keys. Comparing those keys
     * with the manager's listener field decides between returning, replacing the old client, or a
     * first subscribe.
     */
    private fun subscribePubNub(vm: DashboardVM) {
        val eKey = PreferenceUtils.getInstance(vm.context).pubNubKeys
        // With no stored keys nothing is subscribed; a later call tries again.
        if (eKey != null) {
            // Lazily create the shared PubNub manager
            val pubNubManager = synchronized(PubNubManager.lock) {
                if (PubNubManager.instance == null) {
                    PubNubManager.instance = PubNubManager()
                }
                PubNubManager.instance
            }!!
            AppLogger.logPubNub(pubNubManager.deviceId + " onCreate()")
            // The labelled block lets return@subscribe leave only this block, so the final log
            // line still runs.
            run subscribe@{
                if (pubNubManager.listener != null) {
                    // Equal keys mean this channel is already subscribed, so the client is left
                    // untouched.
                    if (pubNubManager.listener == eKey) {
                        AppLogger.logPubNub(pubNubManager.deviceId + " onCreate() Same key already subscribed, returning")
                        return@subscribe
                    } else {
                        AppLogger.logPubNub(pubNubManager.deviceId + " onCreate() Key got changed from " + pubNubManager.listener + " to " + eKey)
                        AppLogger.logPubNub(pubNubManager.deviceId + " unsubscribeAll()")
                        // Unsubscribe failures are logged and the flow goes on to build a new
                        // client.
                        try {
                            // The receiver is removed before unsubscribing, so the old client no
                            // longer delivers to it.
                            if (pubNubManager.pubnub != null && pubNubManager.receiver != null) {
                                pubNubManager.pubnub?.removeListener(pubNubManager.receiver)
                                pubNubManager.pubnub!!.unsubscribe()
                                    .execute()
                            } else if (pubNubManager.pubnub != null) {
                                pubNubManager.pubnub?.unsubscribe()?.execute()
                            }
                        } catch (e: Throwable) {
                            AppLogger.logPubNub("Exception in unsubscribe all  " + Log.getStackTraceString(e))
                        }
                    }
                } else {
                    AppLogger.logPubNub(pubNubManager.deviceId + " onCreate() PN not yet subscribed going to subscribed for " + eKey)
                }
                // Set before the client is built; reset to null below if any step fails.
                pubNubManager.listener = eKey
                var pub: PubNub? = null
                var isPNInitiated = true
                // Set up configuration options for the PubNub Android Library
                // that we need to our context and the keys from our account
                try {
                    val pubPublishKey = eKey!!.publishKey
                    val pubSubscriptionKey = eKey.subscribeKey
                    // An empty publish or subscribe key leaves pub null, which marks the attempt
                    // failed further down.
                    if (TextUtils.isEmpty(pubPublishKey)) {
                        AppLogger.logPubNub("Error while requesting to init pubnub: pubPublishKey is empty")
                        pub = null
                    } else if (TextUtils.isEmpty(pubSubscriptionKey)) {
                        AppLogger.logPubNub("Error while requesting to init pubnub: pubSubscriptionKey is empty")
                        pub = null
                    } else {
                        val pnConfiguration = PNConfiguration()
                        pnConfiguration.subscribeKey = pubSubscriptionKey
                        pnConfiguration.publishKey = pubPublishKey
                        pnConfiguration.reconnectionPolicy = PNReconnectionPolicy.LINEAR
                        pnConfiguration.connectTimeout = 60
                        pnConfiguration.isSecure = true
                        // The uuid is emp_id as decimal text, e.g. 42 becomes "42".
                        pnConfiguration.uuid = PreferenceUtils.getInstance(CAttendanceApplication.getInstance().applicationContext).getInt("emp_id").toString() + ""
                        AppLogger.logPubNub(pubNubManager.deviceId + " getPubNub() PubNub()")
                        pub = PubNub(pnConfiguration)
                    }
                } catch (e: Throwable) {
                    AppLogger.logPubNub("Error while requesting to init pubnub " + Log.getStackTraceString(e))
                }
                // Overwritten even with null, so a failed attempt leaves the manager without a
                // client.
                pubNubManager.pubnub = pub
                AppLogger.logPubNub(pubNubManager.deviceId + " initListener()")
                if (pub != null) {
                    try {
                        // The receiver is created only once, with the first client; later key
                        // changes reuse it with the new client.
                        if (pubNubManager.receiver == null) pubNubManager.receiver = PNReceiver(pub, context)
                        try {
                            AppLogger.logPubNub(pubNubManager.deviceId + " initListener()" + " removeListener")
                            // Removing before adding keeps the receiver registered at most once on
                            // this client; a failure here is only logged.
                            pub.removeListener(pubNubManager.receiver)
                        } catch (e: Throwable) {
                            AppLogger.logPubNub(pubNubManager.deviceId + " Exception remove listener " + Log.getStackTraceString(e))
                        }
                        AppLogger.logPubNub(pubNubManager.deviceId + " initListener()" + " addListener")
                        pub.addListener(pubNubManager.receiver)
                        pub.subscribe()
                            .withPresence()
                            .channels(listOf(pubNubManager.listener?.channel)).execute()
                        AppLogger.logPubNub(pubNubManager.deviceId + " initListener()" + " subscribe().withPresence()")
                    } catch (e: Throwable) {
                        isPNInitiated = false
                        AppLogger.logPubNub(pubNubManager.deviceId + " Exception init listener " + Log.getStackTraceString(e))
                    }
                } else {
                    isPNInitiated = false
                }
                // With listener null, the next call takes the "not yet subscribed" path and
                // retries instead of returning early on an equal key.
                if (!isPNInitiated) {
                    pubNubManager.listener = null
                    AppLogger.logPubNub(pubNubManager.deviceId + " onCreate() Setting key value to null as the registration over the pubnub is failed, and keeping it null will allow it to take next try")
                }
            }
            // Reached after every path of the block above, including the early return and failed
            // attempts.
            AppLogger.logPubNub("DashboardVM The pubnub key exists status of init true")
        } else {
            AppLogger.logPubNub("DashboardVM Pubnub key is not yet found, will try later")
        }
    }
}
