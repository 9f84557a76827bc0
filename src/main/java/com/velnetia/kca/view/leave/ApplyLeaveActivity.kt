/*
 * Lets the user fill in and submit a leave request. The form state lives in ApplyLeaveVM, and this
 * activity writes adapter picks, dialog choices and picked files into that view model. onCreate
 * inflates the binding, binds the view model and calls init. init prefills dates from the intent
 * extra, attaches the form listeners and the document adapter, and registers the observers. Files
 * picked through the two launchers come back through onResultReceived to uploadDocuments.
 * onSubmitClick checks the fields in a fixed order, then the leave balance, and only then builds a
 * RequestLeaveRequest and hands the API subscription to the view model.
 */
package com.velnetia.kca.view.leave

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding.ApplyLeaveBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.leave.RequestLeaveRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM
import app.callbacks.ViewModelResponseHandler
import camera.ui.ObserverDispatcher
import image.ImageUtils
import handlers.ResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.IOException
import app.ui.listeners.ClickHandler
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ObserverDispatcher2
import app.observers.SwitchingObserver
import app.observers.ViewChangeObserver
import app.leave.ui.ApplyLeaveActivityBase
import app.leave.ui.DocumentAdapter
import app.leave.ui.LeaveDaysAdapter
import app.leave.ui.LeaveTypeAdapter
import ui.LeaveFormTextWatcher
import app.leave.ui.LeaveFormTouchListener
import app.leave.ui.SickLeaveReasonAdapter
import app.viewmodel.BaseViewModel
import ui.actions.ScreenActionClickListener

