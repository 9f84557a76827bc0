/*
 * Loads one employee's journey plan for a single date, shows its visits and summary figures, and
 * keeps a local copy of plans and map directions. getPlans can first show a cached plan for the
 * signed-in employee, then fetches from the API. A non-empty result goes to updatePlanSummary and,
 * for the signed-in employee, to savePlans; an empty, failed or unsuccessful result calls reset.
 * Directions are stored and read separately, keyed by date and planId, and published through
 * direction.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.database.Converters
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.viewmodel.BaseViewModel
import app.journey.AlvaRioDirectionsEntity
import app.journey.AlvaRioEntity
import app.ui.checkin.ProfileCheckInViewModel
import net.ellazo.ListTypeToken
import di.facade.DataStoreHolder
import di.facade.SuspendingFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

class MapPlanVisitsVM @Inject constructor(
    val context: Application, private
    val caApiService: CAApiService,
    private val alvaRioRepository: SuspendingFacade,
    private val alvaRioDirectionsRepository: DataStoreHolder
    ) : BaseViewModel(),
    OnViewClickListener {

    /**
     * Sum of all visit durations from the last updatePlanSummary run; set even when it is zero.
     */
    var totalTimeInSeconds: Long = 0L
    val headerState = ProfileCheckInViewModel(this)
    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    var selectedDate: Calendar = Calendar.getInstance()

    private val _alvaRio = MutableStateFlow<AlvaRio?>(null)
    val alvaRio: StateFlow<AlvaRio?> = _alvaRio


    // Map Visits
    val _visits = MutableStateFlow<List<Visit>?>(null)
    val visits: StateFlow<List<Visit>?> = _visits

    val _direction = MutableStateFlow<AlvaRioDirectionsEntity?>(null)
    val direction: StateFlow<AlvaRioDirectionsEntity?> = _direction

    val _totalVisitsCount = ObservableField<Int>(0)
    val _completedVisitsCount = ObservableField<Int>(0)
    val _pendingVisitsCount = ObservableField<Int>(0)
    val _travelTime = ObservableField<String>("00:00 Hr(s)")
    val _totalTime = ObservableField<String>("00:00 Hr(s)")
    val _idleTime = ObservableField<String>("00:00 Hr(s)")


    init {
        // Clicks handled by the base class go to the header state object.
        clickHandler = headerState

    }

    /**
     * Sets visits to an empty list rather than null, so observers see "no visits" and not "not
     * loaded".
     */
    fun reset() {
        _alvaRio.value = null
        _visits.value = ArrayList()

        _totalVisitsCount.set(0)
        _completedVisitsCount.set(0)
        _pendingVisitsCount.set(0)
        _idleTime.set("00:00 Hr(s)")
        _totalTime.set("00:00 Hr(s)")
        _travelTime.set("00:00 Hr(s)")
    }

    /**
     * Runs in its own coroutine, so getPlans never waits for the write. An empty list is skipped,
     * and the whole list is stored as JSON in one row whose start and end date are both the given
     * date.
     */
    fun savePlans(journeyPlans: List<AlvaRio>, date: String, userId: Long, isCurrentUser: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {

            if (!journeyPlans.isNullOrEmpty()) {
                // Store or update the API response in the database
                val alvaRioEntity = AlvaRioEntity(
                    startDate = date,
                    endDate = date,
                    empId = userId,
                    apiResponse = Converters.buildGsonForAPI().toJson(journeyPlans),
                    isDataFetchingForSelf = isCurrentUser
                )
                alvaRioRepository.insert(alvaRioEntity)
            }
        }
    }

    fun getPlans(userId: Long, date: String, loadFromDB: Boolean) {
        val storagePreference = PreferenceUtils.getInstance(context)
        // The employee counts as the signed-in one when userId matches the stored "emp_id".
        val isCurrentUser = userId == storagePreference.getInt("emp_id").toLong()
        if (isCurrentUser && loadFromDB) {
            // This cached read is launched and not awaited, so the network request below starts
            // alongside it; the cache only gives an early display.
            viewModelScope.launch(Dispatchers.IO) {
                val localData = alvaRioRepository.remote.find(startDate = date, endDate = date, empId = userId, isCurrentUser)

                // Update UI
                if (localData != null) {
                    launch(Dispatchers.Main) {
                        val apiResponse = localData.apiResponse
                        if (!apiResponse.isNullOrEmpty()) {
                            // Only the first plan in the stored list is used, and only if its date
                            // matches the requested one.
                            val visits: List<AlvaRio> = Gson().fromJson(apiResponse, ListTypeToken(AlvaRio::class.java))
                            val plan = visits[0]
                            if (plan.date == date) {
                                updatePlanSummary(plan)
                            }
                        }
                    }
                }
            }
        }

        // When offline, the method stops here, but a cached read already launched above still
        // runs.
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            return
        }

        showProgress()

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Waits half a second before calling the API.
                delay(500)

                val response = caApiService.getPlanByEmpIdAndDate(
                    empId = userId,
                    isSupervisor = false,
                    from = date,
                    to = date
                )

                // The response is only used if the HTTP call succeeded and the stored job is still
                // active.
                if (response.isSuccessful && loadJob?.isActive == true) {
                    val body = response.body()
                    // The body counts as valid only when its status text is exactly "Success";
                    // anything else clears the screen.
                    if (body?.status?.responseStatus == "Success") {

                        // The response is cast to a list of plans without checking its element
                        // type.
                        @Suppress("UNCHECKED_CAST")
                        val journeyPlans = body?.response as List<AlvaRio>?
                        if (journeyPlans != null) {

                            // Example: a request for one date that returns a plan for another date
                            // is still saved, but the summary stays unchanged.
                            if (journeyPlans.size > 0) {
                                if (isCurrentUser) {
                                    savePlans(journeyPlans, date, userId, isCurrentUser)
                                }
                                // Update UI with fresh data
                                if (journeyPlans[0].date == date) {
                                    updatePlanSummary(journeyPlans[0])
                                }

                            } else {
                                if (isCurrentUser) {

                                    // With no plans returned, the signed-in employee gets a record
                                    // created for that date, and the screen is then cleared by
                                    // reset.
                                    viewModelScope.launch(Dispatchers.IO) {
                                        alvaRioRepository.createSuspend(startDate = date, endDate = date, empId = userId, isCurrentUser)
                                    }
                                }
                                reset()
                            }

                        }
                    } else {
                        reset()
                    }
                } else {
                    reset()
                }
            } catch (ex: Exception) {
                // On any exception the crash is logged and an error message is emitted; the
                // finally block hides the progress in every case.
                AppLogger.logCrash(ex)
                emitEvent(R.string.something_went_wrong)
                showLoading()
            } finally {
                hideProgress()
            }

        }
    }

    fun deleteDirection(date: String, planId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The exposed direction is cleared before the stored row is deleted, so observers stop
            // using it at once.
            _direction.value = null
            alvaRioDirectionsRepository.dataStore.delete(date, planId)
        }
    }

    fun getDirection(date: String, planId: Int) {
        viewModelScope.launch(Dispatchers.IO) {

            var direction = alvaRioDirectionsRepository.dataStore.find(date, planId)
            if (direction == null) {
                // If nothing is stored, a placeholder with empty strings is published, so
                // observers always get a non-null value. The planId is kept in the empId field.
                direction = AlvaRioDirectionsEntity(empId = planId, date = date, visitIds = "", directionsLatLng = "")
            }

            _direction.value = direction

        }
    }

    override fun onClick(view: View?) {
        // Only forwards to the base handler.
        super.onClick(view)

    }

    fun saveDirection(planId: Int, date: String, visitIds: List<Long>, directions: ArrayList<LatLng>) {

        viewModelScope.launch(Dispatchers.IO) {
            val dbDirection = AlvaRioDirectionsEntity(
                empId = planId,
                date = date,
                visitIds = visitIds.toString(),
                directionsLatLng = Converters.buildGsonForAPI().toJson(directions)
            )
            alvaRioDirectionsRepository.dataStore.insert(dbDirection)
        }
    }

    fun setHeaderContent(text: String, subtext: String) {
        headerState.title.set(text)
        headerState.subtitle.set(subtext)
        // An empty subtext hides the subtitle; any other text shows it.
        headerState.subtitleVisibility.set(if (subtext.isNotEmpty()) View.VISIBLE else View.GONE)
    }

    fun updatePlanSummary(alvaRio: AlvaRio?) {

        // A null plan leaves all current state as it was.
        if (alvaRio == null) {
            return
        }

        val visits = alvaRio.visitList
        _alvaRio.value = alvaRio
        _visits.value = visits

        val totalVisits = visits?.size ?: 0
        // Any status other than the COMPLETED name counts as pending. Example: 5 visits with 2
        // completed gives pending 3 and completed 5 - 3 = 2. A null visit list gives 0 for both.
        val pendingVisits = visits?.filter { it.taskStatus != VisitStatus.COMPLETED.name }?.size ?: 0

        _totalVisitsCount.set(totalVisits)
        _completedVisitsCount.set(totalVisits - pendingVisits)
        _pendingVisitsCount.set(pendingVisits)

        // Calculate total time of the visits
        visits?.let {
            var totalSeconds = 0L
            for (i in it) {
                // Each visit adds the seconds between its start and end times.
                totalSeconds += TimeManager.getTimeDifferenceInSecondsInBetweenHHMMSS(i.startTime, i.endTime)
            }
            totalTimeInSeconds = totalSeconds
            // The total text changes only for a positive sum, so a zero total keeps the text that
            // was already shown.
            if (totalTimeInSeconds > 0L) {
                _totalTime.set(TimeManager.getSecondsIntoHM(totalTimeInSeconds) + " Hr(s)")
            }
        }
    }

    override fun onClick(view: View?, viewId: Int) {
        when (viewId) {
            // View id 102 calls showLoading; all other ids are ignored.
            102 -> {
                showLoading()
            }

            else -> {}
        }
    }
}
