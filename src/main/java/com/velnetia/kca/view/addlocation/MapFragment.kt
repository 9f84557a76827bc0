/*
 * Lets the user pick a place on a Google map, starting from the device's own fix, a chosen map
 * point or a Places autocomplete search, and then opens the location-details screen with
 * coordinates and an address. onStart wires everything up: it starts location updates, requests
 * the map asynchronously, sets up the Places client and hooks up the buttons, the search watcher
 * and the place-response observer. Device fixes go through onLocationChanged, which draws a radius
 * circle and reverse-geocodes on an IO coroutine; the result reaches the view model's address
 * through a LocationData listener. A fetched place goes through fetchLocationAddress instead,
 * whose observer stores the LocationData and navigates. currentLatitude, currentLongitude and
 * locationData are the state shared with navigateToLocationDetails.
 */
package com.velnetia.kca.view.addlocation

import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import app.camera.control.MultiCallback
import app.pipeline.CallbackHandler
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.NavigationClickListener
import com.velnetia.kca.R
import com.velnetia.kca.location.GetLocationDetail
import com.velnetia.kca.location.LocationData
import com.velnetia.kca.location.LocationDataCallable
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.map.AutoCompleteLocationSuggestions
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.addlocation.MapFragmentVM
import app.observers.AutoCompleteLocationAdapter
import app.observers.AutoCompleteLocationAdapter.OnLocationSelectedListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MapFragmentBinding
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own map-ready callback, location-update listener, suggestion-selection listener and
 * LocationData result listener, so all these results arrive in this one object.
 */
