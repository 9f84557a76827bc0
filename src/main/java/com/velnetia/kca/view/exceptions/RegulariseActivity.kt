/*
 * Shows one attendance exception, chosen by a sort key passed in the intent extras, and lets the
 * user enter a reason, attach documents and submit a regularisation. onCreate binds the layout to
 * RegulariseVM, then init reads the extras, registers observers on the view model's events and
 * only then asks it to load the exception details. Files from the document picker arrive through
 * onResultReceived and go to viewModel.uploadDocuments. onSubmitClick validates the form, then
 * either resubmits a rejected exception with a PUT call or posts a new RequestExceptionsRequest;
 * responses go to handler objects bound to the view model.
 */
package com.velnetia.kca.view.exceptions

import io.reactivex.android.schedulers.AndroidSchedulers

import app.leave.ui.DocumentAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.RegulariseBinding5
import app.callbacks.ViewModelCallbackHandler
import app.callbacks.ViewModelResponseHandler
import com.velnetia.kca.R
import com.velnetia.kca.model.common.EmployeeIdRequest
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.exceptions.RequestExceptionsRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.FragmentClickListener
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.view.leave.DocumentPickerFragment
import com.velnetia.kca.viewmodel.exceptions.ApiResponseHandler
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM
import errors.ApiErrorHandler
import handlers.RefreshObserver
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.LiveDataObserver3
import app.observers.SwitchingObserver
import app.observers.ViewChangeObserver
import image.ImageUtils
import camera.ui.ObserverDispatcher
import app.exceptions2.ExceptionTimeDetailsAdapter
import app.exceptions2.RegulariseBaseActivity
import app.viewmodel.BaseViewModel
import java.io.File
import java.io.IOException

/**
 * Field order matters: mDataBinding is set in onCreate before init runs, because
 * setDefaultObservable attaches a watcher to mDataBinding.reasonInput.
 */
