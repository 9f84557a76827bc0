package com.velnetia.kca.viewmodel.addlocation

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.logger.AppLogger
import javax.inject.Inject

class AddNewLocationVM @Inject constructor(val application: Application) : BaseViewModel() {
    var isLoading = ObservableBoolean(false)
    /**
     * INVISIBLE rather than GONE, so the view keeps its layout space.
     */
    var visibility = ObservableInt(View.INVISIBLE)
    /**
     * All three ids start at -1 until a value is set.
     */
    val selectedId = MutableLiveData(-1)
    /**
     * While true a category tap selects that category; false makes any tap clear the selection.
     */
    val pendingId = MutableLiveData(true)
    val lastId = MutableLiveData(-1)

    /**
     * Set once the backend stored the home location (added or edited); the screen then reports
     * RESULT_OK and shows the saved sheet.
     */
    val locationSaved = MutableLiveData<Boolean>()

    /** The save outcomes the shared observers read (1 saved, 0 failed, -1 handled). */
    val locationUpdateStatus = MutableLiveData(-1)
    val responseCode = MutableLiveData(-1)

    val context: Application get() = application

    fun showLoader() = showProgress()

    fun onHomeLocationAdded(response: ResponseModel<*>) = onHomeLocationSaved(response)

    fun onHomeLocationUpdated(response: ResponseModel<*>) = onHomeLocationSaved(response)

    private fun onHomeLocationSaved(response: ResponseModel<*>) {
        hideProgress()
        if (response.status.responseStatus == "Success") {
            locationSaved.value = true
        } else {
            showErrorMessage(response.error?.message ?: application.getString(R.string.something_went_wrong))
        }
    }

    fun onHomeLocationError(error: Throwable) {
        hideProgress()
        AppLogger.logCrash(error)
        showError(R.string.something_went_wrong)
    }
}
