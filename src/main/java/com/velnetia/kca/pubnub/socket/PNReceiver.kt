package com.velnetia.kca.pubnub.socket

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import app.callback.BasePubNubListener
import app.callback.ResultConsumer
import app.message.PubNubMessage
import com.pubnub.api.PubNub
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.team.EmployeeIdRequest
import com.velnetia.kca.model.team.MyTeamLocationRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The dashboard's PubNub listener. A message that passes the base class's checks (parsed, for this
 * device, not a repeat) is a request for this device's position (the manager's team map asks with
 * `pubnubCommand=true`): a fix is taken and sent to `geo-location/locations`; ResultConsumer 0 then
 * stops the tracker and logs the answer.
 */
class PNReceiver(pubnub: PubNub, val context: Context) : BasePubNubListener(pubnub), LocationUpdateListener {

    val locationTracker: LocationTracker by lazy { LocationTracker(context, this, false) }

    override fun onDataReceived(message: PubNubMessage) {
        AppLogger.logPubNub("PNReceiver onDataReceived type ${message.type} requestId ${message.requestId}")
        // PubNub calls back on its own thread; the location client wants the main one.
        Handler(Looper.getMainLooper()).post { locationTracker.startLocation() }
    }

    override fun onLocationChanged(location: Location?, showDialog: Boolean) {
        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) return
        AppLogger.logPubNub("PNReceiver updateCurrentLocation() Lat: ${location.latitude} - Lng: ${location.longitude}")
        val employee = EmployeeIdRequest(PreferenceUtils.getInstance(context).getInt("emp_id"))
        CAApiService.getDefaultService()
            .updateCurrentLocation(MyTeamLocationRequest(employee, location.latitude, location.longitude))
            .subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this, 0)) { throwable ->
                locationTracker.endUpdates()
                AppLogger.logPubNub("PNReceiver updateCurrentLocation() Throwable ${throwable.message}")
            }
    }

    override fun onLocationUnavailable() {
        locationTracker.endUpdates()
    }
}
