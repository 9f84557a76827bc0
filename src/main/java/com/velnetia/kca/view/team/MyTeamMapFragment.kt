/*
 * Shows team members on a Google map as custom pin markers and narrows which pins are visible
 * through a stored status filter and the host activity's search text. A team list from the view
 * model's live data goes through updateTeamList. That call copies it into allResponses, sets each
 * member's attendanceStatus, and derives statusFilteredResponses and then searchFilteredResponses
 * from it. It then builds one marker per located member, loading avatars off the main thread under
 * markerJob. The three lists are shared state: status filtering reads allResponses, search
 * filtering reads statusFilteredResponses, and marker visibility and camera bounds follow
 * whichever list is active. Filter events, the search watcher and setMenuVisibility re-run the
 * filters, while device location only moves the camera when the team list is empty.
 */
package com.velnetia.kca.view.team

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.velnetia.kca.R
import com.velnetia.kca.location.GetLocationDetailFromMapbox
import com.velnetia.kca.location.LocationData
import com.velnetia.kca.location.LocationData.LocationResultListener
import com.velnetia.kca.location.LocationTracker
import com.velnetia.kca.location.LocationUpdateListener
import com.velnetia.kca.model.location.MapboxDataResponse
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.logger.AppLogger
import de.hdodenhof.circleimageview.CircleImageView
import com.velnetia.kca.viewmodel.team.MyTeamMapFragmentVM
import dagger.hilt.android.AndroidEntryPoint
import team.adapters.MyTeamMapSearchWatcher
import app.binding.MyTeamMapFragmentBinding
import app.binding.TeamMemberBinding
import app.model.FilterParams
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Job
import java.io.IOException
import java.net.URL

/**
 * Registers itself as the location listener of LocationTracker, the map callback of
 * SupportMapFragment and an EventBus subscriber in onCreateView, and releases these in
 * onDestroyView and onDestroy; the host activity must be a MyTeamActivity, since several methods
 * cast to it without a check.
 */
