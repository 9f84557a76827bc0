package com.velnetia.kca.viewmodel.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.CheckInLocationsTask
import app.viewmodel.BaseViewModel
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyLocationsFragmentVM(val app: Application) :
    BaseViewModel() {
    var myLocations: MutableLiveData<List<CheckInLocationResponse.CheckInLocation>> =
        MutableLiveData()

    init {
        // load the locations cached in the local database
        viewModelScope.launch(Dispatchers.IO) {
            // The read runs off the main thread, so myLocations stays unset until it completes.
            getMyLocationsFromDB(this@MyLocationsFragmentVM)
        }
    }

    /** Reloads the locations from the server (CheckInLocationsTask) half a second later. */
    fun refresh() {
        java.util.Timer("getMyLocations").schedule(CheckInLocationsTask(this), 500L)
    }
}
