/*
 * Shows one leave request and lets the user withdraw it. init takes the request from the intent,
 * either as a bare id under leave_id or as a parcelable under bundle, asks LeaveDetailsVM to load
 * its details and attaches the document adapter; onNewIntent replaces the intent and runs init
 * again. setDefaultObservable connects the view model's LiveData to observers: the loaded detail
 * fills the document list, and close, withdraw and document URL events go to helper observers.
 * onEvent sends a withdraw request when a CountValue event arrives, and the outcome goes back to
 * the view model.
 */
package com.velnetia.kca.view.leave

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.camera.camera2.internal.CallbackDispatcher2
import androidx.databinding.DataBindingUtil
import app.binding.LeaveDetailsBinding
import app.callback.ResultConsumer
import app.leave.ui.DocumentAdapter
import app.leave.ui.LeaveDetailsActivityBase
import app.model.CountValue
import app.observers.LiveDataObserver3
import app.observers.SwitchingObserver
import app.observers.ViewChangeObserver
import app.viewmodel.BaseViewModel
import camera.ui.ClickHandler
import com.google.gson.JsonObject
import com.velnetia.kca.R
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.leave.LeaveDetailsVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers

class LeaveDetailsActivity : LeaveDetailsActivityBase(), DocumentAdapter.FileUploadListener {
    val viewModel by viewModels<LeaveDetailsVM>()
    private lateinit var mBinding: LeaveDetailsBinding
    /**
     * Lazy, so one adapter instance is kept across reruns of init.
     */
    private val documentPreviewAdapter by lazy {
        DocumentAdapter(this, this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_leave_details)
        mBinding.setViewModel(viewModel)
        init()
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this@LeaveDetailsActivity.viewModel.closeEvent.observe(
            this@LeaveDetailsActivity, SwitchingObserver(this, 8))
        this@LeaveDetailsActivity.viewModel.leaveRequestDetail.observe(this@LeaveDetailsActivity) { detail ->
            // The documents are the comma-separated entries of leaveDocumentUrl.
            documentPreviewAdapter.setItems(detail?.leaveDocumentUrl?.split(",")?.filter { it.isNotBlank() }?.map {
                // For "docs/a.pdf,,docs/b.jpg" the blank middle entry is dropped, giving the names
                // a.pdf and b.jpg; each file name is also used as the type. A null detail or URL
                // passes null to setItems.
                val name = it.substringAfterLast('/')
                UploadedDocumentUrl(relativeFilePath = it, fileName = name, type = name)
            })
        }
        this@LeaveDetailsActivity.viewModel.withdrawSucceeded.observe(
            this@LeaveDetailsActivity, LiveDataObserver3(this, 10))
        this@LeaveDetailsActivity.mBinding.btnWithdraw.setOnClickListener(ClickHandler(this, 8))
        this@LeaveDetailsActivity.viewModel.documentUrlLiveData.observe(
            this@LeaveDetailsActivity, ViewChangeObserver(this, 7))
    }

    fun onStatusRefresh() {

    }

    private fun init() {
        intent?.extras?.let { bundle ->
            when {
                // leave_id wins when both extras are present; otherwise a parcelable LeaveRequest
                // is read from bundle.
                bundle.containsKey("leave_id") -> viewModel.currentLeaveRequest.value =
                    LeaveRequest(bundle.getInt("leave_id"))

                else -> viewModel.currentLeaveRequest.value =
                    bundle.getParcelable("bundle")
            }
        }
        // An id of 0 means the request cannot be loaded, so the user is told and the screen is
        // closed.
        if (viewModel.currentLeaveRequest.value?.id == 0) {
            showShortToast(getString(R.string.something_went_wrong))
            onBackPressed()
        }
        // onNewIntent reruns init; the observers are registered on the first run only, so each
        // event is handled once.
        if (baseViewModel == null) setDefaultObservable(viewModel)
        // Loads whichever request was chosen above; the result arrives through leaveRequestDetail
        // and its observer.
        viewModel.loadLeaveRequestDetails(viewModel.currentLeaveRequest.value?.id)
        mBinding.documentList.adapter = documentPreviewAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountValue) {
        val vm = viewModel
        if (!Utils.isInternetConnected(vm.application)) {
            ToastUtils.showToastShort(vm.application, vm.application.getString(R.string.no_internet))
        } else {
            val jsonObject = JsonObject()
            // The request body carries only the new status, as {"status": WITHDRAWN.type}.
            jsonObject.addProperty("status", LeaveStatus.WITHDRAWN.type)
            // Both ids come from the loaded detail; leaveId stays null and empId falls back to 0
            // when the details have not arrived yet.
            val leaveId = vm.leaveRequestDetail.value?.id
            val empId = vm.leaveRequestDetail.value?.empId ?: 0
            // The call runs on Utils.getScheduler() and delivers on the main thread. Success goes
            // to CallbackDispatcher2 and errors go to ResultConsumer, both built with the view
            // model, and the subscription is handed to the view model through addDisposable.
            vm.addDisposable(
                CAApiService.create().updateLeaveRequest(leaveId, empId, jsonObject)
                    .subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackDispatcher2(vm, 8), ResultConsumer(vm, 9))
            )
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes init read the extras of the new intent rather than those of the intent
        // that started the activity.
        setIntent(intent)
        init()
    }

    override fun onDocumentClicked(clickedItem: UploadedDocumentUrl) {
        // Documents without a relativeFilePath are ignored, and a missing type is passed as an
        // empty string.
        clickedItem.relativeFilePath?.let {
            viewModel.loadImage(
                it, clickedItem.type ?: ""
            )
        }
    }
}