@AndroidEntryPoint
class MyTeamMapFragment : Hilt_MyTeamMapFragment(), LocationUpdateListener, OnMapReadyCallback,
    LocationResultListener {
    /**
     * Null until onMapReady; map calls use safe calls, so a team update that arrives earlier fills
     * the lists but draws no markers.
     */
    var googleMap: GoogleMap? = null
    private lateinit var binding: MyTeamMapFragmentBinding
    private lateinit var locationDetailFromMapbox: GetLocationDetailFromMapbox
    /**
     * Dismissed in onDestroyView; fetchLocationAddress writes an address into the member view only
     * while this dialog is showing.
     */
    var loadingDialog: AlertDialog? = null
    var coroutineJob: Job? = null
    /**
     * Parent of the avatar-loading coroutines started by the latest updateTeamList call; replacing
     * it each call cancels older loads, so pins from a previous list are not added after the map
     * was cleared.
     */
    var markerJob: Job? = null
    /**
     * Kept so onDestroyView removes exactly the listener added to the activity's input field,
     * which outlives this fragment's view.
     */
    private var searchWatcher: MyTeamMapSearchWatcher? = null

    var currentLocation: Location? = null
    /**
     * Stays 0.0 until onLocationChanged gets a non-zero fix, so moveToDefaultLocation before that
     * centres the camera on 0,0.
     */
    var latitude = 0.0
    var longitude = 0.0

    /**
     * Lazy because requireContext fails before the fragment is attached; first used in
     * onCreateView.
     */
    val locationHelper: LocationTracker by lazy {
        LocationTracker(requireContext(), this)
    }

    /**
     * Every member from the latest list, in server order.
     */
    var allResponses = ArrayList<MyTeamMapResponse>()
    /**
     * Subset of allResponses that passes the status filter.
     */
    var statusFilteredResponses = ArrayList<MyTeamMapResponse>()
    /**
     * Subset of statusFilteredResponses that matches the search text; membership is checked with
     * contains when setting marker visibility.
     */
    var searchFilteredResponses = ArrayList<MyTeamMapResponse>()

    val viewModel: MyTeamMapFragmentVM by viewModels()

    companion object {
        fun updateTeamList(
            fragment: MyTeamMapFragment,
            teamMap: List<MyTeamMapResponse>?
        ) {
            fragment.markerJob?.cancel()
            // Made a child of the lifecycle scope's job, so avatar loads also stop when that scope
            // ends, and the previous markerJob is cancelled first.
            val markerJob = Job(fragment.lifecycleScope.coroutineContext[Job])
            fragment.markerJob = markerJob
            if (teamMap != null) {
                fragment.allResponses.clear()
                fragment.allResponses.addAll(teamMap)

                fragment.statusFilteredResponses.clear()
                fragment.statusFilteredResponses.addAll(teamMap)

                fragment.searchFilteredResponses.clear()
                val modifiedResponse=ArrayList<MyTeamMapResponse>(teamMap.size)
                for(m1 in teamMap) {
                    // Status 1 means checked in and not out, 2 means checked out with the check-in
                    // flag false, and 3 covers every other case; for example in=true/out=true,
                    // in=false/out=false, or a null employee all give 3.
                    if (m1?.employee?.checkedInForDay == true && m1.employee?.checkedOutForDay == false) {
                        m1.attendanceStatus = 1
                    }else if (m1?.employee?.checkedInForDay==false && m1.employee?.checkedOutForDay==true) {
                        m1.attendanceStatus = 2
                    } else {
                        m1.attendanceStatus = 3
                    }
                    modifiedResponse.add(m1)
                }

                // Runs after attendanceStatus is set because applyStatusFilter reads it; the value
                // "1,2,3" keeps the full copy made above.
                val statusFilter = PreferenceUtils.getInstance(fragment.requireContext())
                    .getString("my_team_filter")
                if (statusFilter != "1,2,3") {
                    fragment.applyStatusFilter(statusFilter)
                }

                // Applied after the status filter because applySearchFilter appends matches from
                // statusFilteredResponses into the list cleared above.
                if ((fragment.activity as MyTeamActivity).filterText.isNotEmpty()) {
                    fragment.applySearchFilter((fragment.activity as MyTeamActivity).filterText)
                }

                if (fragment.googleMap != null) {
                    if (fragment.allResponses.isEmpty()) {
                        fragment.moveToDefaultLocation()
                    } else {
                        // Removes earlier pins before one pin per member is added again.
                        fragment.googleMap?.clear()
                        for (m1 in fragment.allResponses) {
                            // A zero latitude or longitude counts as no position, so that member
                            // gets no pin and is left out of the camera bounds.
                            if (m1.latitude == 0.0 || m1.longitude == 0.0) {
                                continue
                            }
                            val latLng = LatLng(m1.latitude, m1.longitude)

                            val employeeData = m1.employee
                            if (employeeData != null) {
                                // Chooses the pin colour: green for checked in and not out, red
                                // otherwise.
                                val isCheckedIn =
                                    employeeData.checkedInForDay == true && employeeData.checkedOutForDay == false
                                val imgObj = employeeData.s3BucketImage
                                var cinTime = fragment.getString(R.string.blank_time)
                                var coutTime = fragment.getString(R.string.blank_time)

                                if (!employeeData.checkedInTime.isNullOrEmpty()) {
                                    val inTime1 = employeeData.checkedInTime
                                    // A dot in the stored time means fractional seconds, which
                                    // selects the input pattern with milliseconds; both cases are
                                    // reformatted to the "HH:mm a" pattern.
                                    cinTime = if (inTime1?.contains(".") == true){
                                        TimeManager.changeDateFormat("HH:mm:ss.SSS", "HH:mm a", inTime1)
                                    } else {
                                        TimeManager.changeDateFormat("HH:mm:ss", "HH:mm a", inTime1)
                                    }
                                }
                                if (!employeeData.checkedOutTime.isNullOrEmpty()) {
                                    val outTime1 = employeeData.checkedOutTime
                                    coutTime = if (outTime1?.contains(".") == true){
                                        TimeManager.changeDateFormat("HH:mm:ss.SSS", "HH:mm a", outTime1)
                                    } else {
                                        TimeManager.changeDateFormat("HH:mm:ss", "HH:mm a", outTime1)
                                    }
                                }

                                if (!imgObj?.imageUrl.isNullOrEmpty()) {
                                    // Runs on Main so addMarker happens on the main thread, while
                                    // the download runs on IO through async; cancelling markerJob
                                    // stops both.
                                    fragment.lifecycleScope.launch(Dispatchers.Main + markerJob) {
                                        val deferredImage = async(Dispatchers.IO) {
                                            @Suppress("DEPRECATION")
                                            fun URL.toBitmap() = try {
                                                BitmapFactory.decodeStream(openStream())
                                            } catch (e: IOException) {
                                                null
                                            }
                                            URL(imgObj?.imageUrl).toBitmap()
                                        }

                                        val employeeImage = deferredImage.await()

                                        // The fragment may have been detached while the image
                                        // loaded; requireContext then throws, and this member's
                                        // pin is dropped after logging.
                                        try {
                                            fragment.requireContext()
                                        } catch (e: Exception) {
                                            AppLogger.logCrash(e)
                                            return@launch
                                        }

                                        if (!fragment.isAdded || fragment.isDetached) {
                                            AppLogger.logInfo("setMarker isAdded ${fragment.isAdded} isVisible ${fragment.isVisible} isDetached ${fragment.isDetached} requireContext() ${fragment.requireContext()} requireActivity ${fragment.requireActivity()}")
                                            return@launch
                                        }

                                        var bitmap = fragment.createMarkerBitmap(
                                            fragment.requireContext(),
                                            if (isCheckedIn) R.drawable.ic_marker_green
                                            else R.drawable.ic_marker_red,
                                            employeeImage
                                        )

                                        if (bitmap == null) {
                                            bitmap = fragment.createMarkerBitmap(
                                                fragment.requireContext(),
                                                if (isCheckedIn) R.drawable.ic_marker_green
                                                else R.drawable.ic_marker_red, null
                                            )
                                        }

                                        if (bitmap != null) {
                                            val options = MarkerOptions().position(latLng)
                                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                            val marker =
                                                fragment.googleMap?.addMarker(options)

                                            // Display times are stored on the employee only when a
                                            // pin is created.
                                            employeeData.showCheckInTime = cinTime
                                            employeeData.showCheckOutTime = coutTime

                                            // Links the member and its pin both ways:
                                            // setMarkersVisible reaches pins through the members,
                                            // and the tag maps a clicked pin back to its member.
                                            m1.employeeMarker = marker
                                            m1.employeeMarkerOptions = options
                                            marker?.tag = m1

                                            // Search text wins over the status filter because
                                            // searchFilteredResponses is already status-filtered;
                                            // visibility is set here because this pin may appear
                                            // after setMarkersVisible ran.
                                            if (fragment.hasSearchQuery()) {
                                                marker?.isVisible =
                                                    fragment.searchFilteredResponses.contains(m1)
                                            } else if (fragment.hasStatusFilter()) {
                                                marker?.isVisible =
                                                    fragment.statusFilteredResponses.contains(m1)
                                            }
                                        }
                                    }
                                } else {

                                    // This return leaves the whole of updateTeamList, so later
                                    // members get no pin and zoomToResponses is not reached.
                                    try {
                                        fragment.requireContext()
                                    } catch (e: Exception) {
                                        AppLogger.logCrash(e)
                                        return
                                    }

                                    if (!fragment.isAdded || fragment.isDetached) {
                                        AppLogger.logInfo("setMarker isAdded ${fragment.isAdded} isVisible ${fragment.isVisible} isDetached ${fragment.isDetached} requireContext() ${fragment.requireContext()} requireActivity ${fragment.requireActivity()}")
                                        return
                                    }

                                    val bitmap = fragment.createMarkerBitmap(
                                        fragment.requireContext(),
                                        if (isCheckedIn) R.drawable.ic_marker_green else R.drawable.ic_marker_red,
                                        null
                                    )

                                    if (bitmap != null) {
                                        val options = MarkerOptions().position(latLng)
                                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                        val marker = fragment.googleMap?.addMarker(options)

                                        employeeData.showCheckInTime = cinTime
                                        employeeData.showCheckOutTime = coutTime

                                        m1.employeeMarker = marker
                                        m1.employeeMarkerOptions = options
                                        marker?.tag = m1

                                        if (fragment.hasSearchQuery()) {
                                            marker?.isVisible =
                                                fragment.searchFilteredResponses.contains(m1)
                                        } else if (fragment.hasStatusFilter()) {
                                            marker?.isVisible =
                                                fragment.statusFilteredResponses.contains(m1)
                                        }
                                    }
                                }
                            }
                        }
                        // Fits the camera to every located member, not only the filtered ones, and
                        // runs before the async pins have been added.
                        fragment.zoomToResponses(fragment.allResponses)
                    }
                }
            } else {
                // Fresh empty lists make moveToDefaultLocation see no members, so it clears the
                // map and centres on the device position.
                fragment.allResponses = ArrayList()
                fragment.statusFilteredResponses = ArrayList()

                fragment.moveToDefaultLocation()
            }
        }
    }

    /**
     * Fits the camera to the located members in the given list; a list with only zero coordinates
     * leaves the camera unchanged.
     */
    fun zoomToResponses(myTeamMapResponses: List<MyTeamMapResponse>) {
        if (googleMap != null && myTeamMapResponses.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            var hasPoint = false

            for (m1 in myTeamMapResponses) {
                if (m1.latitude == 0.0 || m1.longitude == 0.0) {
                    continue
                }
                builder.include(LatLng(m1.latitude, m1.longitude))
                hasPoint = true
            }

            // LatLngBounds.Builder.build() throws when no point was included
            if (hasPoint) {
                val bounds: LatLngBounds = builder.build()
                // Pixels kept free between the bounds and the map edges.
                val padding = 150
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
            }
        }
    }

    /**
     * Hides every pin and then shows only the given members' pins; pins of members outside the
     * given list stay hidden, and members without a pin are skipped by the safe call.
     */
    fun setMarkersVisible(myTeamMapResponses: List<MyTeamMapResponse>) {

        for (m1 in allResponses) {
            m1.employeeMarker?.isVisible = false
        }
        for (m2 in myTeamMapResponses) {
            m2.employeeMarker?.isVisible = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The steps must run in this order: bind the layout, attach the search watcher, observe
        // the list, then start location and the map.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_my_team_map, container, false
        )
        binding.setViewModel(viewModel)
        binding.setFragment(this)
        binding.lifecycleOwner = this

        // The watcher listens on the activity's header field and is removed again in
        // onDestroyView.
        val myTeamActivity = activity as MyTeamActivity
        val watcher = MyTeamMapSearchWatcher(this)
        searchWatcher = watcher
        myTeamActivity.mBinding.headerBinding.inputField.addTextChangedListener(watcher)

        setDefaultObservable(viewModel)

        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) {
            updateTeamList(this, it)
        }

        // Must exist before fetchLocationAddress runs, which uses it for reverse geocoding.
        locationDetailFromMapbox = GetLocationDetailFromMapbox(requireContext())

        // Fixes arrive in onLocationChanged, which stops updates after the first usable one.
        locationHelper.startLocation()

        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment
        // Triggers onMapReady once the map can be used.
        supportMapFragment.getMapAsync(this)

        // The fragment stays registered until onDestroy while onCreateView can run again for a new
        // view, and EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return binding.root
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels pending avatar loads so none adds a pin to a map whose view is gone, stops
        // location updates and detaches the search watcher.
        loadingDialog?.dismiss()
        coroutineJob?.cancel(null)
        markerJob?.cancel()
        locationHelper.endUpdates()
        searchWatcher?.let {
            (activity as? MyTeamActivity)?.mBinding?.headerBinding?.inputField?.removeTextChangedListener(it)
        }
        searchWatcher = null
        super.onDestroyView()
    }

    /**
     * Runs on the main thread: stores the new filter on the view model, rebuilds
     * statusFilteredResponses, shows only those pins and zooms to them; the search text is not
     * applied here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(myTeamMapFilterParams: FilterParams) {
        viewModel.statusFilter = myTeamMapFilterParams.filterParams
        applyStatusFilter(myTeamMapFilterParams.filterParams)
        setMarkersVisible(statusFilteredResponses)
        zoomToResponses(statusFilteredResponses)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // Below M, location permission is granted at install. Setting isMyLocationEnabled throws
        // SecurityException without the permission, and the marker click listener is set only on
        // this path.
        if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Keeps the built-in location button hidden while showing the device dot, the compass
            // and traffic.
            googleMap?.apply {
                isMyLocationEnabled = true
                uiSettings.apply {
                    isMyLocationButtonEnabled = false
                    isCompassEnabled = true
                }
                isTrafficEnabled = true
                setOnMarkerClickListener(MyTeamMarkerClickListener(this@MyTeamMapFragment))
            }
        }
        googleMap?.setOnMapLoadedCallback(CallbackDispatcher(this, 10))
    }

    /**
     * Acts only on the first fix with non-zero coordinates: stops further updates, saves the
     * position in preferences and centres the map there if the team list is empty.
     */
    override fun onLocationChanged(location: Location?, isLastLocation: Boolean) {
        AppLogger.logAttendance("MyTeamMapFragment currentLocation() isLastLocation $isLastLocation :: location $location")
        AppLogger.logAttendance("MyTeamMapFragment currentLocation() latitude ${location?.latitude} :: longitude ${location?.longitude}")

        if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
            locationHelper.endUpdates()
            currentLocation = location
            latitude = location.latitude
            longitude = location.longitude
            PreferenceUtils.getInstance(requireContext()).setCurrentLocationLatitudeLongitude(latitude, longitude)
            moveToDefaultLocation()
        }
    }

    /**
     * Renders the marker layout to a bitmap: the avatar is set only when a bitmap is given, the
     * pin drawable is always set, and the view is measured and drawn into an ARGB_8888 bitmap of
     * its measured size; it returns null only for a null context.
     */
    fun createMarkerBitmap(context: Context?, pinDrawable: Int, bitmap: Bitmap?): Bitmap? {
        if (context == null) {
            return null
        }
        AppLogger.logDebug("createMarkerBitmap")

        @Suppress("DEPRECATION")
        fun inflateMarkerLayout(context: Context) =
            (context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                        ) as LayoutInflater).inflate(R.layout.custom_marker_layout, null)


        val root= inflateMarkerLayout(context)

        val markerImage = root.findViewById<CircleImageView>(R.id.iv_employee_avatar)
        if (bitmap != null) {
            markerImage.setImageBitmap(bitmap)
        }

        val markerPin = root.findViewById<ImageView>(R.id.iv_marker_pin)
        markerPin.setImageResource(pinDrawable)

        val displayMetrics = DisplayMetrics()
        // On R and above, Context.display throws for a context with no display; the error is
        // caught, and the metrics then stay at zero.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display?.getRealMetrics(displayMetrics)
            } else {
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )


        // Pixel counts passed as measure specs carry no mode bits, so they mean UNSPECIFIED; for
        // example 1080 gives UNSPECIFIED with size 1080, letting the wrap-content root take its
        // content size.
        root.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        root.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)

        val bm1 = Bitmap.createBitmap(
            root.measuredWidth, root.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bm1)
        root.draw(canvas)

        AppLogger.logDebug(bm1.toString())
        return bm1
    }

    /**
     * When this fragment's menu becomes visible and search text exists, it rebuilds the search
     * results, pins and camera from the current status-filtered list.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        if (menuVisible) {
            if ((activity as MyTeamActivity).filterText.isNotEmpty()) {
                reapplySearchFilter((activity as MyTeamActivity).filterText)
            }
        }

        super.setMenuVisibility(menuVisible)
    }

    /**
     * Any non-blank stored value counts, including "1,2,3"; in that case statusFilteredResponses
     * holds everyone, so every pin stays visible.
     */
    fun hasStatusFilter(): Boolean {
        val statusFilter = PreferenceUtils.getInstance(requireContext())
            .getString("my_team_filter")
        return statusFilter.isNotBlank()
    }

    fun hasSearchQuery(): Boolean {
        return (activity as MyTeamActivity).filterText.isNotEmpty()
    }

    /**
     * Acts only when there are no members, so team pins are never replaced; it clears the map and
     * centres on the saved device position at zoom level 10.
     */
    fun moveToDefaultLocation() {
        if (allResponses.isEmpty()) {
            googleMap?.clear()
            val latLng = LatLng(latitude, longitude)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
        }
    }

    /**
     * The filter is matched by substring: "0" or an empty value keeps everyone, and otherwise each
     * digit selects that attendanceStatus; for example "1,3" keeps statuses 1 and 3. Each member
     * has one status, so it is added at most once.
     */
    fun applyStatusFilter(statusFilter: String) {
        statusFilteredResponses.clear()

        if (statusFilter.contains("0") || statusFilter.isEmpty()) {
            statusFilteredResponses.addAll(allResponses)
        } else for (m1 in allResponses) {
            if (statusFilter.contains("1") && m1.attendanceStatus==1) {
                statusFilteredResponses.add(m1)
            }
            if (statusFilter.contains("2") && m1.attendanceStatus==2) {
                statusFilteredResponses.add(m1)
            }
            if (statusFilter.contains("3") && m1.attendanceStatus==3) {
                statusFilteredResponses.add(m1)
            }
        }
    }

    /**
     * Appends and never clears, so callers must clear searchFilteredResponses first. It does a
     * case-insensitive substring match on fullName, firstName, lastName and then employeeId; the
     * else-if chain adds each member once. For example "E10" matches employeeId "e1042".
     */
    fun applySearchFilter(searchFilter: String?) {
        val textToSearch = searchFilter ?: ""

        if (textToSearch.isEmpty()) {
            searchFilteredResponses.addAll(statusFilteredResponses)
        } else {
            for (m1 in statusFilteredResponses) {
                if (m1.employee?.fullName.orEmpty().lowercase().contains(textToSearch.lowercase())) {
                    searchFilteredResponses.add(m1)
                } else if (m1.employee?.firstName.orEmpty().lowercase()
                        .contains(textToSearch.lowercase())
                ) {
                    searchFilteredResponses.add(m1)
                } else if (m1.employee?.lastName.orEmpty().lowercase()
                        .contains(textToSearch.lowercase())
                ) {
                    searchFilteredResponses.add(m1)
                } else if (m1.employee?.employeeId.orEmpty().lowercase()
                        .contains(textToSearch.lowercase())
                ) {
                    searchFilteredResponses.add(m1)
                }
            }
        }
    }

    /**
     * With an empty status list the search list stays cleared, and pins and camera are left
     * unchanged.
     */
    fun reapplySearchFilter(searchFilter: String?) {
        searchFilteredResponses.clear()
        if (statusFilteredResponses.isNotEmpty()) {
            applySearchFilter(searchFilter)

            setMarkersVisible(searchFilteredResponses)
            zoomToResponses(searchFilteredResponses)
        }
    }

    override fun onLocationResult(locationData: LocationData?) {
        AppLogger.logDebug(locationData.toString())
    }

    /**
     * Reverse-geocodes a member's coordinates and stores the resulting place name on its employee;
     * the member view text changes only while loadingDialog is showing and a binding was passed.
     */
    fun fetchLocationAddress(
        fragment: MyTeamMapFragment,
        myTeamMapResponse: MyTeamMapResponse,
        teamMemberBinding: TeamMemberBinding?
    ) {
        fragment.lifecycleScope.launch {
            locationDetailFromMapbox.getAddress(
                myTeamMapResponse.latitude,
                myTeamMapResponse.longitude,
                object : SingleObserver<MapboxDataResponse?> {
                    override fun onError(e: Throwable) {
                        AppLogger.logDebug("locationInfo error ${e.message}")
                    }

                    override fun onSuccess(response: MapboxDataResponse) {
                        AppLogger.logDebug(response.toString())

                        val features = response?.features
                        if (features != null && features.isNotEmpty()) {
                            // Takes the first feature's place_name, falls back to the second if
                            // that is null, and uses an empty string otherwise; getOrNull avoids
                            // an index error when there is only one feature.
                            val locationName =
                                features[0]?.place_name ?: features.getOrNull(1)?.place_name ?: ""
                            myTeamMapResponse.employee?.showEmployeeAddress = locationName
                            if (fragment.loadingDialog?.isShowing == true && teamMemberBinding != null) {
                                // The UI write is posted to Main because this callback's thread
                                // depends on getAddress.
                                fragment.lifecycleScope.launch(Dispatchers.Main) {
                                    teamMemberBinding.locationText.text = locationName
                                }
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                })
        }
    }

}
