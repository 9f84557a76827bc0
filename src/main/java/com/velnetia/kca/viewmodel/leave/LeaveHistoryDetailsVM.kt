/*
 * Holds the toolbar and observable text for a leave history detail screen. The toolbar adapter
 * sends clicks to onClick, and this class itself never fills historyLiveData, titleField or
 * statusField.
 */
package com.velnetia.kca.viewmodel.leave

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.leave.LeaveHistory
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class LeaveHistoryDetailsVM @Inject constructor(application: Application) :
    BaseViewModel(),
    OnViewClickListener {
    @JvmField
    val toolbarHelper = ViewClickAdapter(this)
    @JvmField
    val historyLiveData = MutableLiveData<LeaveHistory>()
    /** The dates of the leave and its length in days. */
    @JvmField
    var titleField = ObservableField<String>("")
    @JvmField
    var statusField = ObservableField<String>("")

    init {
        clickHandler = toolbarHelper
        toolbarHelper.title.set(application.getString(R.string.leave_details))
    }

    /**
     * Here click type 102 calls showLoading instead of raising a finish event.
     */
    override fun onClick(view: View?, clickType: Int) {
        if (clickType == 102) {
            showLoading()
        }
    }
}