@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(), OnMapReadyCallback, LocationUpdateListener,
    OnLocationSelectedListener, LocationData.LocationResultListener {
    private val tag: String = "MapFragment"
    /**
     * Created on first access with this fragment as its listener; onStart starts it, and both the
     * first usable fix and onDestroy end its updates.
     */
    val locationHelper by lazy { LocationTracker(requireContext(), this) }
    @JvmField var lastLocation: Location? = null
    val viewModel by viewModels<MapFragmentVM>()
    /**
     * Only one circle is kept: each new fix removes the previous circle before drawing its own.
     */
    private var geofenceCircle: Circle? = null
    @JvmField var currentMarker: Marker? = null
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Makes the camera jump to the user's position only on the first usable fix, so later fixes do
     * not undo the user's panning.
     */
    private var hasCenteredCamera = false
    private var locationDetail: GetLocationDetail? = null
    /**
     * Stays 0.0 until a fix arrives or setSelectedLocation runs; these are the coordinates sent to
     * the details screen, not those in locationData.
     */
    private var currentLatitude: Double = 0.0
    private var currentLongitude: Double = 0.0
    /**
     * Filled either by onLocationResult or by fetchLocationAddress's observer, whichever runs
     * last, and sent as a parcelable on navigation.
     */
    private var locationData: LocationData? = null
    /**
     * Empty until a suggestion is picked; the save button passes it to the view model.
     */
    @JvmField var placeId = ""
    @JvmField var placesClient: PlacesClient? = null
    @JvmField var stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    /**
     * Backing list shared with searchAdapter; the adapter reads from this same instance.
     */
    private val searchResults: ArrayList<AutoCompleteLocationSuggestions> = ArrayList()
    lateinit var mapFragment: SupportMapFragment

    /**
     * Picking a suggestion stores its place id and shows its description as the address, and it is
     * also saved to preferences under "selected_address".
     */
    override fun onLocationSelected(selectedItem: AutoCompleteLocationSuggestions) {
        placeId = selectedItem.placeId
        viewModel.address.set(selectedItem.locationDesc)
        PreferenceUtils.getInstance(requireContext())
            .setString("selected_address", selectedItem.locationDesc)
        viewModel.isMapReady.set(false)
    }

    /**
     * Lazy because requireContext() is only valid once the fragment is attached; the first access
     * is in onStart.
     */
    val searchAdapter: AutoCompleteLocationAdapter by lazy {
        AutoCompleteLocationAdapter(requireContext(), searchResults, this)
    }
    lateinit var binding: MapFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false)
        // Binds the view model so the layout's bindings can read and write its observable fields.
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends location updates when the fragment is destroyed, as the tracker is not
        // lifecycle-aware.
        locationHelper.endUpdates()
    }

    /**
     * The map reference is stored before the permission check, so fixes can still draw circles and
     * move the camera even when the method returns early.
     */
    override fun onMapReady(gooMap: GoogleMap) {
        googleMap = gooMap
        // Before API 23 permissions are granted at install time, so the check runs only on newer
        // versions; without fine location the my-location layer, controls and long-click listener
        // are never set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        googleMap?.isMyLocationEnabled = true
        val mapSetting = googleMap?.uiSettings
        mapSetting?.isCompassEnabled = true
        googleMap?.isTrafficEnabled = true
        // move the map's location button to the top right corner
        val view =
            mapFragment.view?.findViewById<View?>(Integer.parseInt("1"))?.parent as View
        val locationButton: View? =
            view.findViewById<View?>(Integer.parseInt("2"))
        val rlp: RelativeLayout.LayoutParams =
            locationButton?.layoutParams as RelativeLayout.LayoutParams
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        // setMargins takes pixels: 144 from the top and 64 from the right, with no density
        // scaling.
        rlp.setMargins(0, 144, 64, 0)

        googleMap?.setOnMapLongClickListener(CallbackDispatcher(this, 0))

        googleMap?.setOnMapLoadedCallback {
        }

    }

    /**
     * The order matters: locationDetail must exist before updates start, because the geocoding
     * helpers return early while it is null.
     */
    override fun onStart() {
        super.onStart()
        // Becomes null when the host is not an AddLocationActivity; navigation then sends -1 as
        // the locationId.
        viewModel.selectedTime.value = (activity as? AddLocationActivity)?.locationId
        locationDetail = GetLocationDetail(this, requireContext())
        locationHelper.startLocation()

        // getMapAsync calls onMapReady later, so googleMap stays null until then and every use of
        // it goes through safe calls.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment
        mapFragment.getMapAsync(this)

        //initialize places client
        if (!Places.isInitialized()) {
            Places.initialize(
                requireContext(), PreferenceUtils.getInstance(requireContext())
                    .getString("encrypted_gcp_key", "")
            )
        }
        placesClient = Places.createClient(requireContext())

        binding.getLocationNeuButton.setOnClickListener {
        }

        binding.saveNeuButton.setOnClickListener {
            // placeId is empty unless a suggestion was selected before saving.
            viewModel.convertAddressToLatLng(this@MapFragment, googleMap, placesClient, placeId)
        }

        binding.clearNeuButton.setOnClickListener(NavigationClickListener(this, 1))
        // onStart runs each time the fragment becomes visible again, so old observers are removed
        // first to keep exactly one.
        viewModel.fetchPlaceResponse.removeObservers(this)
        viewModel.fetchPlaceResponse.observe(this) { response ->
            val latLng = response?.place?.latLng
            if (latLng != null) {
                // Clearing the value stops LiveData from replaying the same response to the
                // observer added on the next onStart; the null it sets is ignored by the latLng
                // check.
                viewModel.fetchPlaceResponse.value = null
                fetchLocationAddress(latLng)
            }
        }

        viewModel.apply {
            binding.nameEdit.addTextChangedListener(searchTextWatcher)
            binding.recyclerView.adapter = searchAdapter
        }
    }

    /**
     * Debounces typing: only text left unchanged for one second becomes a Places autocomplete
     * request.
     */
    private val searchTextWatcher = object : TextWatcher {
        private var timer: Timer = Timer()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // restart a one second timer on every change
        override fun afterTextChanged(s: Editable?) {
            // A cancelled Timer cannot schedule again, so a fresh one replaces it; the cancel also
            // drops the query still waiting from the previous keystroke.
            timer.cancel()
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // run() executes on the Timer's background thread; the activity check skips
                    // work after the screen has gone, and the request is made on the UI thread.
                    activity?.let {
                        if (!it.isFinishing) {
                            it.runOnUiThread(Runnable {
                                // The text's address predictions fill the result list (MultiCallback).
                                val query = s?.toString().orEmpty()
                                // Blank text sends no request, so the list keeps its previous
                                // suggestions.
                                if (query.isNotBlank()) {
                                    placesClient?.findAutocompletePredictions(FindAutocompletePredictionsRequest.newInstance(query))
                                        ?.addOnSuccessListener(MultiCallback(this@MapFragment, 0))
                                        ?.addOnFailureListener(CallbackHandler(this@MapFragment, 0))
                                }
                            })

                        }
                    }

                }
            }, 1000)
        }
    }

    /**
     * Each fix is logged, screened for mock locations and zero coordinates, and only then stored,
     * geocoded and drawn.
     */
    override fun onLocationChanged(location: Location?, isLastLocation: Boolean) {
        AppLogger.instance.logAttendance("$tag currentLocation() isLastLocation ${isLastLocation} :: location $location")
        val latitude = location?.latitude
        val longitude = location?.longitude
        AppLogger.instance.logAttendance("$tag currentLocation() latitude $latitude :: longitude $longitude")
        location?.let {

            // requireActivity() throws when the fragment is detached; the exception is logged and
            // the mock-location check is skipped.
            val fragmentActivity = try {
                requireActivity()
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
                null
            }
            // A mocked fix closes the screen through a back press and is never stored.
            if (fragmentActivity != null && Utils.isMockLocationEnabled(requireContext(), it)) {

                requireActivity().onBackPressed()
                return
            }

            // A fix with either coordinate exactly 0.0, for example (0.0, 77.5), is ignored and
            // updates keep running until a usable one arrives.
            if (it.latitude != 0.0 && it.longitude != 0.0) {
                // Updates stop after the first usable fix, so the fragment works from a single
                // position rather than tracking movement.
                locationHelper.endUpdates()
                lastLocation = it
                currentLatitude = location.latitude
                currentLongitude = location.longitude
                PreferenceUtils.getInstance(requireContext())
                    .setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)

                getAddressOnLocationChange(location.latitude, location.longitude)

                AppLogger.instance.logDebug("onLocationChanged ${location.latitude},${location.longitude}")

                try {
                    lastLocation = it
                    val currentLoc = LatLng(location.latitude, location.longitude)
                    // The radius in metres comes from the "geoFencing" preference; when the
                    // fragment is not added or the value is 0 or negative, 300 is used, so a
                    // stored 0 draws a 300 m circle.
                    var radius = 0
                    if (isAdded)
                        radius = PreferenceUtils.getInstance(requireContext())
                            .getInt("geoFencing")
                    if (radius <= 0) radius = 300
                    geofenceCircle?.remove()
                    geofenceCircle = googleMap?.addCircle(
                        CircleOptions()
                            .center(currentLoc)
                            .radius(radius.toDouble())
                            .strokeColor(Color.rgb(74, 144, 226))
                            .strokeWidth(5f)
                    )
                    val isGeofence = geofenceCircle?.isVisible
                    googleMap?.setMinZoomPreference(16f)
                    if (!hasCenteredCamera) {
                        hasCenteredCamera = true
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLoc, 14.0f)
                        googleMap?.moveCamera(cameraUpdate)
                    }

                } catch (e: Exception) {
                    AppLogger.instance.logCrash(e)
                }

            }
        }
    }

    /**
     * Reverse-geocodes on an IO coroutine because Geocoder blocks; the result is delivered to
     * detail.listener on that same background thread.
     */
    private fun getAddressOnLocationChange(latitude: Double, longitude: Double) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Does nothing when onStart has not yet created the detail helper.
            val detail = locationDetail ?: return@launch
            val ld = LocationData()
            try {
               val geocoder = Geocoder(detail.context, Locale.getDefault())
                val addressList = geocoder.getFromLocation(latitude, longitude, 1)
                // Only the first match is used; when there is none, or Geocoder throws
                // IOException, the helper's own requestAddress is tried, but only if a listener is
                // set to receive it.
                if (addressList != null && addressList.size > 0) {
                    val address = addressList[0]
                    AppLogger.instance.logInfo("address $address")
                    val fullAddress = address.getAddressLine(0)
                    // These shadow the parameters, so the stored coordinates are the geocoded
                    // address's position, not the point that was asked for.
                    val latitude = address.latitude
                    val longitude = address.longitude
                    val establishment = address.featureName
                    val street = address.thoroughfare
                    val premises = address.premises
                    val subLocality = address.subLocality
                    val city = address.locality
                    val state = address.adminArea
                    val country = address.countryName
                    val pincode = address.postalCode
                    ld.latitude = latitude
                    ld.longitude = longitude
                    ld.subLocality = subLocality
                    ld.city = city
                    ld.state = state
                    ld.fullAddress = fullAddress
                    ld.pincode = pincode
                    ld.country = country
                    ld.address = detail.formatAddress(fullAddress, address)
                    AppLogger.instance.logMessage("address  ${ld.address}")
                    AppLogger.instance.logMessage("address  $establishment")
                    AppLogger.instance.logMessage("address  $street")
                    detail.listener?.onLocationResult(ld)
                } else {

                    if (detail.listener != null) {
                        detail.requestAddress(latitude, longitude)
                    }
                }

            } catch (e: IOException) {
                if (detail.listener != null) {
                    detail.requestAddress(latitude, longitude)
                }

            }

        }

    }

    /**
     * Same geocoding as getAddressOnLocationChange, but the result goes to a local observer that
     * opens the details screen.
     */
    private fun fetchLocationAddress(latLng: LatLng) {
        lifecycleScope.launch(Dispatchers.IO) {
            val detail = locationDetail ?: return@launch
            val latitude = latLng.latitude
            val longitude = latLng.longitude
            val observer = object : SingleObserver<LocationData> {
                // Called on a background thread, so navigation is moved to the main dispatcher.
                override fun onSuccess(data: LocationData) {
                    locationData = data
                    lifecycleScope.launch(Dispatchers.Main) {
                        navigateToLocationDetails()
                    }
                }

                // Failures are not handled, so a failed lookup leaves the user on the map with no
                // navigation.
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }
            }
            try {
                val addressList = Geocoder(detail.context, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1)
                if (addressList == null || addressList.size <= 0) {
                    detail.fetchAddress(latitude, longitude, observer)
                    return@launch
                }
                val address = addressList[0]
                val fullAddress = address.getAddressLine(0)
                val ld = LocationData()
                ld.latitude = address.latitude
                ld.longitude = address.longitude
                ld.subLocality = address.subLocality
                ld.city = address.locality
                ld.state = address.adminArea
                ld.fullAddress = fullAddress
                ld.pincode = address.postalCode
                ld.country = address.countryName
                ld.address = detail.formatAddress(fullAddress, address)
                // With no scheduler given, the Single runs and calls the observer right away on
                // this IO thread.
                Single.fromCallable(LocationDataCallable(ld) as java.util.concurrent.Callable<LocationData>).subscribe(observer)
            } catch (e: IOException) {
                detail.fetchAddress(latitude, longitude, observer)
            }
        }
    }

    fun navigateToLocationDetails() {

        // Navigation is refused while no address has been shown yet, for example before the first
        // fix has been geocoded.
        if (viewModel.address.get().isNullOrEmpty()) {
            ToastUtils.showToastShort(requireContext(), getString(R.string.wait_for_updating_current_location))
            return
        }
        val bundle = Bundle()
        bundle.putDouble("latitude", currentLatitude)
        bundle.putDouble("longitude", currentLongitude)
        bundle.putParcelable("location_data", locationData)
        // -1 stands for no location id when selectedTime is null.
        bundle.putLong("locationId", viewModel.selectedTime.value ?: -1L)
        NavHostFragment.findNavController(this).navigate(R.id.action_MapFragment_to_LocationDetailsFragment, bundle)
    }

    /** A long press inside the range picks this point: its address replaces the device fix's. */
    fun setSelectedLocation(latitude: Double, longitude: Double) {
        currentLatitude = latitude
        currentLongitude = longitude
        // The new address reaches the UI only through the detail helper's listener; this does not
        // navigate.
        getAddressOnLocationChange(latitude, longitude)
    }

    /** The geocoded address of a point, through GetLocationDetail's Geocoding request, as a LocationData. */
    private fun GetLocationDetail.fetchAddress(latitude: Double, longitude: Double, observer: SingleObserver<LocationData>) {
        // Turns the helper's plain address string into a LocationData, so both fallbacks in
        // fetchLocationAddress end at the same observer.
        requestAddressCallback(latitude, longitude, object : SingleObserver<String?> {
            override fun onSuccess(address: String) {
                // Only the coordinates and the address text are filled; city, state, pincode and
                // the other fields keep LocationData's defaults.
                val ld = LocationData()
                ld.latitude = latitude
                ld.longitude = longitude
                ld.fullAddress = address
                ld.address = address
                observer.onSuccess(ld)
            }

            override fun onError(e: Throwable) = observer.onError(e)

            override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_ZOOM = 14
        const val INIT_MARKER = 0
        const val REQUEST_CODE = 0

        /** A fetched place (CallbackDispatcher2): its position is geocoded and the details page opens. */
        @JvmStatic
        fun fetchPlaceAddress(fragment: MapFragment, response: FetchPlaceResponse) {
            // Setting the value fires the observer registered in onStart, which geocodes the
            // place's LatLng and then navigates.
            fragment.viewModel.fetchPlaceResponse.value = response
        }
    }

    /**
     * A null result is ignored and the last address stays on screen.
     */
    override fun onLocationResult(locationData2: LocationData?) {
        if (locationData2 != null) {
            locationData = locationData2
            viewModel.address.set(locationData2.fullAddress)
            // The result can arrive after the fragment is detached, when requireContext() would
            // throw, so the preference is written only while it is added.
            if (isAdded)
                PreferenceUtils.getInstance(requireContext())
                    .setString("selected_address", locationData2.fullAddress)
        }

    }
}
