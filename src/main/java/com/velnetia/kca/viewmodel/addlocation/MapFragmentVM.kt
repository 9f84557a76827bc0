package com.velnetia.kca.viewmodel.addlocation

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import javax.inject.Inject
import androidx.camera.camera2.internal.CallbackDispatcher2
import app.dispatch.SwitchListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.velnetia.kca.view.addlocation.MapFragment

class MapFragmentVM @Inject constructor() : BaseViewModel() {
    var address = ObservableField("")
    /**
     * Starts as ready and not loading. selectedTime starts at -1; markerTitle and mapState hold no
     * value until set.
     */
    val isMapReady = ObservableBoolean(true)
    val isMapLoading = ObservableBoolean(false)
    var isConfirmed = MutableLiveData(false)
    val markerTitle = MutableLiveData<String>()
    val selectedTime = MutableLiveData(-1L)
    var mapState = MutableLiveData<Boolean>()
    /** False once the point is picked on the map instead of taken from the device fix. */
    val isCurrentLocation = ObservableBoolean(true)
    /** The place fetched for the picked suggestion; the map fragment geocodes its position. */
    val fetchPlaceResponse = MutableLiveData<FetchPlaceResponse>()

    /**
     * Fetches the picked suggestion's place (id, name, position). A fetched place goes on through
     * MapFragment.fetchPlaceAddress; a failure (no place picked, unknown place) opens the details
     * with the device fix's address.
     */
    fun convertAddressToLatLng(fragment: MapFragment, map: GoogleMap?, placesClient: PlacesClient?, placeId: String) {
        val request = FetchPlaceRequest.newInstance(placeId, listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG))
        placesClient?.fetchPlace(request)
            ?.addOnSuccessListener(CallbackDispatcher2(fragment, 7))
            ?.addOnFailureListener(SwitchListener(fragment, 5))
    }
}
