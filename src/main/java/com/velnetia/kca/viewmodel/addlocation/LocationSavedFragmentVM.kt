/*
 * Holds the saved-location screen's state: an isEmpty LiveData flag and the saved address text as
 * an observable field, both exposed as plain Java fields.
 */
package com.velnetia.kca.viewmodel.addlocation

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import javax.inject.Inject

class LocationSavedFragmentVM @Inject constructor() : BaseViewModel() {
    @JvmField var isEmpty = MutableLiveData(false)
    @JvmField var savedAddress = ObservableField("")
}
