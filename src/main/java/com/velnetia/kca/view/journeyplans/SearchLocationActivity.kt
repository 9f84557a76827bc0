/*
 * Shows check-in locations in a list and reloads them around the device's position once location
 * permission and GPS are available. init reads the employee id and code from the launching intent,
 * falling back to stored preferences. It then attaches the view-model observers and the adapter,
 * and picks which location permissions to request from three profile flags. Permission results,
 * the activity-result callback and the tracker's onLocationChanged all lead to storing a position
 * in currentLatitude/currentLongitude and asking the view model for nearby locations. The
 * locations flow then refills the adapter, and a location returned under request code 1006 is
 * handed back to this activity's caller.
 */
package com.velnetia.kca.view.journeyplans

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.velnetia.kca.R
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.LocationPermissionUtil
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SearchLocationBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import observers.LiveDataObserver
import observers.ObserverDispatcher
import app.ui.adapter2.LocationAdapter
import app.ui.adapter2.SearchLocationHiltActivity
import app.ui.adapter2.SearchLocationResultCallback
import app.ui.adapter2.SearchLocationSettingsListener
import app.ui.adapter2.SearchLocationTextWatcher
import app.viewmodel.BaseViewModel
import app.observers.LiveDataObserver3

@AndroidEntryPoint
class SearchLocationActivity : SearchLocationHiltActivity(), LocationUpdateListener{
    /**
     * Last accepted position. The pair 0.0/0.0 means no position yet, and getCheckInLocationData
     * uses that to choose between a first fetch and a distance check.
     */
    private var currentLatitude: Double = 0.0
    private var currentLongitude: Double = 0.0