class RegulariseActivity : RegulariseBaseActivity(), DocumentAdapter.FileUploadListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and is kept across
     * configuration changes.
     */
    val viewModel: RegulariseVM by viewModels()
    lateinit var mDataBinding: RegulariseBinding5
    /**
     * Not assigned in this class; exceptionInOutDetailsAdapter reads it on first access, so it
     * must be set before that adapter is used, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exceptionsDetails: ExceptionsResponse
    val exceptionInOutDetailsAdapter by lazy {
        ExceptionTimeDetailsAdapter(this, exceptionsDetails)
    }
    /**
     * The activity is passed twice; it implements DocumentAdapter.FileUploadListener, whose
     * callbacks are onDocumentClicked and onItemRemoved below.
     */
    val documentPreviewAdapter by lazy {
        DocumentAdapter(this, this)
    }
    @JvmField var alertDialog: AlertDialog? = null

    /**
     * Both stay empty unless init finds the matching extras; an empty sortKey means there is no
     * record to load.
     */
    var sortKey = ""
    var navigateVia = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this,R.layout.activity_regularisation_details)
        mDataBinding.setViewModel(viewModel)
        init()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is answered by checking storage permission again through Utils rather than
        // reading grantResults; if it is granted, the picker sheet opens.
        when (requestCode) {
            1 -> {
                if (Utils.isStoragePermission(this)) {
                    val bottomSheetDialog = DocumentPickerFragment()
                    bottomSheetDialog.show(supportFragmentManager, "DocumentPickerFragment")
                } else {
                    ToastUtils.showToastShort(this, getString(R.string.permission_denied))
                }
            }
        }
    }

    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        when (requestCode) {
            // Document picked as a file URI string
            1001 -> {
                data?.getStringExtra("data")?.let {
                    if (it.isNotEmpty()) {
                        Uri.parse(it).path?.let { path -> viewModel.uploadDocuments(File(path)) }
                    }
                }
            }
            // Document picked as a content URI
            1002 -> {
                // Unlike 1001, this branch also requires RESULT_OK and ignores cancelled picks.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        data.data?.let { uri ->
                            ImageUtils.getPath(this, uri)?.let { path ->
                                val file = File(path)
                                // A path that doesn't resolve to an existing file is dropped
                                // without notice.
                                if (file.exists()) {
                                    viewModel.uploadDocuments(file)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // Failures while resolving the path are logged only; the user gets no
                        // message.
                        AppLogger.logCrash(e)
                    }
                }
            }
        }
    }

    fun init() {
        // With no extras at all, sortKey stays empty and init closes the screen below.
        intent.extras?.apply {
            sortKey = getString("sort_key") ?: ""
            navigateVia = getString("navigate_via") ?: ""
            // Only the title differs between the two flows; the right-hand control is hidden in
            // both.
            if (navigateVia == "regularise") {
                val title = getString(R.string.regularisation_request)
                viewModel.lifecycleHelper.title.set(title)
                viewModel.lifecycleHelper.rightVisibility.set(View.GONE)
            } else {
                val title = getString(R.string.exception)
                viewModel.lifecycleHelper.title.set(title)
                viewModel.lifecycleHelper.rightVisibility.set(View.GONE)
            }

        }
        // Observers are attached before loadExceptionDetails so the loaded details reach the
        // screen.
        setDefaultObservable(viewModel)

        if (sortKey.isEmpty()) {
            // The toast is raised after onBackPressed, while the activity is finishing.
            onBackPressed()
            showShortToastResId(R.string.something_went_wrong)
        } else {
            mDataBinding.historyList.adapter = documentPreviewAdapter
            viewModel.loadExceptionDetails(sortKey)
        }
        mDataBinding.titleText.setOnClickListener(FragmentClickListener(this, 3))
    }


    /**
     * The base class registers its observers first; the ones below are added for this screen.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel.apply {
            exceptionDetailsEvent.observe(this@RegulariseActivity, ObserverDispatcher(this@RegulariseActivity, 4))
            progress2.observe(this@RegulariseActivity, ChangeObserverDispatcher(this@RegulariseActivity, 2))
            reloadSource.observe(this@RegulariseActivity, SwitchingObserver(this@RegulariseActivity, 2))
            dismissEvent.observe(this@RegulariseActivity, LiveDataObserver3(this@RegulariseActivity, 3))
            imageLiveData.observe(this@RegulariseActivity, LiveDataObserver(this@RegulariseActivity, 2))
            uploadSuccessEvent.observe(this@RegulariseActivity, LiveDataObserver2(this@RegulariseActivity, 2))
        }

        // The listener is added each time this method runs, which init does once per onCreate.
        mDataBinding.reasonInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // endText becomes INVISIBLE, keeping its layout space, when the reason is empty;
                // typing "a" makes it VISIBLE.
                if (s == null || s.isEmpty()) {
                    mDataBinding.endText.visibility = View.INVISIBLE
                } else {
                    mDataBinding.endText.visibility = View.VISIBLE
                }
            }
        })

        this.viewModel.lastUploadEvent.observe(this@RegulariseActivity, ViewChangeObserver(this@RegulariseActivity, 1))
        this.viewModel.refreshEvent.observe(this@RegulariseActivity, RefreshObserver(this@RegulariseActivity, 5))


    }


    /**
     * Checks run in order: mis-punch selection, then reason, then the view model's canClick gate;
     * each failure shows a toast and stops.
     */
    fun onSubmitClick(view: View) {
        if (viewModel.mismatchVisibility.get() == View.VISIBLE) {
            // When the mismatch section is visible, imageUrl must be non-empty before submitting.
            if (viewModel.imageUrl.get().isNullOrEmpty()) {
                ToastUtils.showToastShort(this, R.string.please_select_mis_punch_time)
                return
            }
        }
        // Trimmed, so a reason of only spaces counts as empty.
        val reason = mDataBinding.reasonInput.text.toString().trim()

        if (reason.isEmpty()) {
            ToastUtils.showToastShort(this, R.string.please_enter_reason)
            return
        }

        // Relative paths of all attached documents joined with commas, e.g. "a.pdf,b.jpg"; with no
        // documents it is "".
        val urls = documentPreviewAdapter.documents.map { it.relativeFilePath }.joinToString(",")

        val vm = viewModel
        if (vm.canClick()) {
            // A rejected exception is resubmitted; otherwise a new request is created
            if (vm.status.get().toString() == ExceptionsResponse.ExceptionStatus.Rejected.toString()) {
                if (!Utils.isInternetConnected(vm.context)) {
                    vm.showErrorMessage(vm.context.getString(R.string.no_internet))
                } else {
                    vm.showProgress()
                    val service = CAApiService.create()
                    val exceptionId = (vm.exceptionDetailsEvent.value?.id).toString()
                    // The resubmit sends the exception id, the reason, 0, "App" and the manual
                    // punch timestamp, which falls back to 0L when none is set.
                    vm.addDisposable(
                        service.requestExceptionsPUTResubmit(exceptionId, reason, 0, "App", vm.timestampEvent.value ?: 0L)
                            .subscribeOn(Utils.getScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ViewModelResponseHandler(vm, 3), ViewModelCallbackHandler(vm, 1))
                    )
                }
            } else {
                if (!Utils.isInternetConnected(vm.context)) {
                    vm.showErrorMessage(vm.context.getString(R.string.no_internet))
                } else {
                    vm.showProgress()
                    val application = vm.context
                    // The employee id is read as an int from preferences and sent as a string.
                    val employeeId = PreferenceUtils.getInstance(application).getInt("emp_id").toString()
                    val employeeIdRequest = EmployeeIdRequest(employeeId)
                    // Converts the displayed date to the API format, e.g. "Mon, 3, Jun 24" becomes
                    // "2024-06-03"; a null date is passed as "".
                    val requestDate = TimeManager.changeDateFormat("EEE, d, MMM yy", "yyyy-MM-dd", vm.date.get() ?: "")
                    val request = RequestExceptionsRequest(
                        requestDate, employeeIdRequest, vm.sortKey.get(), reason, urls,
                        manualPunchTimestamp = vm.timestampEvent.value
                    )
                    // Work runs on Utils.getScheduler() and results are delivered on the Android
                    // main thread, where the handlers update the view model.
                    vm.addDisposable(
                        CAApiService.create().requestExceptions(request)
                            .subscribeOn(Utils.getScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ApiResponseHandler(vm, 1), ApiErrorHandler(vm, 1))
                    )
                }
            }
        }
    }

    override fun onDocumentClicked(clickedItem: UploadedDocumentUrl) {
        // Documents without a relative path are ignored; a missing type is sent as "".
        clickedItem.relativeFilePath?.also {
            viewModel.loadImage(it, clickedItem.type ?: "")
        }
    }

    override fun onItemRemoved() {

    }
}
