/*
 * Backs a leave request screen. On construction it sets the toolbar text and fetches the stored
 * employee's leave balance through an Rx call whose results go to separate handler objects. The
 * picked dates and day types feed calculateLeaveDays, which turns them into totalLeaveDays within
 * the leave type's per-request cap, while setDatePickerLimits bounds the date dialog by the same
 * leave type's rules. updateSubmitEnabled should be called after any of those inputs change.
 * uploadDocuments sends a file as multipart on the IO dispatcher and publishes the server's
 * document record through documentUrl on the main thread.
 */
package com.velnetia.kca.viewmodel.leave

import android.app.Application
import android.app.DatePickerDialog
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.camera.camera2.internal.CallbackDispatcher2
import app.callback.ResultConsumer
import app.network.MultipartUploader
import image.ImageUtils
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.leave.RequestLeaveResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import id.zelory.compressor.Compressor
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileNotFoundException
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.adapter.ViewClickAdapter

/**
 * Receives click callbacks from its own ViewClickAdapter; all network calls use the injected
 * caApiServiceWithoutHeaders or a MultipartUploader built per upload.
 */
class ApplyLeaveVM @Inject constructor(
    @JvmField val context: Application,
    private val caApiServiceWithoutHeaders: CAApiService
) : BaseViewModel(), OnViewClickListener {
    @JvmField
    val viewState = ViewClickAdapter(this)

    /** Taps on the leave type, start date, end date and sick reason fields open their pickers. */
    @JvmField
    val showLeaveTypeDialog = MutableLiveData<Boolean>(false)
    @JvmField
    val showSickLeaveReasonDialog = MutableLiveData<Boolean>(false)
    @JvmField
    val showStartDatePicker = MutableLiveData<Boolean>()
    @JvmField
    val showEndDatePicker = MutableLiveData<Boolean>()

    /**
     * Dates are held as strings in TimeManager.SDF_DDMMYYYY format, since calculateLeaveDays
     * parses them with it.
     */
    @JvmField
    var startDate = MutableLiveData<String>()
    @JvmField
    var endDate = MutableLiveData<String>()
    @JvmField
    var isSubmitEnabled = MutableLiveData<Boolean>(false)

    val showDatePicker = MutableLiveData<Boolean>(false)

    @JvmField
    val leaveBalance = MutableLiveData<LeaveBalanceResponse>()
    @JvmField
    var startDayType = MutableLiveData<LeaveBalanceResponse.LeaveType.LeaveTypesDay>()
    @JvmField
    var sickLeaveReason = MutableLiveData<LeaveBalanceResponse.LeaveType.SickLeaveReason>()
    /**
     * Starts as EMPTY; calculateLeaveDays adds its value only when start and end dates differ.
     */
    @JvmField
    val endDayType = MutableLiveData<LeaveBalanceResponse.LeaveType.LeaveTypesDay>(LeaveBalanceResponse.LeaveType.LeaveTypesDay.EMPTY)
    val leaveRequestResult = MutableLiveData<RequestLeaveResponse>()

    /**
     * True while the start and end strings differ; setActiveDateField reads it to decide whether
     * the end picker may open.
     */
    val datesDiffer = MutableLiveData<Boolean>(true)
    /**
     * Holds "START" or whatever field name setActiveDateField last received.
     */
    @JvmField
    var activeDateField = "START"

    /** The remark typed in the reason field. */
    @JvmField
    val attachmentName = ObservableField<String>()
    @JvmField
    val totalLeaveDays = ObservableField<Float>(INITIAL_VALUE.toFloat())

    @JvmField
    val isSickLeave = MutableLiveData(false)

    /** The employee's balances, one a leave type; the leave type picker lists them. */
    @JvmField
    var leaveBalances: ArrayList<LeaveBalanceResponse> = arrayListOf()
    var documentUrl: MutableLiveData<UploadedDocumentUrl?> = MutableLiveData<UploadedDocumentUrl?>()
    /**
     * Both properties point at the same LiveData instance, so observers of either see each upload
     * result.
     */
    var uploadedDocumentUrl = documentUrl

    /**
     * Loading starts here, so the balance request is sent as soon as the view model is created.
     */
    init {
        clickHandler = viewState
        viewState.title.set(context.getString(R.string.leave_request))
        viewState.subtitle.set("")
        viewState.centerVisibility.set(View.GONE)
        loadLeaveBalance()
    }

    /**
     * Starts from the start day type's value; when both dates are set and differ, adds the end day
     * type's value plus the whole days strictly between them. Example: 01-03 to 04-03 gives k = 3,
     * so full days of 1 each yield 1 + 1 + 2 = 4; on consecutive days (k = 1) only the two day
     * values count.
     */
    fun calculateLeaveDays() {
        var days = startDayType.value?.value?.toFloat() ?: 0f
        if (!startDate.value.isNullOrEmpty() && !endDate.value.isNullOrEmpty() && startDate.value != endDate.value) {
            startDate.value?.let { startDate ->
                endDate.value?.let { endDate ->
                    val start = TimeManager.SDF_DDMMYYYY.parse(startDate)
                    val end = TimeManager.SDF_DDMMYYYY.parse(endDate)
                    val diff = (end?.time ?: 0) - (start?.time ?: 0)
                    diff.let {
                        // Integer division of the millisecond gap gives whole days; any remainder
                        // is dropped.
                        val k = it / (1000 * 60 * 60 * 24)
                        days += endDayType.value?.value?.toFloat() ?: 0f
                        // days strictly between start and end count as whole days
                        if (k != 1L) days += k - 1
                    }
                }
            }
        }
        // Only a positive maxPerRequest is a cap. If days exceed it, for example 4 against a cap
        // of 3, the user is told, the end date is cleared and totalLeaveDays keeps its previous
        // value.
        leaveBalance.value?.let { res ->
            res.leaveType?.let {
                if ((it.maxLeavePerRequest ?: 0F) > 0F && ((it.maxLeavePerRequest ?: 0F) < days)) {
                    ToastUtils.showToastShort(context, "Can't apply more than ${it.maxLeavePerRequest ?: 0F} leave (${it.leaveName})")
                    this.endDate.value = ""
                    return
                }
            }
        }
        totalLeaveDays.set(days)
    }

    /**
     * Offline, only a message is sent and no request is made.
     */
    fun loadLeaveBalance() {
        if (!Utils.isInternetConnected(context)) {
            sendCommand(context.getString(R.string.no_internet))
        } else {
            // The employee id comes from preferences here, not from UserSession as in
            // uploadDocuments.
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id").toLong()

            showProgress()
            val disposable = caApiServiceWithoutHeaders.getLeaveBalanceRequestList(empId, 2)
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackDispatcher2(this, 7), ResultConsumer(this, 8))
            // Handing the subscription to addDisposable ties it to this view model's disposables.
            addDisposable(disposable)
        }
    }
    /**
     * Does nothing until leaveBalance holds a response with a leave type. minDate and maxDate are
     * both set from today's Calendar, shifted by the leave type's settings.
     */
    fun setDatePickerLimits(datePickerDialog: DatePickerDialog) {
        leaveBalance.value?.let {ll->
            ll.leaveType?.let {l->
                var maxPastDays = l.requestLimitBackDay ?: 0f
                // Advance-request types ignore the back-dating rules: the earliest date is today
                // plus requestInAdvanceDays.
                if (l.requestInAdvance == true) {
                    val maxFutureDays = ((l.requestInAdvanceDays ?: 0).toFloat())
                    val c = Calendar.getInstance()
                    c.add(Calendar.DATE, maxFutureDays.toInt())
                    // same-day requests move to tomorrow once the cutoff time has passed
                    if (maxFutureDays.toInt() == 0) {
                        // Compares the cutoff time with the current time, both as HH:mm on the
                        // same parse base. Example: cutoff 10:00 at 11:30 gives a negative diff,
                        // so the earliest date becomes tomorrow.
                        val diff =
                            TimeManager.getDateFromString("HH:mm", l.requestInAdvanceTime ?: "")
                                .time - TimeManager.getDateFromString(
                                "HH:mm",
                                TimeManager.getCurrentDate("HH:mm")
                            ).time
                        if (diff < 0)
                            c.add(Calendar.DATE, 1)
                        else
                            c.add(Calendar.DATE, 0)
                    }

                    datePickerDialog.datePicker.minDate = c.timeInMillis
                } else {
                    // Back-dating needs both the flag and a positive day count; otherwise the
                    // earliest date is today.
                    if (l.requestLimitBack == true && maxPastDays > 0f) {
                        val c = Calendar.getInstance()
                        c.add(Calendar.DATE, -maxPastDays.toInt())
                        datePickerDialog.datePicker.minDate = c.timeInMillis
                    } else {
                        val c = Calendar.getInstance()
                        datePickerDialog.datePicker.minDate = c.timeInMillis
                    }
                }
                // Without a forward limit, maxDate is today, so with no back-dating either only
                // today can be picked.
                val maxFutureDays: Int = (l.requestLimitForwardDay ?: 0f).toInt()
                if (l.requestLimitForward == true && maxFutureDays > 0) {
                    val c = Calendar.getInstance()
                    c.add(Calendar.DATE, maxFutureDays)
                    datePickerDialog.datePicker.maxDate = c.timeInMillis
                } else {
                    val c = Calendar.getInstance()
                    datePickerDialog.datePicker.maxDate = c.timeInMillis
                }
            }
        }
    }


    /**
     * Both branches need a balance, both dates and a start day type. Sick leave additionally needs
     * a reason; every other type needs a non-empty attachmentName. endDayType is not checked.
     */
    fun updateSubmitEnabled() {
        val ss = if(isSickLeave.value == true) leaveBalance.value != null &&
                !startDate.value.isNullOrEmpty() &&
                !endDate.value.isNullOrEmpty() &&
                startDayType.value != null  &&
                sickLeaveReason.value != null
        else leaveBalance.value != null &&
            !startDate.value.isNullOrEmpty() &&
            !endDate.value.isNullOrEmpty() &&
            startDayType.value != null  &&
            !attachmentName.get().isNullOrEmpty()
        isSubmitEnabled.value = ss
    }

    /**
     * The start picker always opens; the end picker opens only while datesDiffer is true. The
     * field is recorded either way.
     */
    fun setActiveDateField(field: String) {
        if (field == "START")
            showDatePicker.value = true
        else {
            if (datesDiffer.value == true)
                showDatePicker.value = true
        }
        activeDateField = field
    }

    fun checkDatesDiffer() {
        // Two null dates compare equal, so datesDiffer becomes false before any date is picked.
        datesDiffer.value = startDate.value != endDate.value
    }
    /**
     * The offline check returns before showProgress, so no progress indicator is left showing.
     */
    fun uploadDocuments(file: File) {
        if (!Utils.isInternetConnected(context)) {
            sendCommand(context.getString(R.string.no_internet))
            return
        }
        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val prefs = PreferenceUtils.getInstance(context)
                val uploader = MultipartUploader(
                    "https://mobile-apis.example/prod/document-mgmt/emp-documents",
                    prefs.getString("token"),
                    prefs.getString("custom:X-AccountID"))
                // Fills the session profile from preferences when it is missing; if neither has
                // one, empId is null and the form fields carry the text "null".
                if (UserSession.profile == null) {
                    UserSession.profile = PreferenceUtils.getInstance(context).getProfileData()
                }
                val empId = UserSession.profile?.employeeId
                uploader.addFormField2("source", "mobile")
                uploader.addFormField2("empId", "$empId")
                uploader.addFormField2("docType", "LeaveRequest_$empId")
                // Images are compressed first; if compression throws FileNotFoundException the
                // original file is sent. Any non-image is labelled as a PDF.
                if (ImageUtils.isImage(file)) {
                    try {
                        val compressed : File = Compressor.compress(context, file)
                        uploader.addFilePartWithType2(compressed, "image/jpg")
                    } catch (e: FileNotFoundException) {
                        uploader.addFilePartWithType2(file, "image/jpg")
                    }
                } else {
                    uploader.addFilePartWithType2(file, "application/pdf")
                }
                // finish2 runs the request on the IO thread; the result is handled after switching
                // to Main, where LiveData can be set directly.
                val result = uploader.finish2()
                launch(Dispatchers.Main) {
                    hideProgress()
                    if (result.responseCode == 200) {
                        try {
                            val responseData: String = result.responseBody
                            val response = try {
                                Gson().fromJson(responseData, ResponseModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            // Success is read from the status block of the generic ResponseModel;
                            // the document itself is then taken from the first element of the raw
                            // "response" array.
                            if (response?.status?.responseStatus == "Success") {
                                val responseJson = JSONObject(responseData)
                                val res = responseJson.getJSONArray("response")
                                // An empty array leaves documentUrl unchanged, while a record that
                                // fails to parse sets it to null.
                                if (res.length() > 0) {
                                    val docRes = try {
                                        Gson().fromJson((res.get(0).toString()), UploadedDocumentUrl::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                    documentUrl.value = docRes
                                }
                            } else {
                                // A non-success reply shows the server's error message if one is
                                // present, and otherwise nothing.
                                response?.let {
                                    it.status?.error?.message?.let { message ->
                                        sendCommand(message)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.instance.logCrash(e)
                        }
                    } else emitEvent(R.string.something_went_wrong)
                }
            } catch (e: Exception) {
                AppLogger.instance.logCrash(e)
                emitEvent(R.string.something_went_wrong)
                hideProgress()
            }
        }
    }

    /**
     * Only id 102 reacts; every other id is ignored.
     */
    override fun onClick(view: View?, id: Int) {
        if (id == 102)
            showLoading()
    }
    companion object {
        /**
         * Starting value of totalLeaveDays before any dates are picked.
         */
        const val INITIAL_VALUE = 0
    }
}
