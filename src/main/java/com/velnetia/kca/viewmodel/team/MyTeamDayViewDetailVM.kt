/*
 * Backs a day-detail screen for one team member by combining that day's attendance record with
 * location-tracking trips. loadDayDetails starts a cache coroutine, and when the device is online
 * also a network coroutine, on the IO dispatcher; they run concurrently. Both feed
 * setValuesToView, so whichever finishes later sets the screen state. The network path also writes
 * its results back to the local cache. The observable fields hold the header times, and the two
 * LiveData objects carry the per-entry list and the matching trips to the view.
 */
package com.velnetia.kca.viewmodel.team

import android.app.Application
import android.view.View
import com.velnetia.kca.database.AppDatabase
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.database.repository.team.MyTeamAttendanceRepository
import com.velnetia.kca.model.attendance.AttendanceResponse
import com.velnetia.kca.model.attendance.CheckInOutResponse
import com.velnetia.kca.model.location.Data
import com.velnetia.kca.model.location.EmployeeTrip
import com.velnetia.kca.model.location.Route
import com.velnetia.kca.model.location.Trip
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import app.dashboard.DashboardViewModel
import app.team.MyTeamTrackingEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.ellazo.JsonListParser
import app.di3.CategoryDaoHolder
import javax.inject.Inject

/**
 * Application supplies strings, preferences and the connectivity check; apiService is used only by
 * the network path of loadDayDetails.
 */
