/*
 * Holds the bindable fields of a manager profile screen and handles its view clicks, showing
 * loading for one flag.
 */
package com.velnetia.kca.viewmodel.team

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.profile.ManagerResponse
import ui.adapter.ViewClickAdapter

class MyTeamProfileVM(context: Application) : BaseViewModel(), OnViewClickListener {

    val application = context
    val viewClickHandler = ViewClickAdapter(this)
    /**
     * Contact fields start empty, while department, location and grade start as the not-available
     * string.
     */
    var managerName = ObservableField("")
    var managerEmail = ObservableField("")
    var managerPhone = ObservableField("")

    var department: ObservableField<String> = ObservableField(
        context.getString(R.string.not_available)
    )

    var location = ObservableField(
        context.getString(R.string.not_available))

    var grade = ObservableField(
        context.getString(R.string.not_available))

    var managers: MutableLiveData<List<ManagerResponse>> = MutableLiveData()

    init {
        // Registers the adapter built around this VM as its click handler.
        setClickHandler(viewClickHandler)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Only flag 102 is handled, by showing loading; any other flag does nothing.
     */
    override fun onClick(view: View?, flag: Int) {

        when(flag){
            102 -> showLoading()
        }
    }
}
