package com.velnetia.kca.viewmodel.leave

import ui.adapter.ViewClickAdapter
import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import resources.StringResources
import app.viewmodel.BaseViewModel

/**
 * Screen model for a leave encashment request. Leave balances start loading as soon as it is
 * created.
 */
class ApplyLeaveEncashmentVM(private val context: Application) : BaseViewModel(), OnViewClickListener {

    val toolbar = ViewClickAdapter(this)
    var loading = MutableLiveData(false)
    var tabIndex = MutableLiveData<Int>()
    var leaveTypeName = ObservableField("")
    var selectedBalance = ObservableField<LeaveBalanceResponse>()
    val balanceDaysText = ObservableField("")
    val encashableDaysText = ObservableField("")
    val amountText = ObservableField("")
    val remarksText = ObservableField("")

    var leaveBalances: List<LeaveBalanceResponse>? = null

    init {
        attachClickHandler(toolbar)
        StringResources.bindString(context, R.string.leave_encashment_request, toolbar.title)
        toolbar.subtitle.f("")
        toolbar.rightVisibility.f(View.GONE)
        // This runs during construction, so balances are requested before any view observes.
        loadLeaveBalances()
    }

    fun loadLeaveBalances() {
        // When offline, only a toast is shown and progress is never started.
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        showProgress()
        // The stored Int employee id is widened to Long for the request.
        val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
        // Success and error both end by hiding progress.
        addDisposable(
            // Default-arguments bridge: the second parameter keeps its default value
            CAApiService.ServiceCallDefaults.getLeaveBalanceDefaultSource(
                CAApiService.ServiceFactory.createService(false, false),
                empId.toLong(), 0, 2, null
            )
                .subscribeOn(Utils.scheduler)
                .observeOn(if_.b_2.a())
                .subscribe(
                    { hideProgress() },
                    { hideProgress() }
                )
        )
    }

    override fun onClick(view: View?, requestCode: Int) {
        when (requestCode) {
            // Request code 102 resets the selected tab to the first one.
            102 -> tabIndex.j(0)
        }
    }
}
