/*
 * Backs a screen that shows one attendance exception and lets the user attach a document to it.
 * The view binds to the Observable fields and observes the LiveData events. setExceptionDetails
 * fills the fields from an ExceptionsResponse. loadExceptionDetails first streams the stored copy
 * from the local database into exceptionDetailsEvent, then after a 500 ms delay fetches the server
 * copy, which the success observer writes back to the database. loadImage and uploadDocuments call
 * the document service and report through imageEvent and lastUploadEvent. Failed detail fetches
 * show a toast and set reloadSource to true.
 */
package com.velnetia.kca.viewmodel.exceptions

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.exception.model.ExceptionDetailEntity
import image.ImageUtils
import app.network.MultipartUploader
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.document.UploadedDocumentUrl
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import database.DatabaseManager
import id.zelory.compressor.Compressor
import java.io.File
import java.io.FileNotFoundException
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer
import org.json.JSONObject
import ui.adapter.ViewClickAdapter

/**
 * The context is a public field so the nested observer classes can reach it through their vm
 * reference.
 */
class RegulariseVM @Inject
constructor(@JvmField val context: Application, private val caApiServiceWithoutHeaders: CAApiService) : BaseViewModel(),
    OnViewClickListener {
    @JvmField var exceptionsResponse: ExceptionsResponse? = null
    // The same adapter instance becomes the base class's clickHandler in init, and
    // updateMismatchVisibility reads its title.
    @JvmField val lifecycleHelper = ViewClickAdapter(this)
    @JvmField val date = ObservableField("")
    @JvmField val exceptionType = ObservableField("")
    @JvmField var inTime = ObservableField("")
    @JvmField var outTime = ObservableField("")
    @JvmField var duration = ObservableField("")
    @JvmField var shiftHours = ObservableField("")
    @JvmField var submitLabel = ObservableField("")
    @JvmField var status = ObservableField("")
    @JvmField var extraInfo = ObservableField("")
    @JvmField var comments = ObservableField("")
    @JvmField var extraInfoVisibility = ObservableInt(View.GONE)
    @JvmField var documentName = ObservableField("")
    @JvmField var documentUrlText = ObservableField("")
    @JvmField var timeVisibility = ObservableInt(View.GONE)
    @JvmField var outTimeVisibility = ObservableInt(View.GONE)
    @JvmField var statusVisibility = ObservableInt(View.GONE)
    @JvmField var shiftVisibility = ObservableInt(View.VISIBLE)
    @JvmField var fixedVisibility = ObservableInt(View.VISIBLE)
    @JvmField var submitVisibility = ObservableInt(View.GONE)
    @JvmField var dateVisibility = ObservableInt(View.GONE)
    @JvmField var progress2 = MutableLiveData(0)
    @JvmField val sortKey = ObservableField("")
    @JvmField var noteText = ObservableField("")
    // Set to true by onClick and by every failure path of the detail fetch.
    @JvmField var reloadSource = MutableLiveData(false)
    @JvmField var editMode = ObservableField(false)
    @JvmField var uploadMode = ObservableField(false)
    @JvmField var reasonForChange = ObservableField(false)
    @JvmField var lastUploadEvent = MutableLiveData<UploadedDocumentUrl?>()
    // The first value is the document URL returned by the server, which may be null. The second is
    // the path passed into loadImage.
    @JvmField val imageEvent = MutableLiveData<Pair<String?, String>?>()
    @JvmField var exceptionDetailsEvent = MutableLiveData<ExceptionsResponse?>()
    @JvmField var loadingVisibility = ObservableInt(View.GONE)
    @JvmField var documentLabel = ObservableField("")
    @JvmField var durationVisibility = ObservableInt(View.GONE)
    @JvmField var remarksLabel = ObservableField("")
    @JvmField var submitButtonLabel = ObservableField("")
    @JvmField var documentVisibility = ObservableInt(View.VISIBLE)
    @JvmField val removeDocumentEvent = MutableLiveData<Boolean>()
    @JvmField val dismissEvent = MutableLiveData<Boolean>()
    @JvmField val uploadSuccessEvent = MutableLiveData<Boolean>()
    @JvmField val refreshEvent = MutableLiveData<Boolean>()
    @JvmField var imageUrl = ObservableField<String>()
    @JvmField var mismatchVisibility = ObservableInt(View.GONE)
    @JvmField val timestampEvent = MutableLiveData<Long>()
    // These are aliases of imageEvent and lastUploadEvent, not copies. Observing either name sees
    // the same values.
    @JvmField val imageLiveData = imageEvent
    @JvmField var uploadedDocumentLiveData: MutableLiveData<UploadedDocumentUrl?> = lastUploadEvent

    // Filled from the loaded exception by its observer (camera.ui.ObserverDispatcher case 4): the
    // approver part of the screen and the shift flags of the check-in/out header and footer.
    @JvmField val checkInOutVisibility = ObservableInt(View.VISIBLE)
    @JvmField val actionVisibility = ObservableInt(View.GONE)
    @JvmField val resubmitVisibility = ObservableInt(View.GONE)
    @JvmField val approverVisibility = ObservableInt(View.GONE)
    @JvmField val editVisibility = ObservableInt(View.GONE)
    @JvmField val attStatusVisibility = ObservableInt(View.GONE)
    @JvmField val adminRemarkVisibility = ObservableInt(View.GONE)
    @JvmField val actionText = ObservableField("")
    @JvmField val checkInOutTimeSum = ObservableField("")
    @JvmField val showShiftTime = ObservableField(true)
    @JvmField val hasTolerance = ObservableField(false)
    @JvmField val hasFlexibleCoreHours = ObservableField(false)

    // Ignores both the view and the request code. setValue must run on the main thread.
    override fun onClick(v: View?, requestCode: Int) {
        reloadSource.setValue(true)
    }

    companion object {
        const val LOG_TAG_INDEX = 0
    }

    init {
        clickHandler = lifecycleHelper
    }

    // The mismatch row is shown only when both checks pass: the title contains the
    // regularisation-request string (case-sensitive), and the loaded exception's type is MIS. This
    // reads exceptionDetailsEvent rather than exceptionsResponse, so it depends on what has
    // already been posted there. A null title throws.
    fun updateMismatchVisibility() {
        if (lifecycleHelper.title.get()!!.contains(context.getString(R.string.regularisation_request), false)) {
            if (exceptionDetailsEvent.value?.type == ExceptionsResponse.ExceptionTypes.MIS.exceptionType) {
                mismatchVisibility.set(View.VISIBLE)
                return
            }
        }
        mismatchVisibility.set(View.GONE)
    }

    fun setExceptionDetails(response: ExceptionsResponse) {
        exceptionsResponse = response
        // A null status hides these sections. A non-null status leaves them as they were, because
        // this method never makes them visible.
        if (response.status == null) {
            timeVisibility.set(View.GONE)
            outTimeVisibility.set(View.GONE)
            durationVisibility.set(View.GONE)
            submitVisibility.set(View.GONE)
            statusVisibility.set(View.GONE)
            mismatchVisibility.set(View.GONE)
        }
        if (response.status == ExceptionsResponse.ExceptionStatus.Rejected.toString()) {
            submitButtonLabel.set(context.getString(R.string.re_submit))
        } else {
            submitButtonLabel.set(context.getString(R.string.submit))
        }
        status.set(response.status.toString())
        inTime.set(response.inTime)
        outTime.set(response.outTime)
        // A null or empty duration shows the blank_time placeholder instead of an empty field.
        if (response.duration.isNullOrEmpty()) {
            duration.set(context.getString(R.string.blank_time))
        } else {
            duration.set(response.duration)
        }
        // Only the first entry is consulted, and shiftType true selects the flexible hours. For
        // example, "08:30:00" is shown as "08:30". If the chosen hours are null or empty,
        // shiftHours keeps its previous value.
        val checkInOut = response.checkInOut
        if (checkInOut != null) {
            // Flexible shifts show the flexible hours, others the fixed hours
            if (checkInOut.isNotEmpty() && checkInOut[0].shiftType) {
                if (!checkInOut[0].flexibleNoOfHours.isNullOrEmpty()) {
                    shiftHours.set(
                        TimeManager.changeDateFormat("HH:mm:ss", "HH:mm", checkInOut[0].flexibleNoOfHours)
                    )
                }
            } else if (checkInOut.isNotEmpty()) {
                if (!checkInOut[0].fixedNoOfHours.isNullOrEmpty()) {
                    shiftHours.set(
                        TimeManager.changeDateFormat("HH:mm:ss", "HH:mm", checkInOut[0].fixedNoOfHours)
                    )
                }
            }
        }
        date.set(response.date)
        sortKey.set(response.sortKey)
        // Builds the type label. If both parts are null, it shows the attendance-status text, or
        // NA when that is also missing. If one part is null, it shows "NA - name" or "type - NA".
        // If both are present, the pair is looked up in exceptionMap by type, so the name shown
        // comes from the map, not from response.exceptionName. An unknown type yields "null -
        // null".
        if (response.type == null && response.exceptionName == null) {
            val attStatus = response.attStatus
            if (attStatus != null) {
                exceptionType.set(ExceptionsResponse.getAttStatus(attStatus))
            } else {
                exceptionType.set(context.getString(R.string.na))
            }
        } else if (response.type == null) {
            exceptionType.set("NA - ${response.exceptionName}")
        } else if (response.exceptionName == null) {
            exceptionType.set("${response.type} - NA")
        } else {
            val types = ExceptionsResponse.exceptionMap[response.type.toString()]
            exceptionType.set("${types?.exceptionTypeValue} - ${types?.exceptionName}")
        }
        // When the check is off, mismatchVisibility keeps whatever value it already had.
        if (UserSession.isMismatchCheckEnabled(context)) {
            updateMismatchVisibility()
        }
    }

    fun loadExceptionDetails(exceptionID: String) {
        // Set before any data arrives, so the id is available to the screen at once.
        sortKey.set(exceptionID)
        // Shows the locally stored copy while the server copy loads
        viewModelScope.launch(Dispatchers.IO) {
            // Collection runs until viewModelScope is cancelled or the flow ends, and every
            // emitted row is parsed and posted. DetailsSuccessObserver only writes this table and
            // posts nothing itself, so the server copy reaches exceptionDetailsEvent only through
            // this collector.
            DatabaseManager.exceptionDetailDao.getExceptionDetail(exceptionID)
                .catch { emit: Throwable -> AppLogger.logCrash(emit) }
                .collect { exceptionDetailEntity: ExceptionDetailEntity? ->
                    if (exceptionDetailEntity != null) {
                        // A row with an empty stored response posts nothing and leaves
                        // loadingVisibility unchanged. A parse failure posts null.
                        launch(Dispatchers.Main) {
                            if (!exceptionDetailEntity.apiResponse.isNullOrEmpty()) {
                                try {
                                    exceptionDetailsEvent.postValue(
                                        Gson().fromJson(
                                            exceptionDetailEntity.apiResponse,
                                            ExceptionsResponse::class.java
                                        )
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    exceptionDetailsEvent.postValue(null)
                                }
                                loadingVisibility.set(View.VISIBLE)
                            }
                        }
                    }
                }
        }
        // Progress is shown before the connectivity check. When offline, it is hidden and no
        // server request is made, but the database collection launched above keeps running.
        showProgress()
        if (!Utils.isInternetConnected(context)) {
            sendCommand(context.getString(R.string.no_internet))
            hideProgress()
            return
        }
        // Each call starts a new non-daemon Timer thread that fires once after 500 ms. run
        // executes on that thread, so the value check sees whatever the database collector has
        // posted by then. Progress is shown again only if nothing is there yet.
        Timer("getExceptionItemDetails", false).schedule(
            object : TimerTask() {
                override fun run() {
                    if (exceptionDetailsEvent.value == null) {
                        showProgress()
                    }
                    addDisposable(
                        caApiServiceWithoutHeaders.getExceptionDetails(
                            PreferenceUtils.getInstance(context).getInt("emp_id").toString(),
                            exceptionID,
                            2
                        )
                            .subscribeOn(Utils.getScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                DetailsSuccessObserver(this@RegulariseVM),
                                DetailsErrorObserver(this@RegulariseVM)
                            )
                    )
                }
            },
            500
        )
    }

    // Nothing is requested when offline. A response that is unsuccessful or lacks the "Success"
    // status posts nothing. Progress is hidden in every other case.
    fun loadImage(fileName: String, compressedImagePath: String) {
        if (!Utils.isInternetConnected(context)) {
            sendCommand(context.getString(R.string.no_internet))
            return
        }
        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = caApiServiceWithoutHeaders.getDocumentUrlFromCloud(fileName, 1)
                if (response.isSuccessful
                    && response.body()
                        ?.status?.responseStatus == "Success"
                ) {
                    imageEvent.postValue(Pair(response.body()?.response, compressedImagePath))
                }
            } catch (exception: Exception) {
                AppLogger.logCrash(exception)
            } finally {
                hideProgress()
            }
        }
    }

    // The error value is ignored. Any failure of the detail request ends in the same toast and
    // reload signal.
    class DetailsErrorObserver(private val vm: RegulariseVM) :
        Consumer<Any?> {
        override fun accept(`object`: Any?) {
            vm.hideProgress()
            ToastUtils.showToastShort(
                vm.context,
                vm.context.getString(R.string.something_went_wrong)
            )
            vm.reloadSource.postValue(true)
        }
    }

    // The vm reference gives the observer access to the view model's progress, fields and scope.
    class DetailsSuccessObserver(private val vm: RegulariseVM) :
        Consumer<Any?> {
        override fun accept(`object`: Any?) {
            // A null model or status throws inside the try and is handled like a non-success
            // status.
            val dataResponse = `object` as ResponseModel<*>?
            try {
                vm.hideProgress()
                // Set before the status is checked, so it also happens on the failure paths.
                vm.loadingVisibility.set(View.VISIBLE)
                if (dataResponse!!.status!!.responseStatus == "Success") {
                    // With a "Success" status but a null payload, nothing is saved and no error is
                    // shown.
                    val exceptionsResponse = dataResponse.response as ExceptionsResponse?
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        if (exceptionsResponse != null) {
                            // Stored as JSON under the response's sortKey. loadExceptionDetails
                            // parses this same JSON back into ExceptionsResponse.
                            DatabaseManager.exceptionDetailDao.insertExceptionDetail(
                                ExceptionDetailEntity(
                                    sortKey = exceptionsResponse.sortKey,
                                    apiResponse = Gson().toJson(exceptionsResponse)
                                )
                            )
                        }
                    }
                } else {
                    ToastUtils.showToastShort(
                        vm.context,
                        vm.context.getString(R.string.something_went_wrong)
                    )
                    vm.reloadSource.postValue(true)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                ToastUtils.showToastShort(
                    vm.context,
                    vm.context.getString(R.string.something_went_wrong)
                )
                vm.reloadSource.postValue(true)
            }
        }
    }

    // Runs the whole upload on the IO dispatcher. Only the result handling moves to the main
    // thread.
    fun uploadDocuments(url: File) {
        if (!Utils.isInternetConnected(context)) {
            sendCommand(context.getString(R.string.no_internet))
            return
        }
        showProgress()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val requestBodymp = MultipartUploader(
                    "https://prod-mobile-apis.service.example/prod/document-mgmt/emp-documents",
                    PreferenceUtils.getInstance(context).getString("token"),
                    PreferenceUtils.getInstance(context).getString("custom:X-AccountID")
                )
                // Falls back to the profile saved in preferences and caches it back into
                // UserSession for later calls.
                var model = UserSession.profile
                if (model == null) {
                    model = PreferenceUtils.getInstance(CAttendanceApplication.getInstance()).profileData
                    UserSession.profile = model
                }
                val model1 = model
                requestBodymp.addFormField2("source", "mobile")
                requestBodymp.addFormField2("empId", model1?.employeeId.toString())
                requestBodymp.addFormField2(
                    "docType",
                    "LeaveRequest_" + model1?.employeeId
                )
                // Files that ImageUtils does not treat as images are sent as PDF. Images are
                // compressed first.
                if (!ImageUtils.isImage(url)) {
                    requestBodymp.addFilePartWithType2(url, "application/pdf")
                } else {
                    // Falls back to the original file when compression fails
                    try {
                        // Only FileNotFoundException falls back to the uncompressed file. Any
                        // other compression error reaches the outer catch and aborts the upload.
                        val compressedImageFile2 = Compressor.compress(
                            context, url
                        )
                        requestBodymp.addFilePartWithType2(compressedImageFile2, "image/jpg")
                    } catch (e: FileNotFoundException) {
                        requestBodymp.addFilePartWithType2(url, "image/jpg")
                    }
                }
                // Performs the request and blocks this IO coroutine until the response is read.
                val busReceiptUploadResponse = requestBodymp.finish2()
                launch(Dispatchers.Main) {
                    hideProgress()
                    // Only HTTP 200 is parsed. Any other code produces the generic error event.
                    if (busReceiptUploadResponse.responseCode == 200) {
                        try {
                            val responseString = busReceiptUploadResponse.responseBody
                            var dataResponse: ResponseModel<*>? = null
                            try {
                                dataResponse =
                                    Gson().fromJson(responseString, ResponseModel::class.java)
                            } catch (jsonSyntaxException: Exception) {
                                jsonSyntaxException.printStackTrace()
                            }
                            // On success, only the first element of the "response" array is used.
                            // An empty array sets nothing, and a parse failure sets
                            // lastUploadEvent to null.
                            if (dataResponse?.status?.responseStatus == "Success") {
                                val jsonObject = JSONObject(responseString)
                                val jsonArray = jsonObject.getJSONArray("response")
                                if (jsonArray.length() > 0) {
                                    try {
                                        lastUploadEvent.setValue(
                                            Gson().fromJson(
                                                jsonArray[0].toString(),
                                                UploadedDocumentUrl::class.java
                                            )
                                        )
                                    } catch (jsonSyntaxException: Exception) {
                                        jsonSyntaxException.printStackTrace()
                                        lastUploadEvent.setValue(null)
                                    }
                                }
                            } else if (dataResponse != null) {
                                if (dataResponse.status?.error?.message != null) {
                                    sendCommand(dataResponse.status?.error?.message!!)
                                }
                            }
                        } catch (exception: Exception) {
                            AppLogger.logCrash(exception)
                        }
                    } else {
                        emitEvent(R.string.something_went_wrong)
                    }
                }
            } catch (exception: Exception) {
                // Reached for network, file or multipart errors raised on the IO thread before the
                // main-thread handling starts.
                AppLogger.logCrash(exception)
                emitEvent(R.string.something_went_wrong)
                hideProgress()
            }
        }
    }
}
