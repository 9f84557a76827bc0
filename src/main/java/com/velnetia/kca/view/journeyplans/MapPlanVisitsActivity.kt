package com.velnetia.kca.view.journeyplans

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseViewModel
import route.callback.DirectionCallback
import com.akexorcist.googledirection.network.DirectionService
import com.akexorcist.googledirection.request.DirectionRequestParam
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.location.LocationData
import com.velnetia.kca.network.BackendUrl
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.utils.map.MapAnimator
import com.velnetia.kca.viewmodel.journeyplans.MapPlanVisitsVM
import config.DirectionConfig
import connection.DirectionServiceHolder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MapPlanVisitsBindingBase
import analytics.AnalyticsLogger
import app.model.AttendanceResult
import app.model.VisitReloadEvent
import app.ui.AndroidUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.DirectionResponseCallback
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import net.ellazo.ListTypeToken
import app.ui.adapter2.MapPlanVisitsHiltActivity
import app.ui.adapter2.MapVisitAdapter
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

/**
 * Activity for managing visits on a map based on a journey plan.
 *
 * This activity displays a Google Map along with a list of visits associated with a specific journey plan.
 * It allows users to view, add, and navigate visits on the map. The activity also handles location updates
 * and animates the route on the map based on the visits' locations.
 *
 * ## User Interactions:
 * - **Add Visit Button**: Opens the `AddVisitActivity` to add a new visit.
 * - **Navigate Button**: Redirects to the `AlvaRioActivity` to view the journey plan details.
 *
 * ## Key Interactions:
 * - The map displays all visits for the selected journey plan as numbered markers at their latitude and longitude.
 * - A driving route is drawn from the first visit through the others to the last one; a route saved for the
 *   same visits is reused, otherwise it is requested from the Directions API and saved.
 * - When a reload event is posted, the visits are fetched again.
 * - The map camera is moved to the user's location once the first location arrives.
 *
 * ## Bound View Models:
 * - **MapPlanVisitsVM**: Manages data and interactions for visits on the map.
 *
 * ## Observers:
 * - **navigateToPlan**: Opens the journey plan screen.
 * - **addVisit**: Opens the add visit screen.
 * - **isLoading**: Moves the camera to the user's location.
 * - **alvaRio**: Listens for changes in the journey plan.
 * - **visits**: Listens for changes in the list of visits.
 * - **directionsEntity**: Listens for the route saved for the day.
 *
 * ## Extras:
 * - `action_by` (Boolean): Indicates whether the action is initiated by the user or the employee.
 * - `bundle_employee` (EmployeeResponse): The employee for whom the journey plan is displayed.
 * - `bundle_calendar` (Calendar): The date of the journey plan.
 * - `bundle_plan` (AlvaRio): The journey plan containing the visits to be managed.
 *
 * ## Lifecycle:
 * - **onCreate**: Initializes the activity, sets up the map, and loads the journey plan.
 * - **onDestroy**: Cleans up resources such as location updates and animations.
 */
