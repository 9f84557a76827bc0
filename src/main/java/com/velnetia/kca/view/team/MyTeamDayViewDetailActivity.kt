/*
 * Shows one team member's activity for a chosen day next to a map. onCreate inflates the binding
 * and calls init, which reads the employee and an optional date from the launching intent into
 * mCalendar, wires observers, starts location tracking and requests the map asynchronously.
 * onMapReady sets up marker clustering only when location permission is held. The first usable
 * location fix stops tracking, saves the coordinates and centres the camera once. mCalendar is the
 * shared day state: it seeds the date picker, the header label and the start-to-end-of-day range
 * that loadTrackingData sends to the view model.
 */
package com.velnetia.kca.view.team

import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.velnetia.kca.R
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.team.MyTeamDayViewDetailVM
import com.squareup.picasso.Picasso
import app.binding.TeamDayViewDetailBinding
import app.observers.ObserverDispatcher2
import app.observers.SwitchingObserver
import app.viewmodel.BaseViewModel
import androidx.lifecycle.lifecycleScope
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.flow.MutableStateFlow
import team.adapters.BaseActivity2
import team.adapters.DateSetListener
import team.adapters.DayDetailsAdapter
import team.adapters.TripClusterRenderer
import team.adapters.TripMarkerItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MyTeamDayViewDetailActivity : BaseActivity2(), OnMapReadyCallback,
    LocationUpdateListener {

    lateinit var mBinding: TeamDayViewDetailBinding
    /**
     * Read from the intent extras in init. While it is null, the header is not filled and
     * loadTrackingData only updates the date label.
     */
    private var employee: MyTeamMapResponse.Employee? = null
    val dayViewCheckInDetailAdapter by lazy { DayDetailsAdapter(this) }
    /**
     * Defaults to the current moment until init replaces it with the date passed in the intent.
     */
    val mCalendar = Calendar.getInstance()

    val viewModel by viewModels<MyTeamDayViewDetailVM>()

    /**
     * Created on first use with this activity as both context and listener, so fixes are delivered
     * to onLocationChanged.
     */
    val mEasyWayLocation by lazy {
        LocationTracker(this, this)
    }


    var googleMap: GoogleMap? = null
    /**
     * Stays null unless onMapReady finds the location permission granted.
     */
    var clusterManager: ClusterManager<ClusterItem>? = null
    val items = ArrayList<TripMarkerItem>()
    /**
     * Set on the first accepted fix so that the camera is moved at most once.
     */
    private var cameraCentered = false
    var mapReady = false

    var lastLocation: Location? = null
    /**
     * Coordinates of the last accepted fix; they stay 0.0 until one arrives.
     */
    var latitude = 0.0
    var longitude = 0.0

    /**
     * Called from init. The observers are tied to this activity's lifecycle.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.checkInOutLiveData.observe(this, SwitchingObserver(this, 12))
        this.viewModel.tripStateLiveData.observe(this, ObserverDispatcher2(this, 18))

        (this.viewModel.header.events as MutableStateFlow<Boolean>).onEach { show ->
            if (show) {
                // Each true value emitted by the header events opens a picker preset to
                // mCalendar's year, month and day; false values do nothing. Collection runs in
                // lifecycleScope, so it ends with the activity.
                val datePicker = DatePickerDialog(
                    this,
                    R.style.DatePickerTheme,
                    DateSetListener(this),
                    mCalendar[Calendar.YEAR],
                    mCalendar[Calendar.MONTH],
                    mCalendar[Calendar.DAY_OF_MONTH]
                )
                // Caps the picker at the current moment, so future days cannot be chosen.
                datePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
                datePicker.show()
            }
        }.launchIn(lifecycleScope)

    }


    /**
     * Refreshes the header label with mCalendar in the dd MMM yyyy form, then requests that whole
     * day, from its first to its last millisecond as computed by TimeManager, for the current
     * employee.
     */
    fun loadTrackingData() {
        val date = TimeManager.getDisplayDate(
            mCalendar.timeInMillis,
            "dd MMM yyyy"
        )
        viewModel.header.actionText.set(date)
        // When employee or empCode is null, no request is made and only the label changes.
        employee?.empCode?.toLong()?.run {
            val startDate = TimeManager.getCalendarWithStartOfDay(mCalendar).timeInMillis
            val endDate = TimeManager.getCalendarWithEndOfDay(mCalendar).timeInMillis
            viewModel.loadDayDetails(this, startDate, endDate)
        }
    }


    fun init() {
       val intent= intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                employee = extras.getParcelable("team_emp_profile_data")
                val dateText: String? = extras.getString("team_emp_profile_date")
                // Locale.US makes English month abbreviations parse whatever the device locale is.
                // The extra must match dd MMM yyyy; a missing or empty value leaves mCalendar at
                // today.
                val fmtOut = SimpleDateFormat("dd MMM yyyy", Locale.US)
                if (dateText != null && !dateText.isEmpty()) {
                    mCalendar.time = fmtOut.parse(dateText)
                }
            }
        }
        setDefaultObservable(viewModel)
        mBinding.closeButton.setOnClickListener { onBackPressed() }
        mBinding.list.adapter = dayViewCheckInDetailAdapter
        // Updates end on the first accepted fix in onLocationChanged, or in onDestroy.
        mEasyWayLocation.startLocation()
        // The cast expects the layout to hold a SupportMapFragment under this id.
        val supportMapFragment = supportFragmentManager
            .findFragmentById(R.id.map_location_view) as SupportMapFragment
        supportMapFragment.getMapAsync(this)

        employee?.let { item ->
            viewModel.run {
                header.title.set(getString(R.string.day_view))
                header.subtitle.set(item.fullName + " (" + item.employeeId + ")")
                dateText.set(item.fullName)
                employeeName.set(item.employeeId.toString())
                // The avatar is loaded only for a non-empty URL, and the placeholder is shown both
                // while loading and on failure.
                item.empImageUrl?.takeIf { it.isNotEmpty() }?.let {
                    Picasso.get()
                        .load(it)
                        .apply {
                            placeholder(R.drawable.ic_profile_placeholder)
                            error(R.drawable.ic_profile_placeholder)
                        }
                        .into(mBinding.avatar, null)
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before init runs, because init reads closeButton, list and
        // avatar from it.
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_my_team_day_view_detail)
        mBinding.setViewModel(viewModel)
        init()
    }

    override fun onDestroy() {
        // Stops location updates that are still running because no fix was accepted before the
        // activity closed.
        mEasyWayLocation.endUpdates()
        super.onDestroy()
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    override fun onMapReady(map: GoogleMap) {
        // Kept even without permission, so onLocationChanged can still move the camera.
        this.googleMap = map
        // The my-location layer needs fine location permission, and below API 23 it is granted at
        // install. Without it, the clusterManager field
        // stays null and no camera-idle or marker listeners are set.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(
                this@MyTeamDayViewDetailActivity,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.isMyLocationEnabled = true
            map.uiSettings.isCompassEnabled = true
            // The my-location dot is shown, but its recentre button is hidden.
            map.uiSettings.isMyLocationButtonEnabled = false
            map.isTrafficEnabled = true
            map.isIndoorEnabled = true
            val clusterManager = ClusterManager<ClusterItem>(this, map)
            this.clusterManager = clusterManager
            val clusterRenderer =
                TripClusterRenderer(
                    this,
                    map,
                    clusterManager
                )
            // Detach the current renderer, swap in the custom one and re-cluster
            clusterManager.renderer = clusterRenderer
            clusterManager.cluster()

            // Routing camera-idle and marker-click events through the cluster manager lets it
            // re-cluster after zooming and handle clicks on markers.
            map.setOnCameraIdleListener(clusterManager)
            map.setOnMarkerClickListener(clusterManager)
            map.setOnMapLoadedCallback(CallbackDispatcher(this, 9))
        }
    }


    /**
     * A fix is ignored, and updates keep running, when the location is null or its latitude or
     * longitude is exactly 0.0.
     */
    override fun onLocationChanged(location: Location?, isLastLocation: Boolean) {

        AppLogger.logAttendance(
            "MyTeamDayViewDetailActivity currentLocation() " + "isLastLocation " + isLastLocation + " :: location " + location + " || " + "latitude " + location?.getLatitude() + " :: longitude " + location?.getLongitude()
        )
        if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
            // Tracking stops after the first accepted fix, so the code below runs at most once per
            // start of tracking.
            mEasyWayLocation.endUpdates()
            lastLocation = location
            latitude = location.getLatitude()
            longitude = location.getLongitude()
            // Saves the coordinates to preferences so code outside this activity can read the last
            // known position.
            PreferenceUtils.getInstance(getApplicationContext())
                .setCurrentLocationLatitudeLongitude(latitude, longitude)
            try {
                AppLogger.logWarning(
                    "onLocationChanged " + location.getLatitude() + "," + location.getLongitude()
                )
                lastLocation = location
                // If the map is not ready yet, googleMap is null and the move is skipped, but the
                // flag is still set, so no later fix centres the camera.
                if (!cameraCentered) {
                    cameraCentered = true
                    // Moves the camera straight to the fix at zoom 18, with no animation.
                    googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                location.getLatitude(),
                                location.getLongitude()
                            ), 18.0f
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception here is logged and not rethrown, so the location callback returns
                // normally.
                AppLogger.logCrash(e)
            }

        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