    val viewModel by viewModels<SearchLocationVM>()
    lateinit var binding: SearchLocationBinding
    /**
     * Location passed in by the caller under "location_data". When a list arrives, the entry with
     * the same id is marked as selected.
     */
    private var selectedLocation: CheckInLocationResponse.CheckInLocation? = null
    /**
     * 0 and the empty code below are the unset values; init replaces them from preferences when
     * the intent lacks them.
     */
    private var employeeId: Int = 0
    private var employeeCode: String = ""
    @Inject
    lateinit var adapter: LocationAdapter
    /**
     * Built lazily from this activity on first use. onDestroy calls endUpdates on it, so it is
     * created there even if no location was ever requested.
     */
    private val easyWayLocation: LocationTracker by lazy {
        LocationTracker(this, this)
    }


    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * created, as the Activity Result API requires. Results are handled by a
     * SearchLocationResultCallback built with this activity.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SearchLocationResultCallback(this)
    )

    /**
     * With RESULT_OK and code 1006, a parcelable read from "key" is re-wrapped under
     * "location_data" and returned to the caller before finishing. A null payload leaves the
     * screen open. Code 1004 is handled only when the result code is not RESULT_OK: GPS is checked
     * again, loading locations if it is on and finishing the activity if not.
     */
    override fun onResultReceived(result: Intent?, requestCode: Int, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1006 && result != null) {
                // Any exception while reading or returning the extra is logged as a crash and
                // swallowed, so the activity stays open.
                try {
                    val locationData: CheckInLocationResponse.CheckInLocation? =
                        result.getParcelableExtra("key")
                    AppLogger.instance.logAttendance("SearchLocationActivity onActivityResult REQUEST_ADD_NEW_LOCATION $locationData")
                    if(locationData != null) {
                        val returnIntent = Intent()
                        val returnLocationData = Bundle()
                        returnLocationData.putParcelable("location_data", locationData)
                        returnIntent.putExtras(returnLocationData)
                        setResult(RESULT_OK, returnIntent)
                        finish()
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logCrash(e)
                }
            }
        } else if (requestCode == 1004) {
            val locationServiceEnabled = LocationPermissionUtil.isGpsProviderEnabled(this)
            if (locationServiceEnabled) {
                getCheckInLocationData()
            } else {
                finish()
            }
        }

    }
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        // The base setup runs before this class attaches its own observers to the same view model.
        super.setDefaultObservable(viewModel)
        this.viewModel.navigation.observe(this, object : ObserverDispatcher() {
            override fun onSuccess(response: Any) {
            }

            override fun onFailure(response: Any) {
            }

            override fun onException(response: Any) {
            }

        })
        this.viewModel.requestErrors.observe(this, object : LiveDataObserver<Any>() {
            override fun onDataChanged(response: Any) {
            }
        })
        // Both adapter lists get the same items. A null or empty emission clears the list shown.
        // "Add new" opens the add-location screen with the categories that allow adding.
        this.viewModel.addLocationEvents.observe(this, LiveDataObserver3(this, 9))
        // Each emission first marks the entry whose id equals selectedLocation's id, so the
        // selection survives reloads; entries are changed in place before being copied into the
        // adapter. Collection runs in lifecycleScope and stops when that scope is cancelled on
        // destroy.
        this.viewModel.locations.onEach { locations ->
            locations?.forEach { location -> if(selectedLocation != null && location.id == selectedLocation!!.id) location.isSelected = true }
            adapter.locations.clear()
            adapter.allLocations.clear()
            if (!locations.isNullOrEmpty()) {
                adapter.locations.addAll(locations)
                adapter.allLocations.addAll(locations)
            }
            adapter.notifyDataSetChanged()
        }.launchIn(lifecycleScope)
    }

    /**
     * The text watcher, observers and adapter are set up before any permission, location or list
     * request starts.
     */
    private fun init() {
        val intent = intent.extras
        // Without extras no fallback runs, so the id stays 0 and the code stays empty for both
        // requests at the end.
        if (intent != null) {
            selectedLocation = intent.getParcelable("location_data")
            employeeId = intent.getInt("bundle_employee_id")
            // A missing extra reads as 0 through Bundle.getInt, so a missing or non-positive id
            // falls back to the stored "emp_id".
            if (employeeId <= 0) {
                employeeId = PreferenceUtils.getInstance(this@SearchLocationActivity)
                    .getInt("emp_id")
            }
            // A missing or empty code falls back to the stored "emp_code".
            employeeCode = intent.getString("bundle_employee_code") ?: ""
            if (employeeCode.isEmpty()) {
                employeeCode =
                    PreferenceUtils.getInstance(this@SearchLocationActivity).getString("emp_code")
            }
        }

        binding.searchInput.addTextChangedListener(SearchLocationTextWatcher(this))

        setDefaultObservable(viewModel)

        binding.locationList.adapter = adapter
        AppLogger.instance.logAttendance("SearchLocationActivity checkLocationPermissions()")
        // A missing profile counts as false for each flag.
        val allowAutoCheckInEnable = UserSession.getProfile()?.allowAutoCheckInEnable ?: false
        val allowAutoCheckOutEnable = UserSession.getProfile()?.allowAutoCheckOutEnable ?: false
        val isLiveLocationTrackingAllowed = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false
        AppLogger.instance.logAttendance("SearchLocationActivity checkLocationPermissions() allowAutoCheckInEnable $allowAutoCheckInEnable :: allowAutoCheckOutEnable $allowAutoCheckOutEnable :: isLiveLocationTrackingAllowed $isLiveLocationTrackingAllowed")
        // If any flag is set, background access is needed as well. Example: auto check-in on,
        // foreground granted, background not, API 30: the combined check fails and the request
        // goes to requestForegroundAndBackgroundLocationPermissions.
        if (allowAutoCheckInEnable || allowAutoCheckOutEnable || isLiveLocationTrackingAllowed) {
           if (!LocationPermissionUtil.foregroundAndBackgroundLocationPermissionApproved(this)) {
                AppLogger.instance.logAttendance("SearchLocationActivity checkLocationPermissions() requestForegroundAndBackgroundLocationPermissions")
                LocationPermissionUtil.requestForegroundAndBackgroundLocationPermissions(this)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !LocationPermissionUtil.backgroundLocationPermissionApproved(this)) {
                AppLogger.instance.logAttendance("SearchLocationActivity checkLocationPermissions() requestBackgroundLocationPermissions")
                LocationPermissionUtil.requestBackgroundLocationPermissions(this)
            } else {
                AppLogger.instance.logAttendance("SearchLocationActivity checkLocationPermissions() getCheckInLocationData")
                getCheckInLocationData()
            }
        } else {
            // With none of the flags set, foreground permission alone is enough to fetch the
            // position.
            if (!LocationPermissionUtil.foregroundLocationPermissionApproved(this)) {
                AppLogger.instance.logAttendance("SearchLocationActivity requestForegroundLocationPermissions() requestForegroundLocationPermissions")
                LocationPermissionUtil.requestForegroundLocationPermissions(this)
            } else {
                AppLogger.instance.logAttendance("SearchLocationActivity checkLocationPermissions() getCheckInLocationData")
                getCheckInLocationData()
            }
        }

        // Both requests run whatever the permission outcome. Passing 0.0, 0.0 loads a list before
        // any position is known; position-based requests later replace it.
        viewModel.getCheckInLocationCategoryList(employeeId, employeeCode)
        viewModel.getCheckInLocationsList(employeeId, employeeCode, 0.0, 0.0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before init, which registers its listener and adapter on it.
        binding = DataBindingUtil.setContentView(
            this@SearchLocationActivity,
            R.layout.activity_search_location
        )
        binding.lifecycleOwner = this@SearchLocationActivity
        binding.vm = viewModel
        init()
    }

    override fun onDestroy() {
        // Tracker updates are stopped and the launcher is unregistered before the base teardown
        // runs.
        easyWayLocation.endUpdates()
        activityLauncher.unregister()
        super.onDestroy()
    }

    /**
     * Asks for GPS to be turned on if it is off; otherwise requests the current location and
     * loads the check-in locations around it.
     */
    private fun getCheckInLocationData() {
        val locationServiceEnabled = LocationPermissionUtil.isGpsProviderEnabled(this)

        // With GPS off, an alert is shown. Its positive button opens the system location settings
        // through activityLauncher, and its negative button finishes the activity. The early
        // return means no position is requested while GPS is off.
        if (!locationServiceEnabled) {
            AlertUtils.showLocationAlert(this,
                positiveClickListener = {
                    activityLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                },
                negativeClickListener = {
                    finish()
                })
            return
        }
        viewModel.showProgress()
        AppLogger.instance.logAttendance("SearchLocationActivity getCheckInLocationData recheckCurrentLocation")
        easyWayLocation.recheckCurrentLocation(object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                AppLogger.instance.logAttendance("SearchLocationActivity getCheckInLocationData recheckCurrentLocation onLocationResult $locationResult")
                var latitude = 0.0
                var longitude = 0.0
                // The callback removes itself on its first delivery, so it handles a single
                // result.
                easyWayLocation.removeRecheckCurrentLocationUpdate(this)
                // Only the first reported location is used.
                run breaking@{ locationResult.locations.forEach {
                    // A null entry yields 0.0 for both axes and is treated below as no fix.
                    latitude = it?.latitude ?: 0.0
                    longitude = it?.longitude ?: 0.0
                    AppLogger.instance.logAttendance("SearchLocationActivity getCheckInLocationData recheckCurrentLocation onLocationResult mCurrentLatitude $currentLatitude mCurrentLongitude $currentLongitude")
                    // A mock location hides the progress and leaves the screen without loading
                    // anything.
                    if (Utils.isMockLocationEnabled(
                            this@SearchLocationActivity,
                            it
                        )
                    ) {
                        viewModel.hideProgress()
                        onBackPressed()
                        return
                    }
                    return@breaking
                }
                }


                // Only both axes being zero counts as no fix here, which covers an empty locations
                // list. In that case the code falls back to easyWayLocation.startLocation.
                if (latitude == 0.0 && longitude == 0.0) {
                    AppLogger.instance.logAttendance("SearchLocationActivity getCheckInLocationData recheckCurrentLocation mEasyWayLocation.startLocation")
                    viewModel.showProgress()
                    easyWayLocation.startLocation()
                } else {
                    // First fix: it is stored, persisted to preferences and used for a list
                    // request.
                    if (currentLatitude == 0.0 && currentLongitude == 0.0) {
                        AppLogger.instance.logAttendance("SearchLocationActivity getCheckInLocationData recheckCurrentLocation getCheckInLocationsList after resetting mCurrentLatitude == 0.0 && mCurrentLongitude == 0.0")
                        currentLatitude = latitude
                        currentLongitude = longitude
                        PreferenceUtils.getInstance(this@SearchLocationActivity)
                            .setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)
                        viewModel.getCheckInLocationsList(
                            employeeId,
                            employeeCode,
                            currentLatitude,
                            currentLongitude
                        )
                    } else {
                        // Later fixes reload only after a move of more than 50, in meters per the
                        // helper's name. Example: 30 m away changes nothing; 80 m away replaces
                        // the stored position and reloads. This branch does not write the new
                        // position to preferences.
                        val distance = Utils.getDistanceFromLatLonInMeters(
                            currentLatitude,
                            currentLongitude,
                            latitude,
                            longitude
                        )
                        if (distance > 50) {
                            AppLogger.instance.logAttendance("SearchLocationActivity getCheckInLocationData recheckCurrentLocation getCheckInLocationsList distance between new location and current location $distance")
                            currentLatitude = latitude
                            currentLongitude = longitude
                            viewModel.getCheckInLocationsList(
                                employeeId,
                                employeeCode,
                                currentLatitude,
                                currentLongitude
                            )
                        }
                    }
                }
            }
        })
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Denial is assumed on an empty result array, when the first result is denied, or for
        // request code 33 when the second result is denied. The alert's positive button is handled
        // by SearchLocationSettingsListener.
        if (grantResults.isEmpty() || 
            grantResults[0] == PackageManager.PERMISSION_DENIED || 
            (requestCode == 33 && grantResults[1] == PackageManager.PERMISSION_DENIED )
        ) {
            // Permission denied.
            AppLogger.instance.logAttendance("SearchLocationActivity onRequestPermissionsResult() showAlertDialog")
            AlertUtils.showAlertDialog(
                this@SearchLocationActivity,
                getString(R.string.permission_required),
                getString(R.string.permission_foreground_location)
            )
                .setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.ok),
                    SearchLocationSettingsListener(this))
        } else {
            // Permission granted.
            val allowAutoCheckInEnable = UserSession.getProfile()?.allowAutoCheckInEnable ?: false
            val allowAutoCheckOutEnable = UserSession.getProfile()?.allowAutoCheckOutEnable ?: false
            val isLiveLocationTrackingAllowed = UserSession.getProfile()?.isLiveLocationTrackingAllowed ?: false

            // After a grant, the same three profile flags decide again. On R and above, missing
            // background access leads to a separate request instead of a fetch.
            if (allowAutoCheckInEnable || allowAutoCheckOutEnable || isLiveLocationTrackingAllowed) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !LocationPermissionUtil.backgroundLocationPermissionApproved(this)) {
                    AppLogger.instance.logAttendance("SearchLocationActivity onRequestPermissionsResult() requestBackgroundLocationPermissions")
                    LocationPermissionUtil.requestBackgroundLocationPermissions(this)
                } else {
                    AppLogger.instance.logAttendance("SearchLocationActivity onRequestPermissionsResult() getCheckInLocationData")
                    getCheckInLocationData()
                }
            } else {
                AppLogger.instance.logAttendance("SearchLocationActivity onRequestPermissionsResult() getCheckInLocationData")
                getCheckInLocationData()
            }


        }
    }

    /**
     * A mock location leaves the screen. Otherwise a zero on either axis is ignored, so (12.5,
     * 0.0) is dropped and the tracker is not stopped. An accepted fix is stored and persisted,
     * tracker updates are ended and the list is reloaded with no distance check. The flag
     * parameter is only logged.
     */
    override fun onLocationChanged(location: Location?, flag: Boolean) {
        AppLogger.instance.logAttendance("SearchLocationActivity currentLocation() isLastLocation $flag :: location $location")

        if (Utils.isMockLocationEnabled(this, location)) {
            onBackPressed()
            return
        }

        val latitude = location?.latitude ?: 0.0
        val longitude = location?.longitude ?: 0.0
        if (latitude == 0.0 || longitude == 0.0)
            return
        
        AppLogger.instance.logAttendance("SearchLocationActivity currentLocation() latitude ${location?.latitude} :: longitude ${location?.longitude}")
        currentLatitude = latitude
        currentLongitude = longitude
        PreferenceUtils.getInstance(this@SearchLocationActivity)
            .setCurrentLocationLatitudeLongitude(currentLatitude, currentLongitude)
        easyWayLocation.endUpdates()
        viewModel.getCheckInLocationsList(employeeId, employeeCode, currentLatitude, currentLongitude)
    }
}
