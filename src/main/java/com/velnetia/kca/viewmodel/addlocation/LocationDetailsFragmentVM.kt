/*
 * Backs the location details screen. Init makes this class the toolbar's click handler, sets the
 * toolbar title and hides its right item. It then seeds address from the stored "selected_address"
 * preference. Clicks are turned into true flags in LiveData, such as saveClicked and
 * submitClicked, for the screen to observe.
 */
package com.velnetia.kca.viewmodel.addlocation

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.utils.PreferenceUtils
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class LocationDetailsFragmentVM @Inject constructor(val application: Application) : BaseViewModel(),
    OnViewClickListener {
    /**
     * Built with this view model as its listener, so toolbar clicks come back through onClick
     * below.
     */
    val toolbar: ViewClickAdapter = ViewClickAdapter(this)
    val address = ObservableField("")
    val saveClicked = MutableLiveData(false)
    val submitClicked = MutableLiveData(false)
    val selectedIndex = MutableLiveData(-1)
    val previousIndex = MutableLiveData(-1)
    /** Outcomes the shared observers act on: 1 done, 0 failed, -1 handled. */
    val locationAdded = MutableLiveData(-1)
    val homeLocationStatus = MutableLiveData(-1)
    val navigateBack = MutableLiveData(false)


    init {
        setClickHandler(toolbar)
        toolbar.title.set(application.getString(R.string.select_location))
        toolbar.rightVisibility.set(View.GONE)


        // An empty stored value means no address is saved, so the "your current location" string
        // is shown instead.
        val title = PreferenceUtils.getInstance(application).getString("selected_address")
        if (title.isEmpty())
            address.set(application.getString(R.string.your_current_location))
        else
            address.set(title)
    }

    /**
     * Changes only the toolbar title, not the address field. Null, empty or whitespace-only input
     * leaves the title unchanged.
     */
    fun setAddress(address: String?) {
        if (!address.isNullOrBlank()) {
            toolbar.title.set(address)
        }
    }

    fun onSubmitClick(view: View) {
        submitClicked.value = true
    }

    override fun onClick(view: View?, id: Int) {
        // Any other click id is ignored and leaves saveClicked as it was.
        if (id == 102) {
            saveClicked.value = true
        }
    }
}
