/*
 * Lets the user pick a point on a map and either hands it back to the calling screen as a check-in
 * location or saves it as a home location through the API. onCreate binds the layout and calls
 * init, which requests the map, reads the intent extras, fills the category list and wires the
 * view-model observers and the bottom sheet. onMapReady registers the camera-idle lookup and the
 * map-loaded callback. onLocationChanged stores the first usable fix, draws the geofence circle
 * and centres the camera once. Each camera idle after a fix sends the map centre to Mapbox reverse
 * geocoding. MapboxAddressCallback then rebuilds locationData and the address text that
 * onSubmitDialogClick later reads. The save button's text is the mode flag: Confirm Location first
 * checks the distance and then switches to submit mode, and Submit builds the result or the
 * request.
 */
package com.velnetia.kca.view.addlocation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.velnetia.kca.R
import com.velnetia.kca.location.GetLocationDetail
import com.velnetia.kca.location.GetLocationDetailFromMapbox
import com.velnetia.kca.location.LocationData
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.location.MapboxDataResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM
import app.binding.AddNewLocationBinding
import app.observers.AddNewLocationHiltActivity
import app.observers.CheckInCategoryAdapter
import app.observers.CheckInLocationTypeComparator
import app.observers.KeyboardVisibilityListener
import analytics.AnalyticsLogger
import app.kca.callbacks.CallbackDispatcher
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Implements the map, location-tracker and location-result listener interfaces so that this one
 * activity receives map readiness, position fixes and address results.
 */
