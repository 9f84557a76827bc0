/*
 * Loads check-in location categories and locations for an employee, first from the local cache and
 * then from the server, and exposes them to the screen along with progress, no-data and click
 * events. Each public load starts two coroutines on the IO dispatcher. One collects the repository
 * flow into a callback that receives this view model. The other waits 500 ms, calls the API, and
 * either saves the JSON response into the cache or clears the cache and the UI state. The progress
 * shown for locations is hidden by `onLocationsLoaded`, by the offline path or when the network
 * call ends.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.ui.checkin.CategoryLoadCallback
import app.ui.checkin.LocationLoadCallback
import com.google.gson.GsonBuilder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import net.ellazo.RequestConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import app.entity.MyLocationCategoryEntity
import app.entity.MyLocationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import repository.CategoryRepository
import database.LocationRepository
import javax.inject.Inject

@HiltViewModel
class SearchLocationVM @Inject constructor(
    private val context: Application,
    private val caApiServiceWithoutHeaders: CAApiService
) : BaseViewModel() {

    val tag = "SearchLocationVM"
    val requestErrors = MutableLiveData<RequestConfig>()
    var progressVisibility = ObservableInt(View.GONE)
    // Shown (by CategoryLoadCallback) when a category allows adding a location.
    val addLocationVisibility = ObservableInt(View.INVISIBLE)

    val _locations = MutableStateFlow<MutableList<CheckInLocationResponse.CheckInLocation>?>(
        ArrayList()
    )
    val locations: StateFlow<MutableList<CheckInLocationResponse.CheckInLocation>?> = _locations


    /**
     * Set to null when the server answers "Success" without a category list.
     */
    private val _categories = MutableLiveData<List<CheckInLocationResponse.CheckInLocation.CheckInLocationType>?>()
    val categories: LiveData<List<CheckInLocationResponse.CheckInLocation.CheckInLocationType>?> = _categories

    /**
     * Both events are set to false and then true on each click, so observers receive both values
     * and must act only on true.
     */
    private val _cancelEvent = MutableLiveData(false)
    val cancelEvents: LiveData<Boolean> = _cancelEvent
    private val _addLocationEvent = MutableLiveData(false)
    val addLocationEvents: LiveData<Boolean> = _addLocationEvent
    val noDataVisibility = ObservableInt(View.INVISIBLE)
    // The database listener of the last locations load; a new load ends it (its distances are from the old fix).
    private var locationsJob: Job? = null


    private suspend fun getCheckInLocationCategoriesFromDB(loginEmpId: Int) {
        // `collect` suspends the calling coroutine for as long as the flow keeps emitting. An
        // error is logged and ends the collection without reaching the callback.
        CategoryRepository.getCategories(loginEmpId)
            .catch { e ->
                AppLogger.instance.logCrash(e)
            }
            .collect(CategoryLoadCallback(this))
    }

    private suspend fun getCheckInLocationsFromDB(
        loginEmpId: Int,
        latitude: Double,
        longitude: Double
    ) {
        // The "All" key must match the one written by `saveCheckInLocationsToDB`, or saved rows
        // would not be read back here.
        LocationRepository.getLocations(loginEmpId, "All")
            .catch { e ->
                AppLogger.instance.logCrash(e)
            }
            .collect(LocationLoadCallback(this, latitude, longitude))
    }

    private suspend fun saveCheckInLocationCategoriesToDB(
        loginEmpId: Int,
        loginEmpCode: String,
        checkInLocationTypesList: List<CheckInLocationResponse.CheckInLocation.CheckInLocationType>?
    ) {
        // A null list writes nothing. Otherwise the whole list is stored as one JSON string next
        // to the employee id and code.
        checkInLocationTypesList?.let {
            CategoryRepository.insert(
                MyLocationCategoryEntity(
                    loginEmpId,
                    loginEmpCode,
                    GsonBuilder().create().toJson(it)
                )
            )
        }
    }


    private suspend fun saveCheckInLocationsToDB(
        loginEmpId: Int,
        loginEmpCode: String,
        checkInLocationResponse: CheckInLocationResponse?
    ) {
        // Saved under the same "All" key that `getCheckInLocationsFromDB` reads.
        checkInLocationResponse?.let {
            LocationRepository.insert(
                MyLocationEntity(
                    loginEmpId,
                    loginEmpCode,
                    GsonBuilder().create().toJson(it),
                    "All"
                )
            )
        }
    }

    fun getCheckInLocationCategoryList(loginEmpId: Int, employeeCode: String) {
        AppLogger.instance.logDebug("$tag getCheckInLocationsCategoryList")
        if (UserSession.profile == null) {
            UserSession.profile =
                PreferenceUtils.getParcelableObject(
                    CAttendanceApplication.context,
                    PreferenceUtils.LOGIN_PROFILE_RESPONSE, ProfileResponse::class.java
                ) as ProfileResponse
        }
        // The load stops only when `wffAllowed` is explicitly false. A missing policy or a null
        // flag lets it continue.
        if (UserSession.profile?.mobileCheckInPolicy != null) {
            if (UserSession.profile == null) {
                UserSession.profile =
                    PreferenceUtils.getParcelableObject(
                        CAttendanceApplication.context,
                        PreferenceUtils.LOGIN_PROFILE_RESPONSE, ProfileResponse::class.java
                    ) as ProfileResponse
            }
            if (UserSession.profile?.mobileCheckInPolicy?.wffAllowed == false) {
                return
            }
        }

        // Unlike the locations load, when offline this returns before the cache is read, so no
        // categories are shown.
        if (!Utils.isInternetConnected(context)) return

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            if (isActive) { // Check if the coroutine is active before proceeding
                getCheckInLocationCategoriesFromDB(loginEmpId)
            }
        }

        // The network request starts 500 ms after launch, after the cache read above was started.
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            val delayTime = 500L
            delay(delayTime)
            try {
                val response = caApiServiceWithoutHeaders.getCheckInLocationCategories(loginEmpId)

                // An HTTP failure or a non-"Success" status returns quietly and leaves the cached
                // categories in place.
                if (!response.isSuccessful || response.body()?.status?.responseStatus != "Success") return@launch
                // Save/Update local DB, but only while the coroutine is still active
                if (isActive && response.body()?.response != null) {
                    with(
                        response.body()?.response as List<CheckInLocationResponse.CheckInLocation.CheckInLocationType>?
                    ) {
                        saveCheckInLocationCategoriesToDB(
                            loginEmpId,
                            employeeCode,
                            checkInLocationTypesList = this
                        )
                    }
                } else {
                    // Delete local data
                    CategoryRepository.deleteAll()
                    _categories.postValue(null) // Update UI state
                    progressVisibility.set(View.INVISIBLE) // Update UI state
                }

            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)// Handle exception
            }
        }
    }

    fun getCheckInLocationsList(
        loginEmpId: Int,
        employeeCode: String,
        latitude: Double,
        longitude: Double
    ) {
        AppLogger.instance.logDebug("$tag getCheckInLocationsList")
        // Progress is hidden again by the offline branch, by the `finally` block below, or by
        // `onLocationsLoaded`.
        showProgress()

        // Cancelling the previous listener stops it from reporting distances computed for the old
        // coordinates.
        locationsJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            getCheckInLocationsFromDB(loginEmpId, latitude, longitude)
        }.also { locationsJob = it }

        // Offline, the cached locations are still loaded above, but no refresh is attempted.
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            hideProgress()
            return
        }

        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            val delayTime = 500L
            delay(delayTime)
            try {
                // Network call on the IO dispatcher
                val response = caApiServiceWithoutHeaders.getAllCheckInLocations3(
                    loginEmpId,
                )

                // Unlike categories, a failed or non-"Success" response raises both a message and
                // a request error for the observer.
                if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {

                    if (isActive && response.body()?.response != null) {
                        with(
                            response.body()?.response as CheckInLocationResponse?
                        ) {
                            saveCheckInLocationsToDB(
                                loginEmpId,
                                employeeCode,
                                checkInLocationResponse = this
                            )
                        }
                    } else {
                        // Delete local data
                        LocationRepository.deleteAll()
                        _locations.value = null // Update UI state
                    }
                } else {
                    emitEvent(R.string.something_went_wrong)
                    requestErrors.postValue(
                        RequestConfig("getCheckInLocations", false, false, true)
                    )
                }

            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
            } finally {
                // Runs on success, failure and exception alike, so the spinner never stays up
                // after the request ends.
                hideProgress()
            }
        }

    }


    /**
     * Called by LocationLoadCallback after the cached locations were read.
     */
    fun onLocationsLoaded() {
        hideProgress()
        // For example, a null list or an empty list gives VISIBLE, and a list with one location
        // gives INVISIBLE.
        noDataVisibility.set(if (locations.value.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE)
    }

    fun onCancelClick() {
        // Launched on the view model scope so both `value` writes run on the main thread.
        viewModelScope.launch {
            _cancelEvent.value = false  // Reset first
            _cancelEvent.value = true   // Then set true
        }
    }

    fun onAddNewLocationClick() {
        viewModelScope.launch {
            _addLocationEvent.value = false  // Reset first
            _addLocationEvent.value = true   // Then set true
        }
    }
}
