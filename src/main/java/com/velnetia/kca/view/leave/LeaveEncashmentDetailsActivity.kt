/*
 * Shows the details of one leave encashment request passed in the intent extra "bundle". onCreate
 * binds the layout to the view model before init runs, so the layout sees the model from the
 * start. init then stores the request in cachedResponse, registers observers, and only then calls
 * loadDetails with the request's leaveEncashId. Observing first lets the loaded response reach the
 * registered observer.
 */
package com.velnetia.kca.view.leave

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.LeaveEncashmentDetailsBinding
import app.leave.DetailsViewModelFactory
import app.viewmodel.BaseViewModel
import camera.ui.ObserverDispatcher
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.view.base.BaseActivity
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.viewmodel.leave.LeaveEncashmentDetailsVM

class LeaveEncashmentDetailsActivity : BaseActivity() {


    /**
     * Renames the generated getter so it does not clash with the explicit getViewModel() on the
     * JVM.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: LeaveEncashmentDetailsVM by viewModels { DetailsViewModelFactory(application, NO_ID) }
    lateinit var mBinding: LeaveEncashmentDetailsBinding

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        getViewModel().responseLiveData.observe(this, ObserverDispatcher(this, 11))
        getViewModel().finishEvent.observe(this, ChangeObserverDispatcher(this, 6))
    }

    private fun init(){
        // A missing extra leaves cachedResponse null.
        getViewModel().cachedResponse.value = intent.extras?.getParcelable<LeaveEncashmentResponse>("bundle")
        // A null id does not equal NO_ID, so only an explicit 0 triggers the toast and finish().
        // finish() does not return from init, so the lines after this block still run.
        if(getViewModel().cachedResponse.value?.leaveEncashId == NO_ID){
            showShortToast(getString(R.string.something_went_wrong))
            finish()
        }
        setDefaultObservable(getViewModel())
        getViewModel().loadDetails(getViewModel().cachedResponse.value?.leaveEncashId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_encashment_leave_details)
        mBinding.setViewModel(getViewModel())
        init()
    }

    fun getViewModel() : LeaveEncashmentDetailsVM{
        return viewModel
    }

    companion object{
        private const val NO_ID = 0
    }
}