/** Screen for applying a leave with its dates, day types, reason and attached documents. */
class ApplyLeaveActivity : ApplyLeaveActivityBase(),
    LeaveTypeAdapter.LeaveTypeListener,
    LeaveDaysAdapter.Listener,
    DocumentAdapter.FileUploadListener,
    SickLeaveReasonAdapter.Listener {

    companion object {
        /**
         * Always puts an empty "bundle_selected_date" extra, so init finds the key but skips the
         * prefill and selectedDate stays empty, which later lets onLeaveTypeSelected reset the
         * dates when the type changes.
         */
        fun start(context: Context) {
            val intent = Intent(context, ApplyLeaveActivity::class.java)
            intent.putExtra("bundle_selected_date", "")
            context.startActivity(intent)
        }
    }

    // Data bindings & UI elements
    lateinit var mDataBinding: ApplyLeaveBinding
    /**
     * Holds the server-time warning so onResume can dismiss the previous one before showing
     * another, and onDestroy can dismiss it before the window goes away.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Assigned outside this class; it is dismissed here after a day type or a sick leave reason is
     * picked.
     */
    var sheetDialog: AlertDialog? = null
    /**
     * JvmField exposes this as a plain field rather than a getter and setter pair;
     * onLeaveTypeSelected dismisses it once a type is applied.
     */
    @JvmField
    var leaveTypeDialog: AlertDialog? = null

    // Date passed in from the calendar screen, if any
    var selectedDate: String? = ""

    /**
     * viewModels() scopes the view model to this activity, so the form values survive
     * configuration changes.
     */
    val viewModel: ApplyLeaveVM by viewModels()

    /**
     * Created on first use; init sets it on attachmentList, onSubmitClick reads its files, and
     * uploadButtonText reads its item count.
     */
    val documentAdapter: DocumentAdapter by lazy {
        DocumentAdapter(this, this)
    }

    /**
     * Both launchers are registered while the activity is being constructed, as
     * registerForActivityResult requires before the activity starts; each tags its result with its
     * own request code.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultReceived(
                result.data,
                1001,
                result.resultCode
            )
        }

    val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultReceived(
                result.data,
                1002,
                result.resultCode
            )
        }

    /**
     * Request 1001 delivers a document URI as the "data" extra; request 1002 delivers a picked
     * file URI that is resolved to a local path. Either way the file is handed to the view model.
     */
    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        // 1002 is used only on RESULT_OK. Request 1001 ignores the
        // result code and relies only on a non-empty "data" extra.
        if (requestCode != 1001) {
            // The picked-file branch is accepted only with RESULT_OK and a non-null intent
            // carrying a URI.
            if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                if (uri != null) {
                    try {
                        // ImageUtils.getPath turns the content URI into a local path; a null path
                        // or an IOException drops the file, and the exception is only logged.
                        val path = ImageUtils.getPath(this, uri)
                        if (path != null) {
                            val file = File(path)
                            // A path that no longer points to an existing file is not uploaded.
                            if (file.exists()) {
                                viewModel.uploadDocuments(file)
                            }
                        }
                    } catch (e: IOException) {
                        AppLogger.logWarning(e.toString())
                    }
                }
            }
        } else {
            val stringExtra = data?.getStringExtra("data")
            if (!stringExtra.isNullOrEmpty()) {
                val path = Uri.parse(stringExtra)?.path
                if (path != null) {
                    viewModel.uploadDocuments(File(path))
                }
            }
        }
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        // The base observers are registered first; each LiveData below is then observed with this
        // activity as lifecycle owner, so observation stops when the activity is destroyed.
        super.setDefaultObservable(viewModel)

        this.viewModel.showLeaveTypeDialog.observe(this, LiveDataObserver2(this, 7))

        this.viewModel.showDatePicker.observe(this, ViewChangeObserver(this, 6))

        this.viewModel.leaveRequestResult.observe(this, LiveDataObserver(this, 8))

        this.viewModel.showStartDatePicker.observe(this, ObserverDispatcher(this, 10))

        this.viewModel.showEndDatePicker.observe(this, ChangeObserverDispatcher(this, 5))

        this.viewModel.documentUrl.observe(this, SwitchingObserver(this, 6))

        this.viewModel.showSickLeaveReasonDialog.observe(this, ObserverDispatcher2(this, 10))
    }

    /**
     * Switches the attach button text depending on whether documents are already attached.
     */
    fun uploadButtonText() {
        // With 0 attached documents the button reads attach_file, and with 1 or more it reads
        // attach_more. onItemRemoved calls this so the text follows removals.
        val size = documentAdapter.itemCount
        mDataBinding.title.text =
            getString(if (size > 0) R.string.attach_more else R.string.attach_file)
    }

    override fun onReasonSelected(reason: LeaveBalanceResponse.LeaveType.SickLeaveReason) {
        // Stores the reason, re-evaluates whether submit is enabled, then closes the picker sheet.
        viewModel.sickLeaveReason.value = reason
        viewModel.updateSubmitEnabled()
        sheetDialog?.dismiss()
    }

    override fun onItemSelected(leaveTypeDay: LeaveBalanceResponse.LeaveType.LeaveTypesDay) {
        // Any activeDateField value other than "START" updates the end day type.
        if (viewModel.activeDateField == "START") {
            viewModel.startDayType.value = leaveTypeDay
            // A single-day leave uses the same day type for its end date
            if (viewModel.startDate.value.equals(viewModel.endDate.value, false)) {
                viewModel.endDayType.value = leaveTypeDay
            }
        } else {
            viewModel.endDayType.value = leaveTypeDay
        }

        viewModel.updateSubmitEnabled()
        sheetDialog?.dismiss()

        // Recalculated only after both day types hold their new values.
        viewModel.calculateLeaveDays()
    }

    /**
     * Prefills the dates when a date was passed in and wires up the form views.
     */
    fun init() {
        // With no extras nothing is prefilled. Otherwise selectedDate takes the extra even when it
        // is empty, and that value controls resets in onLeaveTypeSelected.
        intent.extras?.let { extras ->
            val string = extras.getString("bundle_selected_date")
            selectedDate = string
            if (!string.isNullOrEmpty()) {
                viewModel.startDate.value = selectedDate
                viewModel.endDate.value = selectedDate
                // A passed-in date becomes a one-day full-day leave: the same start and end date,
                // FULLDAY on both sides, and 1.0 days.
                val day = LeaveBalanceResponse.LeaveType.LeaveTypesDay.FULLDAY
                viewModel.startDayType.value = day
                viewModel.endDayType.value = day
                viewModel.totalLeaveDays.set(1.0f)
            }
        }

        // INVISIBLE hides the label but keeps its space in the layout.
        mDataBinding.labelOne.visibility = View.INVISIBLE

        mDataBinding.attachmentInput.setOnTouchListener(LeaveFormTouchListener(this))
        mDataBinding.attachmentInput.addTextChangedListener(LeaveFormTextWatcher(this))

        mDataBinding.title.setOnClickListener(ClickHandler(this, 5))
        mDataBinding.attachmentList.adapter = documentAdapter

        // Called last, after the binding and adapter are in place.
        setDefaultObservable(viewModel)
    }

    override fun onItemRemoved() {
        uploadButtonText()
    }

    override fun onDocumentClicked(clickedItem: UploadedDocumentUrl) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before init, since init reads the lateinit mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_apply_leave)
        mDataBinding.setViewModel(this.viewModel)
        // Setting the lifecycle owner lets LiveData used in the layout update the views.
        mDataBinding.lifecycleOwner = this
        init()
    }

    override fun onDestroy() {
        // Dismisses the alert before the window is destroyed and unregisters both launchers before
        // calling super.
        alertDialog?.dismiss()
        documentLauncher.unregister()
        cameraLauncher.unregister()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request 1 the storage permission is rechecked through Utils rather than read from
        // grantResults; the document picker opens only if the permission is held.
        if (requestCode == 1) {
            if (Utils.isStoragePermission(this)) {
                DocumentPickerFragment().show(supportFragmentManager, "DocumentPickerFragment")
            } else {
                ToastUtils.showToastShort(this, getString(R.string.permission_denied))
            }
        }
    }

    /**
     * Warns the user when the device date does not match the server date.
     */
    override fun onResume() {
        super.onResume()
        // The date check runs on every resume, so a device clock changed while the app was in the
        // background is caught on return.
        if (!TimeManager.validateServerAndCurrentDate(this)) {
            alertDialog?.dismiss()
            alertDialog = AlertUtils.showAlertMessageWithDialog(
                this,
                getString(R.string.alert_server_time_mismatch),
                ScreenActionClickListener(this, 6)
            )
        }
    }

    /**
     * Validates the form and the leave balance, then sends the leave request.
     */
    fun onSubmitClick(view: View) {
        // The document paths are joined with commas, so ["a.pdf","b.pdf"] becomes "a.pdf,b.pdf"
        // and no documents gives "".
        val uploadedPaths = documentAdapter.files
            .map { it.relativeFilePath }
            .joinToString(",")

        val vm = viewModel
        // Nothing happens unless vm.canClick() allows it.
        if (vm.canClick()) {
            var isValid = false
            // Only the first failing check shows its toast. The order is leave type, start date,
            // end date, start day type, then reason or sick reason. The end day type is not
            // checked.
            when {
                vm.leaveBalance.value == null ->
                    ToastUtils.showToastShort(
                        vm.context,
                        vm.context.getString(R.string.please_select_leave_type)
                    )
                vm.startDate.value.isNullOrEmpty() ->
                    ToastUtils.showToastShort(
                        vm.context,
                        vm.context.getString(R.string.please_select_start_date)
                    )
                vm.endDate.value.isNullOrEmpty() ->
                    ToastUtils.showToastShort(
                        vm.context,
                        vm.context.getString(R.string.please_select_end_date)
                    )
                vm.startDayType.value == null ->
                    ToastUtils.showToastShort(
                        vm.context,
                        vm.context.getString(R.string.please_select_start_date_leave_type)
                    )
                // If isSickLeave is null, neither the reason check nor the sick-reason check
                // applies.
                vm.isSickLeave.value == false && vm.attachmentName.get().isNullOrEmpty() ->
                    ToastUtils.showToastShort(
                        vm.context,
                        vm.context.getString(R.string.please_enter_reason)
                    )
                vm.isSickLeave.value == true && vm.sickLeaveReason.value == null ->
                    ToastUtils.showToastShort(
                        vm.context,
                        vm.context.getString(R.string.please_select_sick_leave_reason)
                    )
                else -> {
                    // Both dates are parsed as dd/MM/yyyy. An end date one day before the start
                    // gives a negative difference and the validation toast, while equal dates give
                    // 0 and pass.
                    val startCalendar = TimeManager.getCalendarFromString("dd/MM/yyyy", vm.startDate.value)
                    val endCalendar = TimeManager.getCalendarFromString("dd/MM/yyyy", vm.endDate.value)
                    AppLogger.logInfo("ApplyLeaveVM Apply Leave startDate : " + startCalendar.time)
                    if (endCalendar.timeInMillis - startCalendar.timeInMillis >= 0L) {
                        isValid = true
                    } else {
                        ToastUtils.showToastShort(
                            vm.context,
                            vm.context.getString(R.string.leave_date_selection_validation)
                        )
                    }
                }
            }

            if (isValid) {
                vm.triggerRefresh()
                val response = vm.leaveBalance.value
                if (response != null) {
                    val leaveType = response.leaveType
                    val leaveCount = response.leaveCount ?: 0.0f
                    val approvedLeaveCount = response.approvedLeaveCount ?: 0.0f
                    val requestedLeaveCount = response.requestedLeaveCount ?: 0.0f
                    val maxLeavePerRequest = leaveType.maxLeavePerRequest ?: 0.0f
                    val negativeBalanceCount = leaveType.negativeBalanceCount ?: 0.0f
                    // Example: a count of 10 with 4 approved and 2 requested leaves 4 available.
                    val availableBalance = leaveCount - approvedLeaveCount - requestedLeaveCount
                    // A null day total counts as 0 requested days.
                    val requestedDays = vm.totalLeaveDays.get() ?: 0.0f

                    var canApply = true
                    // On-duty ("OD") requests skip the balance checks
                    if (leaveType.category != "OD") {
                        // A limit of 0 means no per-request cap. With a cap of 3, a request for 4
                        // days is refused.
                        if (maxLeavePerRequest > 0.0f && maxLeavePerRequest < requestedDays) {
                            vm.sendCommand("Can't apply more than $maxLeavePerRequest leave (${leaveType.leaveName})")
                            canApply = false
                        } else if (
                            !(leaveType.negativeBalanceReq == false && availableBalance - requestedDays >= 0.0f) &&
                            !(leaveType.negativeBalanceReq == true &&
                                (leaveType.negativeBalanceType == "UNLIMITED" ||
                                    ((leaveType.negativeBalanceType == "FIXED" || leaveType.negativeBalanceType == "EMPTY") &&
                                        negativeBalanceCount + availableBalance - requestedDays >= 0.0f)))
                        ) {
                            vm.sendCommand(vm.context.getString(R.string.insufficient_balance))
                            canApply = false
                        }
                    }

                    if (canApply) {
                        // The request is built only when the device reports a network connection.
                        if (!Utils.isInternetConnected(vm.context)) {
                            vm.sendCommand(vm.context.getString(R.string.no_internet))
                        } else {
                            // A missing leave type id falls back to -1, which is caught here and
                            // never sent.
                            val leaveTypeId = vm.leaveBalance.value?.leaveType?.id ?: -1
                            if (leaveTypeId == -1) {
                                vm.sendCommand(vm.context.getString(R.string.please_select_leave_type))
                            } else {
                                // The stored account id must be a numeric string, because
                                // Integer.parseInt converts it below.
                                val accountId = PreferenceUtils.getInstance(vm.context).getString("custom:X-AccountID")
                                val empId = PreferenceUtils.getInstance(vm.context).getInt("emp_id")
                                // The dates are sent as yyyy-MM-dd; a null date is converted from
                                // an empty string.
                                val startDate = TimeManager.changeDateFormat(
                                    "dd/MM/yyyy", "yyyy-MM-dd", vm.startDate.value ?: ""
                                )
                                val endDate = TimeManager.changeDateFormat(
                                    "dd/MM/yyyy", "yyyy-MM-dd", vm.endDate.value ?: ""
                                )
                                // A missing day type is sent as id 0.
                                val startDayTypeId = vm.startDayType.value?.id ?: 0
                                val endDayTypeIdValue = vm.endDayType.value?.id ?: 0
                                // A single-day leave sends no end day type
                                val endDayTypeId =
                                    if (vm.startDate.value == vm.endDate.value) 0 else endDayTypeIdValue
                                // Sick leave sends the selected reason's type, and other leave
                                // sends the typed text from attachmentName.
                                val reason = if (vm.isSickLeave.value == true) {
                                    vm.sickLeaveReason.value?.type
                                } else {
                                    vm.attachmentName.get()
                                }
                                // The progress indicator is shown before the request is
                                // subscribed.
                                vm.showProgress()
                                val request = RequestLeaveRequest(
                                    Integer.parseInt(accountId),
                                    empId,
                                    RequestLeaveRequest.RequestLeaveType(leaveTypeId),
                                    startDate,
                                    startDayTypeId,
                                    endDate,
                                    endDayTypeId,
                                    reason,
                                    uploadedPaths
                                )
                                // The call runs on Utils.getScheduler() and its results are
                                // delivered on the main thread. The disposable is handed to the
                                // view model through addDisposable.
                                vm.addDisposable(
                                    CAApiService.getInstance().getLeaveRequest(request)
                                        .subscribeOn(Utils.getScheduler())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(ResponseHandler(vm, 4), ViewModelResponseHandler(vm, 5))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the chosen leave type, resetting the dates when the type changed and no date was passed in.
     */
    override fun onLeaveTypeSelected(response: LeaveBalanceResponse) {
        // Dates and day types are cleared only when no type was set or the type name differs, and
        // only if no date was passed in. Re-picking the same type keeps the form.
        if (viewModel.leaveBalance.value == null || viewModel.leaveBalance.value?.leaveType?.leaveName != response.leaveType.leaveName) {
            if (selectedDate.isNullOrEmpty()) {
                viewModel.startDayType.value = null
                viewModel.startDayType.value = null
                viewModel.endDayType.value = null
                viewModel.startDate.value = ""
                viewModel.endDate.value = ""
                viewModel.totalLeaveDays.set(0.0f)
            }
        }

        // Assigned after the comparison above, which needs the previous value.
        viewModel.leaveBalance.value = response

        // The sick-leave flag is set only for special accounts, by comparing the trimmed name
        // case-insensitively with the sick_leave string.
        if (UserSession.isSpecialAccount(this)) {
            viewModel.isSickLeave.value = (response.leaveType.leaveName ?: "").trim()
                .equals(getString(R.string.sick_leave), ignoreCase = true)
        }

        // Closes the type dialog and re-evaluates the submit state with the new balance.
        leaveTypeDialog?.dismiss()
        viewModel.updateSubmitEnabled()
    }
}