@SuppressLint("NonConstantResourceId, MissingPermission", "SetTextI18n")
class AddNewLocationActivity : AddNewLocationHiltActivity(), OnMapReadyCallback, LocationUpdateListener,
    LocationData.LocationResultListener {
    /**
     * viewModel.isLoading holds the is_for_home_location extra (set in init), and each branch
     * below reads it as the home-location flag, not as a loading state.
     */
    val viewModel: AddNewLocationVM by viewModels()
    /**
     * The last reverse-geocoded point, set by onLocationResult or MapboxAddressCallback and read
     * on submit. While it is null, the request body has no address or coordinate fields and the
     * returned CheckInLocation gets null address parts and 0.0 coordinates.
     */
    private var locationData: LocationData? = null

    lateinit var binding: AddNewLocationBinding

    @Inject
    lateinit var locationCategoryAdapter: CheckInCategoryAdapter

    @Inject
    lateinit var mapboxLocationDetail: GetLocationDetailFromMapbox

    /**
     * Null until onMapReady, so every use goes through a safe call.
     */
    var googleMap: GoogleMap? = null
    /**
     * The geofence circle of the latest fix; it is removed before a new one is drawn, so at most
     * one is on the map.
     */
    private var mapCircle: Circle? = null
    /**
     * Set on the first drawn fix, so later fixes do not move the camera away from the point the
     * user has panned to.
     */
    private var cameraCentered: Boolean = false
    /**
     * The accepted device fix. It gates the camera-idle lookup, getCurrentLocation and the range
     * check in isDistanceOutOfBound2.
     */
    var currentLocation: Location? = null

    /**
     * Created on first use with this activity as both context and listener; updates end after the
     * first nonzero fix and again in onDestroy.
     */
    val mEasyWayLocation: LocationTracker by lazy { LocationTracker(this, this) }
    var currentLatitude: Double = 0.0
    var currentLongitude: Double = 0.0
    /**
     * Map centre at the last camera idle after a fix. It stays 0.0 until then, so a range check
     * before any idle measures from the fix to 0,0.
     */
    private var savedLatitude: Double = 0.0
    private var savedLongitude: Double = 0.0
    /**
     * -100 means there is no stored home location: Submit then posts addHomeLocation instead of
     * updateHomeLocation, and the saved sheet says added instead of updated.
     */
    private var locationId = -100L
    /**
     * From the bundle_validate_location_range extra; when false, isDistanceOutOfBound2 always
     * returns false.
     */
    private var validateLocationRange: Boolean = true

    /**
     * Assigned near the end of init; setSubmitMode reads it, so no mode switch may run before init
     * completes.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Switches between confirm mode (address lines and map button shown, sheet collapsed) and
     * submit mode (centre pin shown, sheet expanded, keyboard up). The button text set here is
     * what onSubmitDialogClick and onBackPressed compare with R.string.submit to tell the modes
     * apart.
     */
    fun setSubmitMode(isSet: Boolean) {
        if (isSet) {
            binding.buttonSave.text = getString(R.string.submit)
            binding.textSecond.visibility = View.GONE
            binding.textFirst.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.root.findViewById<View>(R.id.centerPin).visibility = View.VISIBLE
            binding.buttonMap.visibility = View.GONE
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // For a home location the name field (etLocationAddress) is locked to Home, so focus
            // goes to the description field (etLocationName) instead.
            if (viewModel.isLoading.get()) {
                binding.etLocationName.requestFocus()
            } else {
                binding.etLocationAddress.requestFocus()
            }
            Utils.showKeyboard(this)
            binding.scrollView.scrollY = binding.scrollView.maxScrollAmount
        } else {
            Utils.hideKeyboard(this)
            binding.buttonSave.text = getString(R.string.confirm_location)
            binding.textSecond.visibility = View.VISIBLE
            binding.textFirst.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.root.findViewById<View>(R.id.centerPin).visibility = View.GONE
            binding.buttonMap.visibility = View.VISIBLE
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Shows the confirmation sheet; the title goes in the bundle under add_edit_location_title.
     */
    fun showLocationSavedDialog(title: String) {
        val fragment = LocationSavedFragment()
        val bundle = Bundle()
        bundle.putString("add_edit_location_title", title)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "LocationSavedFragment")
    }

    /**
     * In confirm mode it runs the range check and enters submit mode. In submit mode it validates
     * in order: an address must exist, then a name. A non-home pick is then returned to the
     * caller, while a home pick is added or updated through the API depending on locationId.
     */
    fun onSubmitDialogClick(view: View) {
        if (binding.buttonSave.text == getString(R.string.submit)) {
            // The name comes from etLocationAddress and the description from etLocationName; for a
            // home location the name is always the Home string, whatever the field holds.
            var name = binding.etLocationAddress.text.toString().trim()
            if (viewModel.isLoading.get()) {
                name = getString(R.string.home)
            }
            val description = binding.etLocationName.text.toString().trim()
            // textFirst is filled by geocoding or by the other_location_address2 extra, so a blank
            // value means no address has arrived yet.
            val address = binding.textFirst.text

            when {
                address.isBlank() -> {
                    ToastUtils.showToastLong(this, getString(R.string.wait_for_updating_current_location))
                    return
                }
                name.isBlank() -> {
                    ToastUtils.showToastLong(this, getString(R.string.please_enter_location_name))
                    return
                }
                // A non-home location needs a selected category; its id is stored as last_category
                // so that init lists it first and preselects it next time.
                !viewModel.isLoading.get() -> {
                    val selectedItem = locationCategoryAdapter.items.find { it.isSelected }
                    if (selectedItem == null) {
                        ToastUtils.showToastLong(this, getString(R.string.please_select_location_category))
                        return
                    } else {
                        PreferenceUtils.getInstance(this).setInt("last_category", selectedItem.id)
                    }

                    // id -1 marks a location with no server id; latitude and longitude fall back
                    // to 0.0 when no lookup has produced locationData.
                    val category = CheckInLocationResponse.CheckInLocation().apply {
                        this.id = -1
                        this.locationName = name
                        this.locationAddress = description
                        this.locationAddress2=locationData?.address
                        this.coordinate = ""
                        this.city=locationData?.city
                        this.state=locationData?.state
                        this.country=locationData?.country
                        this.pincode=locationData?.pincode
                        this.latitude=locationData?.latitude ?: 0.0
                        this.longitude=locationData?.longitude ?: 0.0
                        this.type = selectedItem
                        this.isSelected = true
                    }

                    // The caller reads the CheckInLocation from the key extra; nothing is sent to
                    // the API on this path.
                    val intent = Intent()
                    intent.putExtra("key", category)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    return
                }
                // No stored home location: posts a new one. The body is built from the same fields
                // as the update branch, plus source 1, which only this request carries.
                locationId == (-100).toLong() -> {
                    val vm = viewModel
                    val data = locationData
                    if (!Utils.isInternetConnected(vm.context)) {
                        ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.no_internet))
                    } else {
                        val body = JsonObject()
                        body.addProperty("active", true)
                        body.addProperty("locationDisplayId", name)
                        body.addProperty("locationName", name)
                        body.addProperty("locationAddress", description)
                        if (data != null) {
                            body.addProperty("locationAddress2", data.address)
                            body.addProperty("city", data.city)
                            body.addProperty("state", data.state)
                            body.addProperty("country", data.country)
                            body.addProperty("pincode", data.pincode)
                            body.addProperty("latitude", data.latitude)
                            body.addProperty("longitude", data.longitude)
                            body.addProperty("coordinate", "")
                        }
                        body.addProperty("effectedFrom", "")
                        body.addProperty("effectedTo", "")
                        body.addProperty("checkInLocationType", "add")
                        val preferences = PreferenceUtils.getInstance(vm.context)
                        body.addProperty("createdBy", preferences.getCreatedOrUpdateBy())
                        body.addProperty("updatedBy", preferences.getCreatedOrUpdateBy())
                        body.addProperty("empId", preferences.getString("emp_code"))
                        body.addProperty("source", 1)
                        // The loader is shown before subscribing; the view model's
                        // onHomeLocationAdded and onHomeLocationError receive the result on the
                        // main thread, and the subscription is handed to the view model through
                        // addDisposable.
                        vm.showLoader()
                        vm.addDisposable(
                            CAApiService.create(false, false).addHomeLocation(body)
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ vm.onHomeLocationAdded(it) }, { vm.onHomeLocationError(it) })
                        )
                    }
                    return
                }
                else -> {
                    val vm = viewModel
                    val data = locationData
                    if (!Utils.isInternetConnected(vm.context)) {
                        ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.no_internet))
                    } else {
                        val body = JsonObject()
                        body.addProperty("active", true)
                        body.addProperty("locationDisplayId", name)
                        body.addProperty("locationName", name)
                        body.addProperty("locationAddress", description)
                        if (data != null) {
                            body.addProperty("locationAddress2", data.address)
                            body.addProperty("city", data.city)
                            body.addProperty("state", data.state)
                            body.addProperty("country", data.country)
                            body.addProperty("pincode", data.pincode)
                            body.addProperty("latitude", data.latitude)
                            body.addProperty("longitude", data.longitude)
                            body.addProperty("coordinate", "")
                        }
                        body.addProperty("effectedFrom", "")
                        body.addProperty("effectedTo", "")
                        body.addProperty("checkInLocationType", "add")
                        val preferences = PreferenceUtils.getInstance(vm.context)
                        body.addProperty("createdBy", preferences.getCreatedOrUpdateBy())
                        body.addProperty("updatedBy", preferences.getCreatedOrUpdateBy())
                        body.addProperty("empId", preferences.getString("emp_code"))
                        vm.showLoader()
                        vm.addDisposable(
                            CAApiService.getDefaultService().updateHomeLocation(locationId, body)
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ vm.onHomeLocationUpdated(it) }, { vm.onHomeLocationError(it) })
                        )
                    }
                }
            }


        } else {
            // The chosen centre must lie within AnalyticsLogger.geoFencingRadius of the fix,
            // otherwise the screen stays in confirm mode with a toast. For example, with a radius
            // of 100 and a centre 120 m away, Submit is not reached.
            if(isDistanceOutOfBound2()){
                val message = String.format(getString(R.string.map_range), AnalyticsLogger.geoFencingRadius)
                ToastUtils.showToastShort(this, message)
                return
            }
            setSubmitMode(true)

        }
    }

    /**
     * Must run after binding is set. It requests the map asynchronously, so googleMap stays null
     * for a while after init returns.
     */
    fun init() {
        // Created with this activity as both arguments, so its results can reach onLocationResult
        // through LocationData.LocationResultListener.
        GetLocationDetail(this, this)
        val mGoogleMap = supportFragmentManager.findFragmentById(R.id.map_location_view) as SupportMapFragment
        mGoogleMap.getMapAsync(this)

        intent?.let {
            // Missing extras fall back to the -100 sentinel, to not home, and to range checking
            // on.
            locationId = it.getLongExtra("locationId", (-100).toLong())
            val isHome = it.getBooleanExtra("is_for_home_location", false)
            validateLocationRange = it.getBooleanExtra("bundle_validate_location_range", true)
            viewModel.isLoading.set(isHome)

            it.extras?.let { bundle ->
                // check in category
                val categories = bundle.getParcelableArrayList<CheckInLocationResponse.CheckInLocation.CheckInLocationType>(
                    "bundle_location_category"
                )
                // Rebuilds the list with the last used category first. For example, with ids [3,
                // 1, 2] and last_category 2, item 2 is marked selected and placed first, then 3
                // and 1 follow in comparator order. With no match nothing is preselected, and with
                // no categories the list stays empty.
                locationCategoryAdapter.items.clear()
                if (categories != null) {
                    // the last used category goes first, the rest follow sorted
                    val lastCategory = PreferenceUtils.getInstance(locationCategoryAdapter.context).getInt("last_category")
                    val lastType = categories.firstOrNull { type -> type.id == lastCategory }
                    if (lastType != null) {
                        lastType.isSelected = true
                        categories.remove(lastType)
                    }
                    val sorted = categories.sortedWith(CheckInLocationTypeComparator<CheckInLocationResponse.CheckInLocation.CheckInLocationType>())
                    if (lastType != null) {
                        locationCategoryAdapter.items.add(lastType)
                    }
                    locationCategoryAdapter.items.addAll(sorted)
                }
                locationCategoryAdapter.notifyDataSetChanged()
                // Prefills an existing location: its name goes to etLocationAddress, its address
                // to etLocationName and its second address line to textFirst, which also makes
                // Submit's address check pass before any geocoding.
                binding.etLocationAddress.setText(bundle.getString("other_location_name"))
                binding.etLocationName.setText(bundle.getString("other_location_address"))
                binding.textFirst.setText(bundle.getString("other_location_address2"))
            }

            // A home location always has the Home name, so the name field is filled and disabled;
            // the non-home extras above are overwritten.
            if (isHome) {
                binding.etLocationAddress.setText(getString(R.string.home))
                binding.etLocationAddress.isEnabled = false
                binding.etLocationAddress.isClickable = false
            }
        }

        // A visible divider means confirm mode, so this toggles the mode without the range check
        // that the save button performs.
        binding.buttonMap.setOnClickListener {
            if (binding.divider.visibility == View.VISIBLE) {
                setSubmitMode(true)
            } else {
                setSubmitMode(false)
            }
        }

        binding.buttonLocate.setOnClickListener {
            getCurrentLocation()
        }
        // A null id clears the selection through checkItem(-1); the adapter is reattached after
        // each change.
        viewModel.selectedId.observe(this, {
            if (it != null) {
                locationCategoryAdapter.checkItem(it)
            } else {
                locationCategoryAdapter.checkItem(-1)
            }
            binding.recyclerView.adapter = locationCategoryAdapter
        })

        // true makes a tapped category the selected id; false makes any tap clear the selection.
        viewModel.pendingId.observe(this, {
            if (it) {
                locationCategoryAdapter.setListener({ input ->
                    viewModel.selectedId.value = input.id

                })
            } else {
                locationCategoryAdapter.setListener({ viewModel.selectedId.value = null })
            }
        })

        // A stored home location: the caller (the profile) re-fetches its locations on
        // "location_updated", and the saved sheet tells the user.
        viewModel.locationSaved.observe(this, {
            // Sets the result before the sheet is shown, so the caller sees location_updated
            // however this screen is closed afterwards.
            if (it == true) {
                setResult(Activity.RESULT_OK, Intent().putExtra("location_updated", true))
                showLocationSavedDialog(getString(if (locationId == -100L) R.string.home_location_has_been_added else R.string.home_location_has_been_updated))
            }
        })

        viewModel.lastId.observe(this, {
            if (it != null) {
                locationCategoryAdapter.setLastId(it)
            }
        })
        // Watches the sheet's layout for keyboard visibility changes.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
        // The scroll view is the bottom sheet; it starts collapsed, which matches the initial
        // confirm mode.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.scrollView)

        bottomSheetBehavior.run {
            isHideable = true
            state = BottomSheetBehavior.STATE_COLLAPSED
            skipCollapsed = false
        }

        binding.recyclerView.setHasFixedSize(true)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.setChangeDuration(0)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        // The animator is removed after its change animations are turned off, so selection changes
        // redraw without animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = locationCategoryAdapter

        // Hands the view model to the base activity's setDefaultObservable.
        setDefaultObservable(viewModel)
    }

    /**
     * In submit mode Back returns to confirm mode instead of closing the screen.
     */
    override fun onBackPressed() {
        if (binding.buttonSave.text == getString(R.string.submit)) {
            setSubmitMode(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_location)
        binding.setVm(viewModel)
        init()
    }

    /**
     * Stops tracker updates so no fix arrives after the activity is gone.
     */
    override fun onDestroy() {
        mEasyWayLocation.endUpdates()
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {
            this.googleMap = googleMap

            // Without fine location permission on API 23 and above it returns here, so neither the
            // camera-idle listener nor the map-loaded callback is registered.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            this.googleMap?.isMyLocationEnabled = true
            this.googleMap?.uiSettings?.isCompassEnabled = true
            // The map's own locate button is hidden; buttonLocate does that job through
            // getCurrentLocation, which also fetches the address.
            this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            this.googleMap?.isTrafficEnabled = true
            this.googleMap?.isIndoorEnabled = true
            // Reverse geocoding of the map centre waits for a first fix. After that it runs at each
            // idle, so the point that Confirm Location takes has its address.
            this.googleMap?.setOnCameraIdleListener {
                if (currentLocation != null) {
                    val centerLatLng = googleMap.cameraPosition.target
                    val mLatitude = centerLatLng.latitude
                    val mLongitude = centerLatLng.longitude
                    // The picked point: Confirm Location measures it from the fix (isDistanceOutOfBound2).
                    savedLatitude = mLatitude
                    savedLongitude = mLongitude
                    getAddressOnLocationChange(this, mLatitude, mLongitude)
                }
            }
            // Once tiles are loaded the tracker starts (CallbackDispatcher: beginUpdates); its first
            // fix centres the camera, and the camera-idle lookup above fills the address.
            this.googleMap?.setOnMapLoadedCallback(CallbackDispatcher(this, 0))
        } catch (e: Throwable) {
            // Any failure while setting up the map is logged as a crash and reported with a toast,
            // not rethrown.
            AppLogger.instance.logCrash(e)
            ToastUtils.showToastShort(this, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Accepts the first fix with nonzero latitude and longitude. A fix with either coordinate
     * exactly 0.0 is ignored and the tracker keeps running.
     */
    override fun onLocationChanged(location: Location?, lastLocation: Boolean) {
        AppLogger.instance.logAttendance("AddNewLocationActivity currentLocation() isLastLocation $lastLocation :: location $location")
        location?.let {
            // A mock location leaves through onBackPressed, which in submit mode only returns to
            // confirm mode.
            if (Utils.isMockLocationEnabled(applicationContext, it)) {
                onBackPressed()
                return;
            }
            if (it.latitude != 0.0 && it.longitude != 0.0) {
                AppLogger.instance.logAttendance("AddNewLocationActivity currentLocation() latitude ${it?.latitude} :: longitude ${it?.longitude}")
                // Updates stop at the first accepted fix, so currentLocation remains that fix
                // unless another one is still delivered.
                mEasyWayLocation.endUpdates()
                currentLocation = it
                currentLatitude = location?.latitude as Double
                currentLongitude = location?.longitude as Double
            } else {
                return
            }
        } ?: return



        location?.let {
            AppLogger.instance.logInfo("onLocationChanged " + location?.latitude + "," + location?.longitude);
            try {

                currentLocation = location
                val latLng = LatLng(it.latitude, it.longitude)
                // A stored geoFencing of 0 or less falls back to AnalyticsLogger.geoFencingRadius.
                // For example, 150 draws a 150 m circle, and 0 draws one with the default radius.
                val geoFence = PreferenceUtils.getInstance(this).getInt("geoFencing").let { fence ->
                    if (fence <= 0) AnalyticsLogger.geoFencingRadius else fence
                }
                mapCircle?.remove()

                mapCircle = googleMap?.addCircle(
                    CircleOptions().center(latLng).radius(geoFence.toDouble()).strokeColor(Color.rgb(74, 144, 226))
                        .strokeWidth(5f)
                )
                mapCircle?.isVisible
                // Only the first drawn fix moves the camera, at zoom 18; the idle that follows
                // starts the address lookup.
                if (!cameraCentered) {
                    cameraCentered = true
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                AppLogger.instance.logCrash(e);
            }

        }

    }

    /**
     * Recentres the map on the fix at zoom 18 and looks up its address directly. It does nothing
     * before a fix exists.
     */
    private fun getCurrentLocation() {
        currentLocation?.let {
            val latLng = LatLng(it.latitude, it.longitude)
            val mCameraPosition = CameraPosition.builder().target(latLng).zoom(18f).build()
            val mCameraUpdate = CameraUpdateFactory.newCameraPosition(mCameraPosition)
            googleMap?.moveCamera(mCameraUpdate)

            getAddressOnLocationChange(this, it.latitude, it.longitude)
        }
    }


    /**
     * Returns false when range checking is off or no fix exists yet. Otherwise it is true when the
     * fix lies farther than AnalyticsLogger.geoFencingRadius metres from
     * savedLatitude/savedLongitude (the map centre at the last camera idle).
     */
    private fun isDistanceOutOfBound2(): Boolean {
        if (validateLocationRange) {
            currentLocation?.let {
                val distance =
                    Utils.getDistanceFromLatLonInMeters(
                        it.latitude,
                        it.longitude,
                        savedLatitude, savedLongitude
                    )

                AppLogger.instance.logAttendance("AddNewLocationActivity isDistanceOutOfBound()  distance $distance :: ${it.latitude} ${it.longitude} $savedLatitude $savedLongitude")
                if (distance > AnalyticsLogger.geoFencingRadius) {
                    return true
                }
            }
        }

        return false
    }
    /**
     * Keeps the result only when both coordinates are nonzero and shows its address, or an empty
     * string when the address is null, in both address views on the main thread.
     */
    override fun onLocationResult(data: LocationData?) {
        viewModel.visibility.set(View.INVISIBLE);
        viewModel.progress.visibility.set(View.GONE);
        viewModel.progress.loaderVisibility.set(View.VISIBLE)
        lifecycleScope.launch(Dispatchers.Main) {
            data?.let {
                if (it.latitude != 0.0 && it.longitude != 0.0) {
                    locationData = it
                    binding.textFirst.text = it.address ?: ""
                    binding.textFourth.text = it.address ?: ""

                } else {
                    it.toString()
                }
            }
        }
    }

    /**
     * Starts the Mapbox reverse lookup in the lifecycle scope; the result reaches
     * MapboxAddressCallback, which writes back to the given activity.
     */
    private fun getAddressOnLocationChange(activity: AddNewLocationActivity, lat: Double, lng: Double) {
        lifecycleScope.launch {
            activity.mapboxLocationDetail.getAddress(lat, lng, MapboxAddressCallback(activity))
        }
    }

    /**
     * Receives the Mapbox lookup result. The disposable is not kept, and errors are dropped, which
     * leaves the previous locationData and address text in place.
     */
    private class MapboxAddressCallback(
        private val activity: AddNewLocationActivity
    ) : SingleObserver<MapboxDataResponse?> {
        override fun onSubscribe(d: Disposable) {}
        override fun onSuccess(data: MapboxDataResponse) {
            activity.viewModel.visibility.set(View.INVISIBLE);
            activity.viewModel.progress.visibility.set(View.GONE);
            activity.viewModel.progress.loaderVisibility.set(View.VISIBLE)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // An empty or missing feature list changes nothing.
                val features = data?.features
                if (features.isNullOrEmpty())
                    return@launch

                val mapboxData = data?.features?.get(0)

                val mapboxData2 = data?.features?.getOrNull(1)
                // Uses the first feature's place_name, then the second's, then an empty string.
                val address = mapboxData?.place_name ?: mapboxData2?.place_name ?: ""

                // the query holds longitude first, then latitude
                val lat = data?.query?.get(1) ?: 0.0
                val lng = data?.query?.get(0) ?: 0.0
                // Coordinates are taken from the query, not from the feature; a zero value leaves
                // the previous locationData and text as they are.
                if (lat != 0.0 && lng != 0.0) {
                    // A fresh LocationData replaces the previous one, so fields with no matching
                    // context entry (the pincode among them) keep whatever a new LocationData
                    // holds rather than the old values.
                    activity.locationData = LocationData()
                    activity.locationData?.let {
                        it.latitude = lat
                        it.longitude = lng
                        it.address = address
                        it.fullAddress = address
                        mapboxData?.let { rep ->
                            if (!mapboxData.context.isNullOrEmpty()) {
                                for (i in 0 until (mapboxData?.context?.size ?: 0)) {
                                    // Each context id's prefix before the first dot picks the
                                    // field; for example, place.123 sets the city. Any other
                                    // prefix is ignored.
                                    when (mapboxData?.context?.get(i)?.id?.substringBefore(".")) {
                                        "neighbourhood" -> {
                                            it.subLocality = mapboxData?.context?.get(i)?.text
                                        }
                                        "locality" -> {
                                            // A locality is appended after a neighbourhood. For
                                            // example, neighbourhood A then locality B gives "A,
                                            // B", but a neighbourhood that comes after a locality
                                            // overwrites it.
                                            if (!it.subLocality.isNullOrEmpty()) {
                                                it.subLocality = "${it.subLocality}, ${mapboxData?.context?.get(i)?.text}"
                                            } else {
                                                it.subLocality = mapboxData?.context?.get(i)?.text
                                            }
                                        }
                                        "place" -> {
                                            it.city = mapboxData?.context?.get(i)?.text
                                        }

                                        "district" -> {
                                            it.district = mapboxData?.context?.get(i)?.text
                                        }
                                        "region" -> {
                                            it.state = mapboxData?.context?.get(i)?.text
                                        }
                                        "country" -> {
                                            it.country = mapboxData?.context?.get(i)?.text
                                        }


                                    }
                                }
                            }

                        }

                        // Both address views show the new address only when the query coordinates
                        // were nonzero.
                        activity.binding.textFirst.text = address
                        activity.binding.textFourth.text = address
                    }
                }

            }
        }

        override fun onError(e: Throwable) {
        }
    }


}
