/*
 * Checks both reverse-geocoding paths against the backend for one coordinate. GetLocationDetail
 * reports through a LocationResultListener, and GetLocationDetailFromMapbox reports through an
 * RxJava SingleObserver. Both requests are started before a single wait, so they run side by side.
 * The results are read only after both callbacks have fired.
 */
package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.location.GetLocationDetail
import com.velnetia.kca.location.GetLocationDetailFromMapbox
import com.velnetia.kca.location.LocationData
import com.velnetia.kca.model.location.MapboxDataResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class ReverseGeocodeTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun coordinatesGiveTheNearestPlaceAddress() {
        var google: LocationData? = null
        GetLocationDetail(object : LocationData.LocationResultListener {
            override fun onLocationResult(locationData: LocationData?) { google = locationData }
        }, CAttendanceApplication.context).requestAddress(18.5305, 73.8471)
        var mapbox: MapboxDataResponse? = null
        // Mapbox takes longitude first: (73.8471, 18.5305) is the same point as
        // requestAddress(18.5305, 73.8471).
        GetLocationDetailFromMapbox(CAttendanceApplication.context).getAddress(73.8471, 18.5305, object : SingleObserver<MapboxDataResponse?> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(t: MapboxDataResponse) { mapbox = t }
            // An error fails the test at once instead of leaving mapbox null until the wait gives
            // up.
            override fun onError(e: Throwable) { throw AssertionError(e) }
        })
        // Both callbacks only write plain vars, and the wait polls them until each is set.
        Journey.waitUntil { google != null && mapbox != null }

        assertEquals("Pune", google!!.city)
        assertEquals("Shivajinagar", google!!.subLocality)
        assertEquals("411005", google!!.pincode)
        // Only the first feature's text is checked.
        assertEquals("Velnetia HQ", mapbox!!.features!![0].text)
    }
}
