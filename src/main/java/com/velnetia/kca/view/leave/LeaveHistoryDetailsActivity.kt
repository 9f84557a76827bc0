/*
 * Shows one leave history record passed as a parcelable under "leave_history_id". init puts the
 * record into historyLiveData first and then registers the observer. The observer still receives
 * it because LiveData delivers its current value once the lifecycle is active. Without that extra,
 * historyLiveData stays unset.
 */
package com.velnetia.kca.view.leave

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.LeaveHistoryDetailsBinding
import app.leave.ui.LeaveHistoryDetailsActivityBase
import app.observers.LiveDataObserver
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.leave.LeaveHistoryDetailsVM

class LeaveHistoryDetailsActivity : LeaveHistoryDetailsActivityBase() {


    /**
     * Renamed getter avoids a JVM signature clash with getViewModel().
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: LeaveHistoryDetailsVM by viewModels()

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        getViewModel().historyLiveData.observe(this, LiveDataObserver(this, 9))
    }

    private fun init(){
        intent.extras?.let {
            getViewModel().historyLiveData.value = it.getParcelable("leave_history_id")
        }
        setDefaultObservable(getViewModel())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is bound to the view model before init fills historyLiveData.
        val binding = DataBindingUtil.setContentView(this,R.layout.activity_leave_history_details) as LeaveHistoryDetailsBinding
        binding.setVm(getViewModel())
        init()
    }

    fun getViewModel() : LeaveHistoryDetailsVM{
        return viewModel
    }


    companion object{
        const val NO_ID = 0
    }
}