class MyTeamDayViewDetailVM @Inject constructor(
    private val application: Application,
    private val apiService: CAApiService
) : BaseViewModel(), OnViewClickListener {
    /**
     * header is built with this view model, and init makes it the click handler and sets its
     * title.
     */
    val header = DashboardViewModel(this)
    var dateText = ObservableField<String>("")
    var employeeName = ObservableField<String>("")
    var inTime = ObservableField<String>("")
    var outTime = ObservableField<String>("")
    var duration = ObservableField<String>("")
    /**
     * Posted null when the cached attendance is missing or empty; otherwise it gets the first
     * attendance record's check-in/check-out entries.
     */
    var checkInOutLiveData = MutableLiveData<List<CheckInOutResponse>>()
    private val tripLiveData = MutableLiveData<EmployeeTrip?>()

    // Trip data observed by the view
    val tripStateLiveData: MutableLiveData<EmployeeTrip?> = tripLiveData

    init {
        clickHandler = header
        header.title.set(application.getString(R.string.day_view))
    }

    /**
     * Loads day-level detail for a single employee from cache first, then network.
     */
    fun loadDayDetails(loginEmpId: Long, empId: Long, time: Long) {
        // Progress is hidden only by the offline branch below or by the network coroutine; the
        // cache coroutine never hides it.
        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            val presentId: Int = PreferenceUtils.getInstance(application).getInt("emp_id")
            // Both cache reads start before either is awaited, so they run concurrently.
            val attendanceDeferred = async {
                AppDatabase.instance.syncDataSource().create(empId, presentId, loginEmpId)
            }
            val trackingDeferred = async {
                CategoryDaoHolder.dao.create(presentId, loginEmpId, empId, time)
            }

            val attendenceRecord = attendanceDeferred.await()
            val attendenceJsonList = attendenceRecord?.apiResponse
            // With no cached attendance, both LiveData are cleared and cached tracking is ignored,
            // even if it exists.
            if (attendenceJsonList.isNullOrEmpty()) {
                checkInOutLiveData.postValue(null)
                this@MyTeamDayViewDetailVM.tripLiveData.postValue(null)
                return@launch
            }
            val list1 = JsonListParser.fromJsonList(
                attendenceJsonList,
                AttendanceResponse::class.java
            ) as MutableList<AttendanceResponse>

            val trackingRecord = trackingDeferred.await()
            val trackingJson = trackingRecord?.apiResponse
            // Stays an empty EmployeeTrip when nothing is cached, but becomes null if the cached
            // JSON fails to parse; setValuesToView handles both.
            var employeeTrip: EmployeeTrip? = EmployeeTrip()
            if (trackingJson != null) {
                try {
                    employeeTrip =
                        Gson().fromJson<EmployeeTrip?>(trackingJson, EmployeeTrip::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    employeeTrip = null
                }
            }

            // Only the first attendance record drives the header and the entry list.
            val findDuration = if (!list1.isEmpty()) list1.get(0) else null
            setValuesToView(employeeTrip, findDuration)
        }

        // Runs on the calling thread right after the cache coroutine is launched; when offline,
        // the cached results are still delivered.
        if (!Utils.isInternetConnected(application)) {
            hideProgress()
            ToastUtils.showToastLong(application, application.getString(R.string.no_internet))
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val requestDate = TimeManager.getDisplayDate(empId, "yyyy-MM-dd")
            // runCatching turns a thrown exception into a Result, so one failing call does not
            // cancel its sibling async or the enclosing launch.
            val trackingDeferred = async { runCatching { apiService.getEmployeeLocationTracking(loginEmpId, empId, time) } }
            val attendanceDeferred = async { runCatching { apiService.getDayViewAttendanceDetails(loginEmpId, requestDate) } }

            // Tracking is awaited first, and any failure or unsuccessful response on either call
            // ends this path. The screen then keeps whatever the cache path posted.
            val trackingResponse = trackingDeferred.await().getOrElse {
                hideProgress()
                return@launch
            }
            if (!trackingResponse.isSuccessful) {
                hideProgress()
                return@launch
            }
            val attendanceResponse = attendanceDeferred.await().getOrElse {
                hideProgress()
                return@launch
            }
            if (!attendanceResponse.isSuccessful) {
                hideProgress()
                return@launch
            }
            hideProgress()

            val employeeTrip = trackingResponse.body()?.response as EmployeeTrip?
            val list0 = attendanceResponse.body()?.response as List<AttendanceResponse>?
            val findDuration = if (list0 != null && list0.isNotEmpty()) list0.get(0) else null
            // Overwrites the cached values if the cache path finished first.
            setValuesToView(employeeTrip, findDuration)

            // The trip is saved as JSON in its own coroutine, so the insert does not hold up the
            // attendance save below.
            employeeTrip?.let { trip ->
                viewModelScope.launch(Dispatchers.IO) {
                    val record = MyTeamTrackingEntity(
                        empId = loginEmpId,
                        startTime = empId,
                        endTime = time,
                        apiResponse = Gson().toJson(trip)
                    )
                    CategoryDaoHolder.dao.insert(record)
                }
            }
            // Called even when list0 is null.
            MyTeamAttendanceRepository.saveMyAttendanceToDB(loginEmpId, empId, list0)
        }
    }

    /**
     * Sets the in/out times and duration, matches each check-in/check-out entry with a trip whose
     * route lies inside that time window, builds a straight-line trip for entries without one,
     * then pushes the results to the LiveData holders.
     */
    private fun setValuesToView(data: EmployeeTrip?, duration: AttendanceResponse?) {
        // A null record leaves the previous in, out and duration values in place.
        if (duration != null) {
            this@MyTeamDayViewDetailVM.inTime.set(duration.inTime)
            this@MyTeamDayViewDetailVM.outTime.set(duration.outTime)
            this@MyTeamDayViewDetailVM.duration.set(duration.duration)
        }
        // Safe cast, so a list that is not a MutableList is treated like a missing one.
        val checkInOutResponse = duration?.checkInOutResponse as? MutableList<CheckInOutResponse>

        val list: MutableList<Trip> = ArrayList()
        val tripList: MutableList<Trip> = ArrayList()
        if (data != null) {
            val dataList = data.trips
            if (dataList != null && !dataList.isEmpty()) tripList.addAll(dataList)
        }

        // Returning here posts nothing, so both LiveData keep their previous values even when
        // trips exist.
        if (checkInOutResponse.isNullOrEmpty()) {
            return
        }

        // Every entry adds exactly one trip to list, either matched or synthetic, so positions in
        // list follow entry order.
        var index = 0
        for (entry in checkInOutResponse) {
            // A missing check-out becomes 0, which makes the window empty. For example, check-in
            // 1000 and check-out 0 gives LongRange(1000, 0), which no route matches, so the entry
            // falls through to a synthetic trip.
            val checkInTime = entry.checkInTime ?: 0L
            val checkOutTime = entry.checkOutTime ?: 0L

            var hasAdded = false
            run {
                for (trip in tripList) {
                    // Each remaining trip's JSON is reparsed for every entry; unparsable or null
                    // data skips that trip.
                    val jsonData: String? = trip.data

                    var newData: Data?
                    try {
                        newData = Gson().fromJson<Data?>(jsonData, Data::class.java)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        continue
                    }
                    if (newData == null) continue

                    // tripData and distanceTravelled are set on every parsed trip, even one that
                    // is not matched.
                    trip.tripData = newData
                    val distanceTravelled: Double = trip.tripData?.dist ?: 0.0
                    trip.distanceTravelled = distanceTravelled

                    val routes = trip.tripData?.route
                    var routeList: ArrayList<Route>? = null
                    if (routes != null) {
                        routeList = ArrayList<Route>()
                        for (route in routes) {
                            // Both ends are inclusive: with check-in 100 and check-out 200, a
                            // route at 200 matches and one at 201 does not.
                            val range = LongRange(checkInTime, checkOutTime)
                            val routeTime = route.time
                            if (routeTime != null && range.contains(routeTime)) routeList.add(route)
                        }
                    }
                    // routeList only tests for a route inside the window; the matched trip keeps
                    // all its routes. The first such trip is claimed, and removing it stops it
                    // from matching a later entry. Breaking right after the removal means the
                    // iterator is never advanced again.
                    if (routeList != null && !routeList.isEmpty()) {
                        entry.distanceTravelled = trip!!.distanceTravelled
                        tripList.remove(trip)
                        list.add(trip)
                        hasAdded = true
                        break
                    }
                }
            }

            // Without a matching trip, a straight-line trip is built from the entry's own
            // coordinates; a missing check-in coordinate becomes 0.0.
            if (!hasAdded) {
                val startTime = entry.checkInTime ?: 0L
                val endTime = entry.checkOutTime ?: 0L
                val routes = ArrayList<Route>()

                var startLat: Double = entry.checkInLocationLatitude?.toDouble() ?: 0.0
                var startLong: Double = entry.checkInLocationLongitude?.toDouble() ?: 0.0
                routes.add(Route(startTime, startLat, startLong))

                // Stays 0.0 when only the start point is known.
                var distance = 0.0
                // The end point and distance are only known once checked out
                if (!entry.checkOutLocationLatitude.isNullOrEmpty() && !entry.checkOutLocationLongitude.isNullOrEmpty()) {
                    var endLat: Double = entry.checkOutLocationLatitude?.toDouble() ?: 0.0
                    var endLong: Double = entry.checkOutLocationLongitude?.toDouble() ?: 0.0

                    routes.add(Route(endTime, endLat, endLong))
                    distance = Utils.getDistanceFromLatLonInKm(startLat, startLong, endLat, endLong)
                }
                val trip = Trip()
                trip.tripStartTime = startTime
                trip.tripData = Data(distance, routes)

                // Because list.size equals index here, the trip is appended at the entry's
                // position.
                if (index < list.size) list.add(index, trip)
                else list.add(trip)
            }
            index++
        }

        // Trips that matched no entry are dropped; eId is null when no tracking data was given.
        val employeeTrip = EmployeeTrip(data?.eId, list)
        // postValue is used because this runs on an IO coroutine.
        this@MyTeamDayViewDetailVM.checkInOutLiveData.postValue(checkInOutResponse)
        tripLiveData.postValue(employeeTrip)
    }

    override fun onClick(view: View?, id: Int) {

        // Only id 102 does anything, calling showLoading; other ids are ignored.
        when (id) {
            102 -> showLoading()
            else -> {}
        }
    }
}
