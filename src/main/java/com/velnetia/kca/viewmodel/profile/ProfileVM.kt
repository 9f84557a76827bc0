/*
 * Keeps a profile screen's home address and check-in locations in LiveData, filled first from a
 * locally cached server response and then, on request, from the server. The constructor reads the
 * cached "Home" entry for the stored emp_id and parses its JSON. fetchMyLocations asks the server
 * for fresh data and writes the successful response back under the same "Home" type, which a later
 * construction reads again. Both paths publish through checkInLocations and homeLocation, which
 * locationUpdates and viewChanges expose as the same objects.
 */
package com.velnetia.kca.viewmodel.profile

import ui.adapter.ViewClickAdapter
import android.app.Application
import android.view.View
import com.velnetia.kca.database.Converters
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import database.LocationRepository
import app.entity.MyLocationEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.BaseViewModel
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.schedule

class ProfileVM @Inject constructor(val application: Application) : BaseViewModel(), OnViewClickListener {

    /**
     * Built with this view model as its listener, so the clicks it routes arrive in onClick.
     */
    val adapter = ViewClickAdapter(this)
    /**
     * Starts true, so the screen begins in its loading state before any cached or fetched data
     * arrives.
     */
    @JvmField var isLoading = MutableLiveData(true)
    var isRefreshing = MutableLiveData(false)
    @JvmField var visibility = ObservableInt(View.GONE)
    var isSaving = MutableLiveData(false)
    /** Page of the my-locations tab: 1 behind the profile page, 2 when the roster page sits between. */
    @JvmField var locationsTabIndex = 1
    /** The pager page picked by the tabs (ProfileActivity follows it through LiveDataObserver3 case 15). */
    @JvmField val selectedTab = MutableLiveData<Int>()
    /** Tab flags: isLoading doubles as the profile tab's. */
    @JvmField val rosterSelected = MutableLiveData(false)
    @JvmField val locationsSelected = MutableLiveData(false)
    var itemCount = MutableLiveData(0)
    /**
     * Both this and homeLocation may be set to null when cached JSON fails to parse or a response
     * lacks the field.
     */
    var checkInLocations = MutableLiveData<List<CheckInLocationResponse.CheckInLocation?>>()
    var homeLocation = MutableLiveData<CheckInLocationResponse.HomeCheckInLocation>()
    /** The names ProfileActivity observes the two results under. */
    val locationUpdates: MutableLiveData<List<CheckInLocationResponse.CheckInLocation?>> get() = checkInLocations
    /**
     * Like locationUpdates, a getter returning the backing LiveData itself, so a value posted to
     * either name reaches observers of both.
     */
    val viewChanges: MutableLiveData<CheckInLocationResponse.HomeCheckInLocation> get() = homeLocation

    init {
        // Set before the coroutine starts, so clicks are handled even while the cache read is
        // still running.
        clickHandler = adapter
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher. When no cached row exists, the apply block is skipped and
            // nothing is published.
            LocationRepository.getLocation(PreferenceUtils.getInstance(application).getInt("emp_id"), "Home")?.apply {
                AppLogger.instance.logInfo(this.toString())
                // LiveData.value may only be set on the main thread, so publishing switches to
                // Main.
                launch(Dispatchers.Main) {
                    // An empty or null cached response leaves both LiveData values and the
                    // progress state untouched.
                    if (!this@apply.apiResponse.isNullOrEmpty()) {
                        hideProgress()
                        val data = try {
                            Gson().fromJson(this@apply.apiResponse, CheckInLocationResponse::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A parse failure becomes null, so both fields below are published as
                            // null rather than keeping old values.
                            null
                        }
                        homeLocation.value = data?.homeLocationAddress
                        checkInLocations.value = data?.checkInLocations
                    }
                }
            }
        }
    }

    fun fetchMyLocations() {
        showProgress()
        // With no connection, progress is hidden again at once and no request is scheduled.
        if (!Utils.isInternetConnected(application)) {
            hideProgress()
            ToastUtils.showToastShort(application, application.getString(R.string.no_internet))
            return
        }
        // The request starts 500 ms later on the Timer's own thread; observeOn below brings the
        // results back to the main thread.
        Timer("getMyLocationsList").schedule(500) {
            addDisposable(CAApiService.ServiceFactory
                    .createService(false, false)
                    .getCheckInLocations(PreferenceUtils.getInstance(application).getInt("emp_id"), 0.0, 0.0)
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        try {
                            hideProgress()
                            // Exact, case-sensitive match. Any other status only hides progress
                            // and keeps the current values.
                            if (it.status.responseStatus == "Success") {
                                // If response is not a CheckInLocationResponse, the cast throws
                                // and the catch below logs it.
                                checkInLocations.value = (it.response as CheckInLocationResponse?)?.checkInLocations
                                homeLocation.value = (it.response as CheckInLocationResponse?)?.homeLocationAddress
                                viewModelScope.launch(Dispatchers.IO) {
                                    // Overwrites the cache that init reads, so the next ProfileVM
                                    // starts from this response.
                                    val obj = MyLocationEntity(apiResponse = Converters.buildGsonForAPI().toJson(it.response as CheckInLocationResponse?), type = "Home")
                                    LocationRepository.insert(obj)
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.instance.logCrash(e)
                        }
                    }, {
                        // On a network or stream error, only progress is hidden, and the previous
                        // values stay published.
                        hideProgress()
                    })
            )
        }
    }

    override fun onClick(view: View?, tag: Int) {
        // Only tag 102 has an action. Every other tag is ignored.
        when (tag) {
            102 -> {
                showLoading()
            }
        }
    }

}