@AndroidEntryPoint
class MapPlanVisitsActivity : MapPlanVisitsHiltActivity(), OnMapReadyCallback, LocationUpdateListener,
    LocationData.LocationResultListener {

    // Latitude of the current location
    private var latitude = 0.0

    // Longitude of the current location
    private var longitude = 0.0

    // Indicates if the action is performed by the "Me" (user) or "Employee" person
    var actionBy = false

    // Holds the employee details
    private var employee: EmployeeResponse? = null

    // Holds the calendar instance
    private var calendar: Calendar = Calendar.getInstance()

    // Holds the journey plan details
    private var alvaRio: AlvaRio? = null

    // Adds dependency of dagger.hilt for injecting MapVisitAdapter to activity
    @Inject
    lateinit var mAdapter: MapVisitAdapter

    // Reference to the Google Map instance
    private var googleMap: GoogleMap? = null

    // Set once the map has loaded; markers are drawn only after that
    var active = false

    // ViewModel for managing the visits
    val visitsViewModel: MapPlanVisitsVM by viewModels()

    // binding for the activity
    private lateinit var mBinding: MapPlanVisitsBindingBase

    // Start LatLng for the route
    private var startLatLng: LatLng? = null

    // End LatLng for the route
    private var endLatLng: LatLng? = null

    // Circle representing the geofence
    private var geofenceCircle: Circle? = null

    // Waypoints between the start and the end of the route
    private var routePoints = ArrayList<LatLng>()

    // Flag to check if the map camera has moved
    private var cameraMoved = false

    // Flag to check if a map is available
    var hasMap = false

    // Current location of the user
    private var currentLocation: Location? = null

    // Initializes location tracking functionality using EasyWayLocation
    val mEasyWayLocation: LocationTracker by lazy {
        LocationTracker(this, this)
    }

    // Sets the observers of the view model
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        visitsViewModel.headerState.enabledFlow.onEach { navigate ->
            if (navigate) {
                val intent = Intent(this, AlvaRioActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("action_by", actionBy)
                bundle.putParcelable("bundle_employee", employee)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }.launchIn(lifecycleScope)

        visitsViewModel.headerState.visibleFlow.onEach { add ->
            if (add) {
                // The add screen is opened as "Plan" when acting on an employee's behalf,
                // otherwise as "Visit".
                val intent = AddVisitActivity.createIntent(
                    this,
                    actionBy,
                    employee,
                    calendar,
                    visitsViewModel.alvaRio.value,
                    type = if (actionBy) "Plan" else "Visit"
                )
                // This code is matched in onResultReceived so that an added visit reloads the list
                // and drops the saved route.
                resultCode = 1011
                activityResultLauncher.launch(intent)
            }
        }.launchIn(lifecycleScope)

        visitsViewModel.isLoading.onEach { loading ->
            if (googleMap == null) return@onEach
            if (loading) {
                currentLocation?.let {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(it.latitude, it.longitude), 16f
                        )
                    )
                }
            }
        }.launchIn(lifecycleScope)

        // Collect journey plan data
        visitsViewModel.alvaRio.onEach { plan ->
            plan?.let { alvaRio = it }
        }.launchIn(lifecycleScope)

        // A null list clears the map and the adapter. A list replaces the adapter contents and
        // redraws the markers.
        visitsViewModel.visits.onEach { list ->
            list?.let {
                mAdapter.visits.clear()
                mAdapter.visits.addAll(it)
                mAdapter.notifyDataSetChanged()
                updateMarkers()
            } ?: run {
                googleMap?.clear()
                mAdapter.visits.clear()
                mAdapter.notifyDataSetChanged()
            }
        }.launchIn(lifecycleScope)

        visitsViewModel.direction.onEach {
            if (it == null) {
                return@onEach
            }
            // Ids are collected in adapter order, the same order used when the route was saved.
            val visits: ArrayList<Long> = arrayListOf()
            for (visit in mAdapter.visits) {
                visit.visitId?.let { visits.add(it.toLong()) }
            }
            // The saved route is reused only when its stored id string equals this list's
            // toString(), so both the ids and their order must match. For example, visits 12, 15
            // and 20 give "[12, 15, 20]"; reordering or adding a visit makes the text differ and
            // the route is requested again.
            if (it.visitIds.isNullOrEmpty().not() && it.visitIds ==
                visits.toString()
            ) {
                googleMap?.let { googleMap ->
                    val points: List<LatLng> = Gson().fromJson(it.directionsLatLng, ListTypeToken(LatLng::class.java))
                    MapAnimator.getInstance()?.animateRoute(googleMap, points)
                }
            } else {
                // Uses the start, end and waypoints recorded by the last updateMarkers run.
                drawDirections(startLatLng, endLatLng, routePoints)
            }
        }.launchIn(lifecycleScope)
    }

    // Request driving directions through the Directions API and draw them on the map
    private fun drawDirections(
        org: LatLng?, dest: LatLng?, wayPoints: ArrayList<LatLng>,
    ) {
        // No request is sent unless both ends of the route are known.
        org ?: return
        dest ?: return

        // Create a DirectionCallback instance to handle the response
        val callback = DirectionCallback(
            { direction ->
                if (direction != null && direction.isOK) {
                    // Process the route data if the direction request is successful
                    if (direction.routeList.isNullOrEmpty().not()
                    ) {
                        // Get the first route
                        val route = direction.routeList[0]
                        route?.let { myRoute ->
                            val duration = myRoute.totalDuration
                            with(visitsViewModel) {
                                // Driving time comes in seconds. Arrival adds visitTimeSeconds,
                                // e.g. 5400 s driving plus 1800 s visiting gives 7200 s, two
                                // hours.
                                val time = TimeManager.getSecondsIntoHM(duration.toLong())
                                _travelTime.set("$time Hr(s)")
                                val endTime =
                                    TimeManager.getSecondsIntoHM(duration.toLong() + totalTimeInSeconds)
                                _totalTime.set("$endTime Hr(s)")
                            }
                            if (myRoute.legList.isNullOrEmpty().not()) {
                                val legCount = myRoute.legList.size
                                // Points of every step of every leg are joined into one path for
                                // the animation and the saved route.
                                var points = arrayListOf<LatLng>()
                                for (index in 0 until legCount) {
                                    val leg = myRoute.legList[index] // Get the current leg
                                    if (leg.stepList.isNullOrEmpty()
                                            .not()
                                    ) { // Check if the leg has steps
                                        val stepList = leg.stepList
                                        val arrayList = ArrayList<PolylineOptions>() // Create a list to hold polyline options
                                        val polylineColor =
                                            ContextCompat.getColor(
                                                this,
                                                R.color.gray_text
                                            )
                                        val polygonColor =
                                            ContextCompat.getColor(
                                                this,
                                                R.color.dark_grey
                                            )
                                        if (stepList != null && stepList.size > 0) {
                                            for (step in stepList) { // Iterate through each step
                                                val directionPoint = ArrayList<LatLng>() // List to store the direction points for this step
                                                AndroidUtils.addStepPoints(
                                                    step,
                                                    directionPoint
                                                ) // Add points from the current step to the list
                                                if (step.isContainStepList) { // If the step contains sub-steps
                                                    arrayList.add(
                                                        AndroidUtils.createPolyline(
                                                            this,
                                                            directionPoint,
                                                            3,
                                                            polygonColor
                                                        )
                                                    ) // Add a polyline with width 3
                                                } else {
                                                    arrayList.add(
                                                        AndroidUtils.createPolyline(
                                                            this,
                                                            directionPoint,
                                                            5,
                                                            polylineColor
                                                        )
                                                    ) // Add a polyline with width 5
                                                }
                                            }
                                        }
                                        for (polylineOptions in arrayList) { // Iterate through each polyline option
                                            points.addAll(polylineOptions.points) // Add the points to the route points list
                                        }
                                    }
                                }

                                val southwest =
                                    myRoute.bound
                                        .southwestCoordination
                                        .coordination
                                val northeast =
                                    myRoute.bound
                                        .northeastCoordination
                                        .coordination
                                LatLngBounds(southwest, northeast)
                                val builder =
                                    LatLngBounds.Builder()
                                // 0.0 means no fix yet, so the user's position is added to the
                                // bounds only after a real fix.
                                if (latitude != 0.0 && longitude != 0.0) {
                                    builder.include(
                                        LatLng(
                                            latitude,
                                            longitude
                                        )
                                    )
                                }
                                builder.include(southwest)
                                builder.include(northeast)
                                googleMap?.animateCamera(
                                    CameraUpdateFactory.newLatLngBounds(
                                        builder.build(),
                                        150
                                    )
                                )

                                // The route is saved only when it has points, keyed by employee
                                // id, date and the visit id list compared in the directionsEntity
                                // observer.
                                googleMap?.let {
                                    if (points.isNotEmpty()) {
                                        MapAnimator.getInstance()?.animateRoute(it, points)
                                        val visits: ArrayList<Long> = arrayListOf()
                                        for (visit in mAdapter.visits) {
                                            visit.visitId?.let { it1 ->
                                                visits.add(it1.toLong())
                                            }
                                        }
                                        val date = TimeManager.getDisplayDate(calendar.timeInMillis, "dd/MM/yyyy")
                                        var empId = PreferenceUtils.getInstance(this).getInt("emp_id")
                                        // The passed employee's id overrides the stored emp_id,
                                        // matching the id used for the lookup in updateMarkers.
                                        employee?.let { emp -> empId = emp.employeeId?.toInt() ?: 0 }
                                        visitsViewModel.saveDirection(
                                            empId,
                                            date,
                                            visits,
                                            points
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            },
            { t -> AppLogger.error(t) }
        )

        // Build the request parameters
        val apiKey = PreferenceUtils.getInstance(this).getString("encrypted_gcp_key", "")
        // The waypoints are copied, so later clearing of routePoints in updateMarkers does not
        // change this request.
        val waypoints = ArrayList<LatLng>()
        waypoints.addAll(wayPoints)
        val param = DirectionRequestParam()
        param.apiKey = apiKey
        param.origin = org
        param.destination = dest
        param.waypoints = waypoints
        param.transportMode = "driving"

        // Origin and destination are sent as "lat,lng" text.
        val origin = param.origin?.let { "${it.latitude},${it.longitude}" }
        val destination = param.destination?.let { "${it.latitude},${it.longitude}" }

        // Create the shared Directions API service on first use
        if (DirectionServiceHolder.instance == null) {
            // The Directions service is built once and shared by later requests through the
            // holder.
            DirectionServiceHolder.instance = DirectionServiceHolder()
        }
        val holder = DirectionServiceHolder.instance
        if (holder.service == null) {
            val retrofitBuilder = Retrofit.Builder()
            if (DirectionConfig.instance == null) {
                DirectionConfig.instance = DirectionConfig()
            }
            val clientBuilder = OkHttpClient.Builder()
            if (DirectionConfig.instance == null) {
                DirectionConfig.instance = DirectionConfig()
            }
            holder.service = retrofitBuilder.client(clientBuilder.build())
                .baseUrl(BackendUrl.of("https://maps.googleapis.com/maps/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DirectionService::class.java)
        }
        val service = holder.service

        // Waypoints are sent as "lat,lng|lat,lng|..."
        val wayPointList = param.waypoints
        // Stays null when there are no waypoints, so the request carries none.
        var wayPointText: String? = null
        if (wayPointList != null && wayPointList.isNotEmpty()) {
            // Waypoints are joined as "lat,lng|lat,lng", e.g. (12.5,77.6) and (12.9,77.7) give
            // "12.5,77.6|12.9,77.7". The text is prefixed with "optimize:true|" when optimizeWaypoints is
            // set.
            val builder = StringBuilder(if (param.isOptimizeWaypoints) "optimize:true|" else "")
            builder.append(wayPointList[0].latitude)
            builder.append(",")
            builder.append(wayPointList[0].longitude)
            for (index in 1 until wayPointList.size) {
                builder.append("|")
                builder.append(wayPointList[index].latitude)
                builder.append(",")
                builder.append(wayPointList[index].longitude)
            }
            wayPointText = builder.toString()
        }

        // Enqueue the directions request
        service.getDirection(
            origin, destination, wayPointText, param.transportMode, param.departureTime, param.language, param.unit, param.avoid, param.transitMode,
            param.trafficModel, param.transitRoutingPreference, param.isAlternatives, param.apiKey
        ).enqueue(DirectionResponseCallback(callback))
    }

    fun updateMarkers() {
        googleMap?.clear()
        // The map is cleared even before it has loaded. Markers, bounds and route lookup wait
        // until onMapLoaded sets active and calls this again.
        if (!active) {
            return
        }
        val visits = mAdapter.visits
        val builder = LatLngBounds.Builder()
        // routePoints is rebuilt from scratch on every redraw so stale waypoints are not sent.
        routePoints.clear()
        val visitIds: ArrayList<Long> = arrayListOf()
        hasMap = googleMap != null
        var visitCount = 0
        var start: LatLng? = null
        var end: LatLng? = null
        for (visit in visits) {
            visitCount += 1
            visit.visitId?.let { visitIds.add(it.toLong()) }
            // A visit without a check-in location is placed at 0.0,0.0 and still counts towards
            // the bounds and the route ends.
            val latLng = LatLng(visit.checkInLocation?.latitude ?: 0.0, visit.checkInLocation?.longitude ?: 0.0)
            builder.include(latLng)

            // With one visit, visitCount 1 matches the first branch before visits.size, so end
            // stays null and no route is built. With three visits, #1 is the start, #2 a waypoint
            // and #3 the end.
            when (visitCount) {
                1 -> {
                    // The fields keep the ends for drawDirections; the locals decide whether a
                    // route lookup runs below.
                    startLatLng = latLng
                    start = latLng
                }
                visits.size -> {
                    endLatLng = latLng
                    end = latLng
                }
                else -> routePoints.add(latLng)
            }

            // No view is inflated once the activity is finishing or destroyed; that visit then
            // gets no marker.
            val mMarkerIcon = if (!isDestroyed && !isFinishing) {
                val markerId = if (visit.taskStatus == VisitStatus.COMPLETED.name)
                    R.drawable.ic_marker_visit_status_completed
                else R.drawable.ic_marker_visit_status_pending

                val marker = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.custom_marker_visit_layout, null,
                )
                marker.findViewById<ImageView>(R.id.iv_marker_pin)
                    .setImageResource(markerId)
                marker.findViewById<TextView>(R.id.tv_visit_number).text =
                    visitCount.toString()

                val displayMetrics = DisplayMetrics()
                // From Android R the activity's display gives the real metrics; older versions use
                // the window manager's default display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    display?.getRealMetrics(displayMetrics)
                } else {
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                }

                marker.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // The raw pixel counts are passed as measure specs. With the mode bits clear they
                // act as UNSPECIFIED, so the marker takes its wrap-content size, and that size
                // sets the bitmap dimensions below.
                marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
                marker.layout(
                    0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels
                )

                val bitmap = Bitmap.createBitmap(
                    marker.measuredWidth, marker.measuredHeight, Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap)
                marker.draw(canvas)
                bitmap
            } else null
            mMarkerIcon?.let {
                googleMap?.addMarker(
                    MarkerOptions().position(LatLng(visit.checkInLocation?.latitude ?: 0.0, visit.checkInLocation?.longitude ?: 0.0))
                        .icon(
                            BitmapDescriptorFactory.fromBitmap(
                                mMarkerIcon
                            )
                        )
                )
            }
        }
        // A route is looked up only when there are at least two visits. The saved route for the
        // date and employee then reaches the directionsEntity observer, which either reuses it or
        // requests a new one.
        if (start != null && end != null) {
            val date = TimeManager.getDisplayDate(calendar.timeInMillis, "dd/MM/yyyy")
            var empId = PreferenceUtils.getInstance(this@MapPlanVisitsActivity).getInt("emp_id")
            employee?.let { empId = it.employeeId?.toInt() ?: 0 }
            visitsViewModel.getDirection(date, empId)
        } else if (latitude != 0.0 && longitude != 0.0) {
            builder.include(LatLng(latitude, longitude))
            // A failing camera move is only logged, so the markers already added stay on the map.
            try {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150))
            } catch (e: Exception) {
                AppLogger.error(e)
            }
            return
        }
        // The bounds builder throws when nothing was included, so the visits-only fit runs only
        // when at least one visit exists.
        if (visits.isNotEmpty()) {
            try {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150))
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
    }

    private fun refreshForDate() {
        with(visitsViewModel) {
            selectedDate = calendar
            headerState.text.set(TimeManager.getDisplayDate(calendar.timeInMillis, "dd MMM yyyy"))
            // Actions are hidden when the selected date is more than 24 hours (86,400,000 ms)
            // before now. The comparison uses the calendar's full time of day, not just its date.
            if (Calendar.getInstance().timeInMillis - selectedDate.timeInMillis > 1000 * 60 * 60 * 24) {
                headerState.visibility.set(View.GONE)
            } else {
                headerState.visibility.set(View.VISIBLE)
            }
        }
        visitsViewModel.updatePlanSummary(alvaRio)
        // Visits are fetched here only when no plan came with the intent.
        if (alvaRio == null) {
            refreshVisits(showProgress = true)
        }
    }

    // Reads the extras and sets up the location updates, the map, the header and the list
    fun init() {
        // Get the intent passed to the activity
        intent?.let {
            it.extras?.apply {
                // Retrieve the arguments from the bundle
                actionBy = getBoolean("action_by")
                employee = getParcelable("bundle_employee")
                // bundle_calendar is required; the non-null cast throws when it is missing.
                // onNewIntent has the same rule.
                calendar = getSerializable("bundle_calendar") as Calendar
                alvaRio = getParcelable("bundle_plan")
            }
        }

        // Location updates start before the map is ready; fixes that arrive earlier skip the map
        // calls through the null-safe map reference.
        mEasyWayLocation.beginUpdates()

        // Get the map fragment and initialize the map
        (supportFragmentManager.findFragmentById(R.id.map_location_view) as SupportMapFragment).getMapAsync(this)

        // Set the title of the header based on the actionBy flag
        if (actionBy) {
            visitsViewModel.setHeaderContent(
                employee?.name ?: getString(R.string.journey_plan),
                employee?.empCode ?: ""
            )
        } else {
            visitsViewModel.setHeaderContent(getString(R.string.journey_plan), "")
        }
        mBinding.recyclerView.adapter = mAdapter
        // Observers are attached before refreshForDate so the fetch it may start is collected.
        setDefaultObservable(visitsViewModel)
        refreshForDate()
    }

    /**
     * Loads the layout, binds it and calls the [init] method to initialize the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_map_visit_plans)
        mBinding.viewModel = visitsViewModel
        init()
    }

    override fun onDestroy() {
        // Stops location updates and removes the route animation before the activity goes away.
        mEasyWayLocation.endUpdates()
        MapAnimator.getInstance()?.remove()
        super.onDestroy()
    }

    /**
     * Handles the [VisitReloadEvent] event.
     * This method is triggered when a [VisitReloadEvent] is posted to the EventBus.
     * It deletes the directions saved for the day and refreshes the visits.
     *
     * @param event The [VisitReloadEvent] that was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VisitReloadEvent) {
        // Drops the saved route, because the visits it was built for may have changed.
        refreshVisits(clearVisits = true)
    }

    /**
     * Callback that is triggered when the Google Map is ready to be used.
     * It sets up the map with various settings such as padding, location, traffic, and UI controls.
     *
     * @param map The Google Map instance that is ready.
     */
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map

        // Check for location permission on Android Marshmallow and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission the map-loaded callback is never registered, so active stays
            // false and updateMarkers draws nothing.
            return
        }

        // Set padding and location settings
        this.googleMap?.setPadding(0, 0, 0, 100)
        // Enabling the my-location layer needs the location permission checked above.
        this.googleMap?.isMyLocationEnabled = true
        this.googleMap?.isTrafficEnabled = false
        this.googleMap?.isIndoorEnabled = false

        // Set the UI settings
        this.googleMap?.uiSettings?.isCompassEnabled = true
        this.googleMap?.uiSettings?.isMapToolbarEnabled = true

        // Disable the default "My Location" button
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        this.googleMap?.setOnMapLoadedCallback {
            // active must be set before updateMarkers, which returns early while it is false.
            active = true
            updateMarkers()
        }
    }

    // Override method called when a new intent is received
    override fun onNewIntent(intent: Intent?) {
        // Call the superclass method
        super.onNewIntent(intent)
        // Check if the intent is not null
        if (intent != null) {
            // Retrieve the extras from the intent
            val extras = intent.extras
            // Check if the extras are not null
            if (extras != null) {
                // Get the calendar object from the extras
                calendar = extras.getSerializable("bundle_calendar") as Calendar
                // Get the journey plan data from the extras
                alvaRio = extras.getParcelable("bundle_plan")
            }
        }
        // Refresh the date-related UI elements
        refreshForDate()
    }

    /**
     * Clears the map and fetches the visits of the selected date.
     *
     * @param clearVisits whether to delete the directions saved for the date first
     * @param showProgress whether to show a progress bar during the refresh
     */
    private fun refreshVisits(clearVisits: Boolean = false, showProgress: Boolean = false) {
        googleMap?.clear()
        val empId = PreferenceUtils.getInstance(this).getInt("emp_id")
        // Uses the passed employee's id (0 if that id is null), otherwise the signed-in user's
        // stored emp_id.
        val id = employee?.let { it.employeeId?.toInt() ?: 0 } ?: empId
        val date = TimeManager.getDisplayDate(calendar.timeInMillis, "dd/MM/yyyy")
        if (clearVisits) {
            // Deleting the saved route first means the next marker update cannot reuse a route for
            // the old set of visits.
            visitsViewModel.deleteDirection(date, id)
        }
        visitsViewModel.getPlans(id.toLong(), date, showProgress)
    }

    override fun onLocationChanged(location: Location?, isLastLocation: Boolean) {
        AppLogger.debug("MapVisitPlansActivity currentLocation() isLastLocation $isLastLocation :: location $location")
        val location1 = location?.latitude
        val location2 = location?.longitude

        AppLogger.debug("MapVisitPlansActivity currentLocation() latitude $location1 :: longitude $location2")

        location?.let {
            // A mock location closes the screen before any coordinate is used.
            if (Utils.isMockLocationEnabled(this, location)) {
                onBackPressed()
                return
            }
            // A zero latitude or longitude is treated as no fix. The first real fix stops further
            // updates, so the location is taken once.
            if (it.latitude != 0.0 && it.longitude != 0.0) {
                // Updates stop on the first usable fix, so the circle and the stored location
                // reflect that fix.
                mEasyWayLocation.endUpdates()
                currentLocation = it
                latitude = it.latitude
                longitude = it.longitude
                // The fix is persisted so other screens can read the last known position.
                PreferenceUtils.getInstance(this).setCurrentLocationLatitudeLongitude(latitude, longitude)
                AppLogger.info("onLocationChanged " + it.latitude + "," + it.longitude)
                try {
                    currentLocation = it
                    val circleCenter = LatLng(it.latitude, it.longitude)

                    // A stored radius of zero or less falls back to the app default.
                    val radiusInMeters =
                        PreferenceUtils.getInstance(this).getInt("geoFencing")
                            .let { if (it <= 0) AnalyticsLogger.geoFencingRadius else it }

                    //Draw circle around me
                    geofenceCircle?.remove()
                    geofenceCircle = googleMap?.addCircle(
                        CircleOptions()
                            .center(circleCenter)
                            .radius(radiusInMeters.toDouble())
                            .strokeColor(Color.rgb(74, 144, 226))
                            .strokeWidth(5f))
                    geofenceCircle?.isVisible
                    // Move the camera to my location the first time
                    if (!cameraMoved) {
                        cameraMoved = true
                        googleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                circleCenter,
                                16f,
                            ))
                    }
                } catch (e: Exception) {
                    AppLogger.error(e)
                }
            }
        }
    }

    /**
     * Handles the result received from an activity launched for a result.
     *
     * @param data The Intent that carries the result data.
     * @param requestCode The request code of the activity.
     * @param resultCode The result code of the activity.
     */
    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        // 1011 is the code set before launching AddVisitActivity.
        if (resultCode == RESULT_OK && requestCode == 1011) {
            refreshVisits(clearVisits = true)
        }
    }

    /**
     * Reloads the visits when an [AttendanceResult] is posted to the EventBus.
     *
     * @param event The [AttendanceResult] that was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AttendanceResult) {
        refreshVisits()
    }

    companion object {
        /**
         * Starts the [MapPlanVisitsActivity] with the provided parameters.
         *
         * @param context The context from which the activity is started.
         * @param actionBy The action performed.
         * @param employee The employee whose journey plan is displayed.
         * @param calendar The calendar instance containing the selected date.
         * @param alvaRio The journey plan containing visit details.
         */
        fun start(
            context: Context,
            actionBy: Boolean,
            employee: EmployeeResponse?,
            calendar: Calendar,
            alvaRio: AlvaRio?,
        ) {
            // The extra keys must match the ones read in init and onNewIntent.
            Intent(context, MapPlanVisitsActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean("action_by", actionBy)
                    putParcelable("bundle_employee", employee)
                    putSerializable("bundle_calendar", calendar)
                    putParcelable("bundle_plan", alvaRio)
                })
            }.also { intent ->
                context.startActivity(intent)
            }
        }
    }

    override fun onLocationResult(locationData: LocationData?) {

    }
}
