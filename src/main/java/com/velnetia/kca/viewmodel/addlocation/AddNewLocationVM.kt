package com.velnetia.kca.viewmodel.addlocation

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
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
    val pendingId = MutableLiveData(-1)
    val lastId = MutableLiveData(-1)
}
