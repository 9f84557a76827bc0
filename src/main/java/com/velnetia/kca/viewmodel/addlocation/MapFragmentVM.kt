package com.velnetia.kca.viewmodel.addlocation

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import javax.inject.Inject

class MapFragmentVM @Inject constructor() : BaseViewModel() {
    var address = ObservableField("")
    /**
     * Starts as ready and not loading. selectedTime starts at -1; markerTitle and mapState hold no
     * value until set.
     */
    val isMapReady = ObservableBoolean(true)
    val isMapLoading = ObservableBoolean(false)
    var isConfirmed = MutableLiveData(false)
    val markerTitle = MutableLiveData<String>()
    val selectedTime = MutableLiveData(-1L)
    var mapState = MutableLiveData<Boolean>()
}
