package com.velnetia.kca.viewmodel.leave

import ui.adapter.ViewClickAdapter
import android.app.Activity
import android.app.Application
import android.content.Intent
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
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ViewModelErrorConsumer
import app.callbacks.ViewModelCallbackHandler
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Screen model for a leave encashment request. Leave balances start loading as soon as it is
 * created.
 */
class ApplyLeaveEncashmentVM(@JvmField val context: Application) : BaseViewModel(), OnViewClickListener {

    val headerViewModel = ViewClickAdapter(this)
    val progressVM = progress
    /** A tap on the leave type field asks for the encashable balances. */
    var showLeaveTypeDialog = MutableLiveData(false)
    /** The days to encash, typed in. */
    var noOfLeaves = ObservableField("")
    var leaveBalance = ObservableField<LeaveBalanceResponse>()
    /** Encashable balance, maximum and minimum days of the chosen leave type. */
    val availBal = ObservableField("")
    val errorEmpty = ObservableField("")
    val selectedLeaveType = ObservableField("")
    val remarks = ObservableField("")

    @JvmField
    var leaveBalances: List<LeaveBalanceResponse>? = null

    init {
        setClickHandler(headerViewModel)
        headerViewModel.title.set(context.getString(R.string.leave_encashment_request))
        headerViewModel.subtitle.set("")
        headerViewModel.rightVisibility.set(View.GONE)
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
            // The source parameter keeps its default value
            CAApiService.createService(false, false).getLeaveBalanceRequestList(empId.toLong())
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ViewModelCallbackHandler(this, 4),
                    ViewModelErrorConsumer(this, 5)
                )
        )
    }

    /**
     * A created encashment request closes the screen with RESULT_OK, so the leaves screen reloads
     * its encashment requests; a refusal shows the server's message.
     */
    fun handleEncashmentLeaveSuccess(response: ResponseModel<*>) {
        hideProgress()
        if (response.status.responseStatus == "Success") {
            intentState.value = Intent().putExtra("bundle_activity_result", Activity.RESULT_OK)
        } else {
            ToastUtils.showToastShort(context, response.status.error?.message ?: response.error?.message)
        }
    }

    override fun onClick(view: View?, requestCode: Int) {
        when (requestCode) {
            // Request code 102 closes the screen.
            102 -> showLoading()
        }
    }
}
