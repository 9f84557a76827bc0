/*
 * Backs a shift request detail screen whose toolbar init sets the shift request title and hides
 * the centre view. updateShiftStatus sends a status for the request held in shiftRequestId through
 * the injected apiService, subscribing on Utils.getScheduler() and handling results on the main
 * thread. Any toolbar click sets dismissEvent.
 */
package com.velnetia.kca.viewmodel.inbox

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import android.view.View
import androidx.camera.camera2.internal.CallbackDispatcher2
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import app.callback.ResultConsumer
import app.viewmodel3.TimeViewModel
import ui.adapter.ViewClickAdapter
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.Utils
import javax.inject.Inject

class MyInboxShiftDetailsVM @Inject constructor(
    context: Application,
    caApiServiceWithoutHeader: CAApiService
) : BaseViewModel(), OnViewClickListener {
    @JvmField val application: Application = context
    @JvmField val apiService: CAApiService = caApiServiceWithoutHeader
    /**
     * Must be set before updateShiftStatus, because while it is null no request is built.
     */
    @JvmField var shiftRequestId: Int? = null
    @JvmField val toolbarState = ViewClickAdapter(this)
    @JvmField val approveDialog = TimeViewModel(application)
    @JvmField val rejectDialog = TimeViewModel(application)
    @JvmField var dismissEvent = MutableLiveData(false)
    @JvmField var finishEvent = MutableLiveData(false)
    @JvmField var shiftTitle= ObservableField("")
    @JvmField var isProcessing = ObservableField<Boolean>()
    @JvmField var shiftStatus = ObservableField("")
    @JvmField val shiftDetails = ObservableField<String>("")
    init {
        setClickHandler(toolbarState)
        toolbarState.title.set(application.getString(R.string.shift_request))
        toolbarState.centerVisibility.set(View.GONE)
    }

    /**
     * Shows progress first, then builds and subscribes to the request only when shiftRequestId is
     * non-null, passing the result to addDisposable.
     */
    fun updateShiftStatus(status:Int) {
        showProgress()
        addDisposable(
        shiftRequestId?.toInt()?.let { shiftId ->
            apiService.updateShiftRequest(
                shiftId,status
            )
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CallbackDispatcher2(this, 5),
                    ResultConsumer(this, 6)
                )
        }
        )
    }

    /**
     * Every click sets dismissEvent to true whatever its id, and setValue means this runs on the
     * main thread.
     */
    override fun onClick(view: View?, id: Int) {
        dismissEvent.setValue(true)
    }
}
