package com.velnetia.kca.viewmodel.addlocation

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import javax.inject.Inject

class LocationSavedFragmentVM @Inject constructor() : BaseViewModel() {
    /**
     * isEmpty starts false and savedAddress as an empty string.
     */
    var isEmpty = MutableLiveData(false)
    var savedAddress = ObservableField("")
}
