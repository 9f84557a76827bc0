package com.velnetia.kca.viewmodel.profile

import ui.adapter.ViewClickAdapter
import android.app.Application
import android.view.View
import androidx.appcompat.widget.x0_2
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
import if_.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.BaseViewModel
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.schedule

class ProfileVM @Inject constructor(val application: Application) : BaseViewModel(), OnViewClickListener {

    val adapter = ViewClickAdapter(this)
    var isLoading = MutableLiveData(true)
    var isRefreshing = MutableLiveData(false)
    var visibility = ObservableInt(View.GONE)
    var isSaving = MutableLiveData(false)
    var selectedTab = 1
    var itemCount = MutableLiveData(0)
    var checkInLocations = MutableLiveData<List<CheckInLocationResponse.CheckInLocation?>>()
    var homeLocation = MutableLiveData<CheckInLocationResponse.HomeCheckInLocation>()

    init {
        clickHandler = adapter
        viewModelScope.launch(Dispatchers.IO) {
            // Shows the cached "Home" row before any network fetch; with no row or an empty
            // response, progress stays shown and both LiveData stay unset.
            LocationRepository.getLocation(PreferenceUtils.getInstance(application).getInt("emp_id"), "Home")?.apply {
                AppLogger.instance.logInfo(this.toString())
                launch(Dispatchers.Main) {
                    if (!this@apply.apiResponse.isNullOrEmpty()) {
                        hideProgress()
                        val data = try {
                            Gson().fromJson(this@apply.apiResponse, CheckInLocationResponse::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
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
        // Returns before scheduling the request, so values already shown from the cache remain.
        if (!Utils.isInternetConnected(application)) {
            hideProgress()
            ToastUtils.showToastShort(application, application.getString(R.string.no_internet))
            return
        }
        // The request starts 500 ms later on the Timer's own thread; progress stays shown during
        // that delay.
        Timer("getMyLocationsList").schedule(500) {
            addDisposable(CAApiService.ServiceFactory
                    .createService(false, false)
                    .getCheckInLocations(PreferenceUtils.getInstance(application).getInt("emp_id"), 0.0, 0.0)
                    .subscribeOn(Utils.scheduler)
                    .observeOn(b_2.a())
                    .subscribe({
                        try {
                            hideProgress()
                            // Only a "Success" status updates the LiveData and the cache; any
                            // other status just hides progress.
                            if (it.status.responseStatus == "Success") {
                                checkInLocations.value = (it.response as CheckInLocationResponse?)?.checkInLocations
                                homeLocation.value = (it.response as CheckInLocationResponse?)?.homeLocationAddress
                                viewModelScope.launch(Dispatchers.IO) {
                                    // Caches the whole response under "Home", the key the init
                                    // block reads when this ViewModel is next created; the insert
                                    // runs on IO.
                                    val obj = MyLocationEntity(x0_2.b().toJson(it.response as CheckInLocationResponse?), "Home")
                                    LocationRepository.insert(obj)
                                }
                            }
                        } catch (e: Exception) {
                            // A failed cast of it.response is logged here instead of reaching the
                            // error callback.
                            AppLogger.instance.logCrash(e)
                        }
                    }, {
                        // On a request error the previously shown locations are kept.
                        hideProgress()
                    })
            )
        }
    }

    override fun onClick(view: View?, tag: Int) {
        when (tag) {
            102 -> {
                showLoading()
            }
        }
    }

}
