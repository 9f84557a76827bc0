/*
 * Backs the mobile check-in screen. It loads check-in location categories and check-in locations,
 * uploads a face photo for recognition, and publishes the results through LiveData and observable
 * fields. Both loaders first read what is cached in the local database, then wait 500 ms, ask the
 * API, save a successful answer back to the database and post it; a successful reply with no
 * payload clears the cache and posts null. Locations from either source pass through
 * calculateAndSetDistance, which applies the user's mobile check-in policy, filters the list,
 * labels each entry and sorts by distance. Whenever UserSession.profile is null, it is reloaded
 * from preferences before its policy is read.
 */
package com.velnetia.kca.viewmodel.checkIn

import android.app.Application
import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.entity.MyLocationCategoryEntity
import app.entity.MyLocationEntity
import app.network.MultipartUploader
import net.ellazo.ListTypeToken
import net.ellazo.RequestConfig
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.velnetia.kca.database.AppDatabase

/**
 * The constructor parameters are kept in application and apiService. The class relies on
 * BaseViewModel for showProgress, hideProgress, showError, showErrorMessage and the loadJob and
 * refreshJob slots.
 */
class CheckInVM @Inject constructor(context: Application, caApiServiceWithoutHeaders: CAApiService) :
    BaseViewModel() {

    val application: Application = context
    val apiService: CAApiService = caApiServiceWithoutHeaders
    val logTag = "CheckInVM"
    /**
     * Outcome of uploadFaceImage. It starts at -1 and is set to 1 when the face is recognized or
     * the image is kept for offline use, and to 0 on failure. When there is no connection and
     * offline attendance is off, it is left unchanged.
     */
    var faceRecognitionResult = ObservableInt(-1)
    /**
     * After init this holds the same LiveData instance as checkInLocationsLiveData, so observers
     * of either one see the same posts.
     */
    var checkInLocationsLiveDataRef: MutableLiveData<List<CheckInLocation>>
    /**
     * Receives the filtered, distance-sorted list from calculateAndSetDistance, or null when the
     * server reports success with an empty payload.
     */
    var checkInLocationsLiveData: MutableLiveData<List<CheckInLocation>> = MutableLiveData()
    /**
     * Filled from the cached JSON in the database or from the API response. The API branch posts
     * null when success comes with no payload.
     */
    val checkInLocationCategoriesLiveData: MutableLiveData<List<CheckInLocation.CheckInLocationType>> = MutableLiveData()
    /**
     * The same object as checkInLocationCategoriesLiveData, so a post to one is seen through the
     * other.
     */
    val checkInLocationCategoriesView: MutableLiveData<List<CheckInLocation.CheckInLocationType>> =
        checkInLocationCategoriesLiveData
    /**
     * Set only in online mode inside calculateAndSetDistance, from the response flag or, when the
     * policy has a positive id, from the policy's two anywhere flags.
     */
    var workFromAnywhere = ObservableBoolean(false)
    /**
     * True when at least one loaded category has addLocation set. It is reset to false when the
     * category cache is cleared.
     */
    var addLocationEnabled = ObservableBoolean(false)
    var workFromHome = ObservableBoolean(false)
    /**
     * Only updated while workFromHome is true, so it keeps its last value otherwise.
     */
    var homeAddressAvailable = ObservableBoolean(true)
    var mobileCheckInEnabled = ObservableBoolean(false)
    /** The screen's info line (tvInfo); nothing sets it yet. */
    val infoText = ObservableField<String>()
    /**
     * Posts a RequestConfig tagged "getCheckInLocations" when the locations request fails at the
     * HTTP or status level.
     */
    val errorEvent: MutableLiveData<RequestConfig> = MutableLiveData()
    val locationUpdates: MutableLiveData<Location> = MutableLiveData()
    val locationSearch = ObservableField("")
    /**
     * Absolute path of a face image kept for later, set when offline attendance is allowed and
     * either there is no connection or the server answers with 500 or above.
     */
    var offlineImagePath = ""

    init {
        // Makes the reference field alias the live list before anything can post to it.
        checkInLocationsLiveDataRef = checkInLocationsLiveData
    }

    /**
     * Posts cached categories for the current emp_id. It does nothing when the row is missing or
     * its JSON is null or empty.
     */
    private suspend fun getCheckInLocationCategoriesFromDB() {
        val userId = PreferenceUtils.getInstance(application).getInt("emp_id")
        val checkInLocationsCategories: MyLocationCategoryEntity? = AppDatabase.instance.getAttendanceDao().getAttendance(userId)

        if (checkInLocationsCategories != null && !checkInLocationsCategories.apiResponse.isNullOrEmpty()) {
            val listType = ListTypeToken(CheckInLocation.CheckInLocationType::class.java)
            val checkInLocations = Gson().fromJson<List<CheckInLocation.CheckInLocationType>>(
                    checkInLocationsCategories.apiResponse, listType)
            val checkInLocationCategories = checkInLocations as MutableList<CheckInLocation.CheckInLocationType>
            checkInLocationCategoriesLiveData.postValue(checkInLocationCategories)
            // Mirrors the API branch, so the add-location option follows the cached categories
            // until the network answer arrives.
            addLocationEnabled.set(checkInLocationCategories.any { it.addLocation })
        }
    }

    private suspend fun getCheckInLocationsFromDB(latitude: Double, longitude: Double) {
        val userId = PreferenceUtils.getInstance(application).getInt("emp_id")
        var checkInLocationResponse: CheckInLocationResponse? = null
        // The "InRange" type matches what saveCheckInLocationsToDB writes, so only location
        // responses are read back here.
        val checkInLocationsWithState: MyLocationEntity? = AppDatabase.instance.getExceptionDao().getException(userId, "InRange")
        if (checkInLocationsWithState != null && !checkInLocationsWithState.apiResponse.isNullOrEmpty()) {
            // If the cached JSON fails to parse, the exception is printed, the response stays null
            // and nothing is posted.
            try {
                checkInLocationResponse = Gson().fromJson(
                        checkInLocationsWithState.apiResponse, CheckInLocationResponse::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            if (checkInLocationResponse != null) {
                val beforePostId = checkInLocationResponse.checkInLocations?.map { it.id.toString() }
                AppLogger.logDebug("$logTag getCheckInLocationsFromDB() $beforePostId")
                // Cached data is processed with isOffline false, so the current profile policy is
                // applied to it just as to a fresh response.
                calculateAndSetDistance(checkInLocationResponse, latitude, longitude, false)
            }
        }
    }

    private suspend fun saveCheckInLocationCategoriesToDB(checkInLocationCategories: List<CheckInLocation.CheckInLocationType>?) {
        if (checkInLocationCategories != null) {
            // The whole list is serialized to JSON and stored as one row, which
            // getCheckInLocationCategoriesFromDB decodes back into a list.
            val data: String = GsonBuilder().create().toJson(checkInLocationCategories)
            val checkInLocationsCategories = MyLocationCategoryEntity(apiResponse = data)
            AppDatabase.instance.getAttendanceDao().saveAttendance(checkInLocationsCategories)
        }
    }

    private suspend fun saveCheckInLocationsToDB(checkInLocationsResponse: CheckInLocationResponse?) {
        if (checkInLocationsResponse != null) {
            // The full response, including the workFromHome and workFromAnywhere flags and the
            // home address, is stored as JSON under type "InRange".
            val data: String = GsonBuilder().create().toJson(checkInLocationsResponse)
            val checkInLocationsCategories = MyLocationEntity(apiResponse = data, type = "InRange")
            AppDatabase.instance.getExceptionDao().saveException(checkInLocationsCategories)
        }
    }

    /**
     * Turns a response into the list posted to checkInLocationsLiveData. In online mode it first
     * overrides the work flags from the policy and drops the home entry when work from home is
     * off. It then filters out unusable or disallowed entries, fills in distance and
     * distanceInMtr, sorts, and hides progress. The response's own list is changed in place.
     */
    fun calculateAndSetDistance(
        checkInLocationResponse: CheckInLocationResponse,
        latitude: Double,
        longitude: Double,
        isOffline: Boolean
    ) {
        try {
            // All the work, including the LiveData post, runs on the IO dispatcher inside
            // viewModelScope.
            viewModelScope.launch(Dispatchers.IO) {
                if (UserSession.profile == null) {
                    UserSession.profile = PreferenceUtils.getInstance(
                            CAttendanceApplication.context).getProfileData()
                }
                val mobileCheckInPolicy = UserSession.profile?.mobileCheckInPolicy

                // Offline callers skip the policy overrides and home-location handling and go
                // straight to filtering.
                if (!isOffline) {
                    // A policy with a positive id replaces the server's flags. Work from anywhere
                    // becomes true if either wfhCheckInFromAnyWhere or wffCheckInFromAnyWhere is
                    // set.
                    if (mobileCheckInPolicy?.id != null && (mobileCheckInPolicy.id ?: 0) > 0) {
                        checkInLocationResponse.workFromHome = mobileCheckInPolicy.wfhAllowed
                        checkInLocationResponse.workFromAnywhere =
                                mobileCheckInPolicy.wfhCheckInFromAnyWhere || mobileCheckInPolicy.wffCheckInFromAnyWhere
                    }

                    workFromHome.set(checkInLocationResponse.workFromHome)
                    workFromAnywhere.set(checkInLocationResponse.workFromAnywhere)

                    val homeLocation = checkInLocationResponse.checkInLocations?.firstOrNull {
                        it.type?.type == "Mobile_User_Home_Location"
                    }

                    val homeAddress = checkInLocationResponse.homeLocationAddress

                    if (workFromHome.get()) {
                        homeAddressAvailable.set(homeAddress != null)
                    }

                    // The home entry is the first one typed "Mobile_User_Home_Location". It is
                    // removed from the response list itself, so it also disappears from later
                    // filtering.
                    if (!workFromHome.get()) {
                        (checkInLocationResponse.checkInLocations as MutableCollection<CheckInLocation?>?)?.remove(homeLocation)
                    }
                }

                // Point locations need both coordinates set; polygon areas are always kept
                var filteredLocations = checkInLocationResponse.checkInLocations?.filter {
                    // A null latitude or longitude does not equal 0.0, so such a point is kept and
                    // is later labelled "0 km" with distanceInMtr 0.
                    !(!it.coordinateType.equals("POLYGON", true) && (it.latitude == 0.0 || it.longitude == 0.0))
                }

                // When the policy forbids wff, only entries with no type, entries whose
                // locationType is "OfficeLocation", and the home entry survive.
                if (mobileCheckInPolicy != null && !mobileCheckInPolicy.wffAllowed) {
                    filteredLocations = filteredLocations?.filter {
                        (it.type == null || it.locationType == "OfficeLocation") || it.type?.type == "Mobile_User_Home_Location"
                    }
                }

                val sortedArrayList = ArrayList<CheckInLocation>()
                filteredLocations?.forEach {
                    // A polygon gets distanceInMtr 2, so it sorts after 0 m points and before any
                    // point 3 m or more away.
                    if (it.coordinateType.equals("POLYGON", true)) {
                        it.distance = "Polygon"
                        it.distanceInMtr = 2
                    } else {
                        val lat2 = it.latitude ?: 0.0
                        val long2 = it.longitude ?: 0.0
                        // A point whose stored coordinate is exactly 0.0 is not measured.
                        // Otherwise the user's position is compared to it; for example 0.75 km
                        // gives "0.75 km away" and distanceInMtr 750.
                        val distanceInKm = if (lat2 == 0.0 || long2 == 0.0) 0.0 else Utils.getDistanceFromLatLonInKm(
                                latitude, longitude, lat2, long2)
                        if (distanceInKm.equals(0.0)) {
                            it.distance = "0 km"
                            it.distanceInMtr = 0
                        } else {
                            it.distance = "${distanceInKm} km away"
                            it.distanceInMtr = (distanceInKm * 1000).roundToInt()
                        }
                    }
                    sortedArrayList.add(it)
                }


                if (sortedArrayList.size > 1) {
                    // Ascending by metres. sortWith is stable, so equal distances keep their
                    // filtered order.
                    sortedArrayList.sortWith(Comparator { m, n -> compareValues(m.distanceInMtr, n.distanceInMtr) })
                }
                checkInLocationsLiveData.postValue(sortedArrayList)

                // Ends the progress started by getCheckInLocationsList for both the cached and the
                // network pass.
                hideProgress()
            }
        } catch (ex: Exception) {
            AppLogger.logCrash(ex)
        }
    }

    /**
     * Loads categories for the current emp_id: cache first, then the API after 500 ms. It returns
     * at once, posting nothing, when the profile has a policy whose wffAllowed is false.
     */
    fun getCheckInLocationCategoryList() {
        AppLogger.logInfo("$logTag getCheckInLocationsCategoryList")

        if (UserSession.profile == null) {
            UserSession.profile = PreferenceUtils.getInstance(
                    CAttendanceApplication.context).getProfileData()
        }

        if (UserSession.profile?.mobileCheckInPolicy != null) {

            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(
                        CAttendanceApplication.context).getProfileData()
            }

            if (UserSession.profile?.mobileCheckInPolicy != null && UserSession.profile?.mobileCheckInPolicy?.wffAllowed == false) {
                return
            }
        }

        viewModelScope.launch {
            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(
                        CAttendanceApplication.context).getProfileData()
            }
            // Offline attendance counts as enabled if either the profile or its mobile policy
            // allows it.
            val isOfflineAttendanceEnabled = UserSession.profile?.let {
                it.isOfflineAttendanceAllowed == true || it.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true
            } ?: false

            AppLogger.logDebug("$logTag isOfflineAttendanceEnabled $isOfflineAttendanceEnabled")

            // With offline attendance enabled, the slower isInternetConnectedAndAvailable check
            // runs under a progress indicator; otherwise only isInternetConnected is used.
            val hasInternet = if (!isOfflineAttendanceEnabled) {
                Utils.isInternetConnected(application)
            } else {
                showProgress()
                Utils.isInternetConnectedAndAvailable(application)
            }

            hideProgress()
            // The cache read starts whatever the connection state, so categories can appear
            // without a network.
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                if (isActive) {
                    getCheckInLocationCategoriesFromDB()
                }
            }

            // The API call is skipped only when there is no connection and offline attendance is
            // disabled.
            if (!hasInternet && !isOfflineAttendanceEnabled) return@launch

            refreshJob = viewModelScope.launch(Dispatchers.IO) {
                // Gives the cache read on loadJob a 500 ms head start before the network call.
                delay(500)
                try {
                    val response =
                            apiService.getCheckInLocationCategories(PreferenceUtils.getInstance(application).getInt("emp_id"))
                    // Both HTTP success and a body status of "Success" are required. Any other
                    // outcome leaves the cache and LiveData untouched, and exceptions are only
                    // logged.
                    if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                        if (isActive && response.body()?.response != null) {
                            val checkInLocationCategories =
                                    response.body()?.response as MutableList<CheckInLocation.CheckInLocationType>
                            saveCheckInLocationCategoriesToDB(checkInLocationCategories)
                            checkInLocationCategoriesLiveData.postValue(checkInLocationCategories)
                            addLocationEnabled.set(checkInLocationCategories.any { it.addLocation })
                        } else {
                            // A successful reply without a payload, or a cancelled job, wipes the
                            // cached categories and posts null.
                            AppDatabase.instance.getAttendanceDao().clearAttendance()
                            checkInLocationCategoriesLiveData.postValue(null)
                            addLocationEnabled.set(false)
                        }
                    }
                } catch (ex: Exception) {
                    AppLogger.logCrash(ex)
                }
            }
        }
    }

    /**
     * Shows progress, posts cached locations for the given position, and then, if connected,
     * fetches fresh ones after 500 ms. The same coordinates are used for the request and for
     * distance calculation.
     */
    fun getCheckInLocationsList(latitude: Double, longitude: Double) {
        AppLogger.logDebug("$logTag getCheckInLocationsList() latitude $latitude longitude $longitude")
        showProgress()

        loadJob = viewModelScope.launch(Dispatchers.IO) {

            AppLogger.logInfo("$logTag getCheckInLocationsList() getCheckInLocationsFromDB")
            getCheckInLocationsFromDB(latitude, longitude)
        }

        // Without a connection only the cached pass runs. The error and hideProgress come right
        // away, while the cache job may still be working.
        if (!Utils.isInternetConnected(application)) {
            showError(R.string.no_internet);
            hideProgress()
            return
        }

        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            try {
                AppLogger.logDebug("$logTag getCheckInLocationsList() getCheckInLocations3")
                val response =
                        apiService.getCheckInLocations3(PreferenceUtils.getInstance(application).getInt("emp_id"),
                                latitude, longitude, 1.0)
                AppLogger.logDebug(
                        "$logTag getCheckInLocationsList() getCheckInLocations3 ${response.body()?.status?.responseStatus}")
                if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                    // The response is saved before distances are set, because
                    // calculateAndSetDistance edits the response object in place.
                    if (isActive && response.body()?.response != null) {
                        AppLogger.logDebug("$logTag getCheckInLocationsList() saveCheckInLocationsToDB")
                        saveCheckInLocationsToDB(response.body()?.response)

                        response.body()?.response?.let {
                            val beforePostId = it.checkInLocations?.map { location -> location.id.toString() }
                            AppLogger.logDebug("$logTag getCheckInLocationsList() $beforePostId")
                            calculateAndSetDistance(it, latitude, longitude, false)
                        }
                    } else {
                        AppLogger.logDebug("$logTag getCheckInLocationsList() deleteCheckInLocationsFromDB")
                        // Clears the cached location rows and posts null, so the screen shows no
                        // locations rather than stale ones.
                        AppDatabase.instance.getExceptionDao().clearExceptions()
                        checkInLocationsLiveData.postValue(null)
                    }
                } else {
                    AppLogger.logDebug("$logTag getCheckInLocationsList() _checkInAddressList = null")
                    // On an HTTP failure or a non-"Success" status, the user sees a generic error
                    // and errorEvent carries the request name for observers.
                    showError(R.string.something_went_wrong)
                    errorEvent.postValue(RequestConfig("getCheckInLocations", isError = true))
                }
            } catch (ex: Exception) {
                AppLogger.logCrash(ex)
            }
        }
    }

    /**
     * Uploads a face photo for recognition and reports the outcome through faceRecognitionResult.
     * A missing file fails at once; otherwise connection checks, compression and the upload run on
     * IO.
     */
    fun uploadFaceImage(file: File) {
        AppLogger.logInfo("$logTag uploadFaceImage()")
        showProgress()

        if (!file.exists()) {
            AppLogger.logInfo("$logTag uploadFaceImage() file.exists false")
            showError(R.string.something_went_wrong)
            faceRecognitionResult.set(0)
            hideProgress()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    if (UserSession.profile == null) {
                        UserSession.profile = PreferenceUtils.getInstance(
                                CAttendanceApplication.context).getProfileData()
                    }
                    val isOfflineAttendanceAllowed = UserSession.profile?.let {
                        it.isOfflineAttendanceAllowed == true || it.mobileCheckInPolicy?.isOfflineAttendanceAllowed == true
                    } ?: false

                    AppLogger.logInfo("$logTag isOfflineAttendanceEnabled $isOfflineAttendanceAllowed")

                    val internetConnected = if (!isOfflineAttendanceAllowed) {
                        Utils.isInternetConnected(application)
                    } else {
                        showProgress()
                        Utils.isInternetConnectedAndAvailable(application)
                    }

                    // Without a connection, offline-enabled users keep the image path and are
                    // treated as recognized; others get a no-internet error.
                    if (!internetConnected) {
                        AppLogger.logInfo("$logTag uploadFaceImage() isInternetConnected false")
                        if (isOfflineAttendanceAllowed) {
                            // Keep the image so the check-in can be sent later
                            AppLogger.logInfo("$logTag uploadFaceImage() isOfflineAttendanceAllowed true")
                            offlineImagePath = file.absolutePath
                            hideProgress()
                            faceRecognitionResult.set(1)
                            return@launch
                        }
                        hideProgress()
                        showError(R.string.no_internet)
                        return@launch
                    }

                    val preferences = PreferenceUtils.getInstance(application)
                    // The employee code from preferences is appended as the empId query value. The
                    // token and account id from preferences are also given to MultipartUploader.
                    val uploadUrl = "https://api.example/prod/image-recognition?empId=" +
                            preferences.getString("emp_code")
                    AppLogger.logInfo("$logTag uploadFaceImage() isInternetConnected false")
                    val uploadImage = MultipartUploader(uploadUrl, preferences.getString("token"),
                            preferences.getString("custom:X-AccountID"))
                    AppLogger.logInfo(
                            "$logTag CheckInVM Multipart Request File path${file.absolutePath} :: length ${file.length()}")
                    // The compressed image is written over the original file, so offlineImagePath
                    // set later points to the compressed version.
                    val compressedImageFile = Compressor.compress(application, file) {
                        default()
                        destination(file)
                    }
                    uploadImage.addFilePart(compressedImageFile)
                    val uploadImageResponse = uploadImage.finish()
                    AppLogger.logInfo("$logTag CheckInVM Multipart Request Response $uploadImageResponse")

                    // The result is read on the main thread, where hideProgress, the messages and
                    // faceRecognitionResult are updated.
                    launch(Dispatchers.Main) {
                        hideProgress()
                        val statusCode = uploadImageResponse.responseCode
                        if (statusCode == 200) {
                            try {
                                // Expects a JSON body with status.responseStatus. On "Success",
                                // the boolean "response" decides recognized or not; otherwise
                                // status.error.message is shown. A parse failure counts as not
                                // recognized.
                                val responseObject = JSONObject(uploadImageResponse.responseBody)
                                val statusObject = responseObject.getJSONObject("status")
                                val responseStatus = statusObject.getString("responseStatus")
                                if (responseStatus == "Success") {
                                    if (responseObject.getBoolean("response")) {
                                        showError(R.string.face_recognized)
                                        faceRecognitionResult.set(1)
                                    } else {
                                        showError(R.string.face_not_recognized)
                                        faceRecognitionResult.set(0)
                                    }
                                } else {
                                    val errorObject = statusObject.getJSONObject("error")
                                    showErrorMessage(errorObject.getString("message"))
                                    faceRecognitionResult.set(0)
                                }
                            } catch (ex: Exception) {
                                AppLogger.logCrash(ex)
                                faceRecognitionResult.set(0)
                            }
                        } else if (statusCode >= 500 && isOfflineAttendanceAllowed) {
                            AppLogger.logInfo("$logTag server error $statusCode image saved offline")
                            offlineImagePath = file.absolutePath
                            hideProgress()
                            faceRecognitionResult.set(1)
                        } else {
                            showError(R.string.something_went_wrong)
                            faceRecognitionResult.set(0)
                        }
                    }
                } catch (ex: Exception) {
                    // Any failure in the connection check, compression or upload hides progress
                    // and reports the face as not matched.
                    hideProgress()
                    faceRecognitionResult.set(0)
                    showError(R.string.some_error_on_matching_face)
                }
            }
        }
    }
}
