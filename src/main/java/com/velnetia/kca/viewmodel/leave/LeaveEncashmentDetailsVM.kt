/*
 * Shows one leave encashment request by rendering JSON cached in the local database while
 * refreshing that cache from the server. loadDetails starts a coroutine that collects the DAO flow
 * for the id. On the main thread it parses each stored JSON string and fills the observable fields
 * bound to the layout, then schedules the network request half a second later. ResponseConsumer
 * writes a successful reply back into the same table as JSON, in the form the collector parses.
 * ErrorConsumer and non-success replies show a toast and raise finishEvent.
 */
package com.velnetia.kca.viewmodel.leave

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.database.access.DaoHolderThree
import app.viewmodel.BaseViewModel
import app.leave2.LeaveEncashmentRequestDetailEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ui.adapter.ViewClickAdapter
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class LeaveEncashmentDetailsVM(val application: Application) :
    BaseViewModel(),
    OnViewClickListener {
    private val TAG = "LeaveEncashmentDetailsVM"
    /**
     * Toolbar state bound to the layout; it forwards clicks to this view model's onClick, and its
     * subtitle and centre area are filled only after a cached response parses.
     */
    @JvmField
    val toolbarState: ViewClickAdapter = ViewClickAdapter(this)
    @JvmField
    var daysCountText: ObservableField<String> = ObservableField("")
    /**
     * Stays GONE until a cached response parses successfully, then becomes VISIBLE.
     */
    @JvmField
    var daysVisibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField
    var leaveTypeName: ObservableField<String> = ObservableField("")
    @JvmField
    var createdOnText: ObservableField<String> = ObservableField("")
    @JvmField
    var employeeRemarksText: ObservableField<String> = ObservableField("")
    @JvmField
    var adminRemarksText: ObservableField<String> = ObservableField("")
    /**
     * Shown only for the six statuses listed in loadDetails; any other status keeps it GONE.
     */
    @JvmField
    var adminRemarksVisibility: ObservableInt = ObservableInt(View.GONE)
    /**
     * Becomes 0 when loadDetails receives null, and is the key for the local detail query.
     */
    private var leaveEncashId: Int = 0
    val cachedResponse = MutableLiveData<LeaveEncashmentResponse>()
    val responseLiveData = MutableLiveData<LeaveEncashmentResponse>()
    /**
     * Set to true to close the screen: on click type 102, on a non-success reply, and on errors
     * caught by either consumer.
     */
    val finishEvent = MutableLiveData<Boolean>()

    /**
     * Registering the adapter as clickHandler routes toolbar clicks here; the centre area stays
     * hidden until loadDetails fills the subtitle.
     */
    init {
        clickHandler = toolbarState
        toolbarState.title.set(application.getString(R.string.leave_encashment_details))
        toolbarState.centerVisibility.set(View.GONE)
    }

    /**
     * Starts two independent paths at once, the database collector and the delayed network call;
     * the call is not awaited, so cached data can appear before a server reply or without one.
     */
    fun loadDetails(param: Int?) {
        leaveEncashId = param ?: 0

        viewModelScope.launch(Dispatchers.IO) {
            DaoHolderThree.dao
                .getDetail(leaveEncashId)
                .catch {
                    AppLogger.logCrash(it)
                }.collect {
                    AppLogger.d(TAG, "cachedResponse = $it")
                    // A missing row only skips this emission; the collector keeps waiting for
                    // later ones.
                    if (it==null){
                        return@collect
                    }
                    // Switches to Main because LiveData.value and the bound fields are set
                    // directly here.
                    launch(Dispatchers.Main) {
                        if (it.apiResponse.isNullOrEmpty()) {
                            return@launch
                        }
                        AppLogger.d(TAG, "apiResponse = ${it.apiResponse}")
                        // Malformed JSON is logged and treated as null instead of ending the
                        // collector.
                        val leaveEncashmentDetailsResponse = try {
                            Gson().fromJson(
                                it.apiResponse,
                                LeaveEncashmentResponse::class.java
                            )
                        }catch (ex:Exception){
                            ex.printStackTrace()
                            AppLogger.logException(ex)
                            null
                        }
                        // Posted even when parsing failed; the network task later reads this value
                        // to decide whether to show progress.
                        responseLiveData.value = leaveEncashmentDetailsResponse
                        if (leaveEncashmentDetailsResponse!=null) {
                            daysVisibility.set(View.VISIBLE)
                            val strDateFormat = "dd/MM/yyyy"
                            val strCreatedOn = cachedResponse.value?.createdOn
                            val createdDate =
                                TimeManager.getDateFromString(strDateFormat, strCreatedOn)
                            val days =
                                TimeManager.getDaysDifferenceInBetweenMills(
                                    Calendar.getInstance().timeInMillis,
                                    createdDate.time
                                )
                            // Whole days since creation: 0 gives "Today", 1 gives "1 Day ago", 4
                            // gives "4 Days ago".
                            toolbarState.subtitle.set(
                                if (days < 1) {
                                    "Today"
                                } else {
                                    ("$days Day${if (days > 1) "s" else ""} ago")
                                }
                            )
                            toolbarState.centerVisibility.set(View.VISIBLE)
                            leaveTypeName.set(leaveEncashmentDetailsResponse.leaveType?.leaveName)
                            // daysCount is a float: 2.0 prints as "2 Days", 1.0 as "1 Day", 0.5 as
                            // "0.5 Day" because anything up to 1 stays singular, and 2.5 as "2.5
                            // Days".
                            daysCountText.set(
                                String.format(
                                    "%s Day%s",
                                    leaveEncashmentDetailsResponse.daysCount
                                        .toString()
                                        .removeSuffix(".0"),
                                    if ((leaveEncashmentDetailsResponse.daysCount
                                            ?: 0f) <= 1f
                                    ) ""
                                    else "s"
                                )
                            )
                            // Reformats the created-on date from dd/MM/yyyy into a short weekday,
                            // day, month and two-digit-year form.
                            createdOnText.set(
                                TimeManager.changeDateFormat(
                                    strDateFormat,
                                    "EEE, d MMM yy",
                                    leaveEncashmentDetailsResponse.createdOn
                                )
                            )
                            // Null or empty remarks show the na string resource instead of a
                            // blank.
                            if (leaveEncashmentDetailsResponse
                                    .empRemarks.isNullOrEmpty()
                            ) employeeRemarksText.set(application.getString(R.string.na))
                            else employeeRemarksText
                                .set(
                                    leaveEncashmentDetailsResponse.empRemarks
                                )

                            // For these six statuses the admin remarks row is shown, falling back
                            // to the na string when empty. Every other status hides it, which also
                            // resets visibility when a later emission changes the status.
                            if (leaveEncashmentDetailsResponse.status in
                                listOf(
                                    LeaveStatus.PARTIALLY_APPROVED.typeStatus,
                                    LeaveStatus.APPROVED.typeStatus,
                                    LeaveStatus.REJECTED.typeStatus,
                                    LeaveStatus.CLOSED.typeStatus,
                                    LeaveStatus.PROCESSING.typeStatus,
                                    LeaveStatus.REVERTED.typeStatus
                                )
                            ) {
                                if (leaveEncashmentDetailsResponse.adminRemarks
                                        .isNullOrEmpty()
                                ) adminRemarksText
                                    .set(application.getString(R.string.na))
                                else adminRemarksText.set(
                                    leaveEncashmentDetailsResponse
                                        .adminRemarks
                                )
                                adminRemarksVisibility.set(View.VISIBLE)
                            } else adminRemarksVisibility.set(View.GONE)
                        }
                    }
                }
        }

        // Runs right after launching the collector, without waiting for it.
        getLeaveEncashmentDetailsData(param)
    }

    /**
     * Each call creates a new non-daemon java.util.Timer, so run executes on that timer's own
     * thread after a 500 ms delay.
     */
    private fun getLeaveEncashmentDetailsData(param: Int?) = Timer("getLeaveEncashmentDetailsData", false)
        .schedule(object : TimerTask() {
            override fun run() {
                // Without connectivity only a toast appears; any cached data stays on screen and
                // no retry is scheduled.
                if (!Utils.isInternetConnected(application)) {
                    ToastUtils.showToastShort(application, application.getString(R.string.no_internet))
                    return
                }
                // Progress appears only when nothing parsed has been posted yet, so a screen
                // already showing cached data refreshes silently.
                if (responseLiveData.value==null) {
                    showProgress()
                }
                // The request runs on Utils.getScheduler and delivers on the main thread, so both
                // consumers can set LiveData values directly.
                addDisposable(
                    CAApiService.getServiceFactory(false, false)
                        .getLeaveEncashmentRequestDetails(
                            param.toString(),
                            2
                        ).subscribeOn(Utils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ResponseConsumer(this@LeaveEncashmentDetailsVM),
                            ErrorConsumer(this@LeaveEncashmentDetailsVM)
                        )
                )
            }
        }, 500)

    /**
     * Click type 102 from the toolbar adapter closes the screen through finishEvent.
     */
    override fun onClick(view: View?, clickType: Int) {
        if (clickType == 102) {
            finishEvent.value = true
        }
    }

    /**
     * Hides progress for any reply. On "Success" it stores the reply body as JSON, keyed by its
     * leaveEncashId, in the table loadDetails reads; a null body stores nothing.
     */
    private class ResponseConsumer(val vm: LeaveEncashmentDetailsVM) :
        Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(response: Any) {
            @Suppress("UNCHECKED_CAST")
            val responseModel = response as ResponseModel<LeaveEncashmentResponse>
            vm.hideProgress()
            try {
                if ((responseModel.status?.responseStatus == "Success")) {
                    // Keeps the database write off the main thread that this consumer is delivered
                    // on.
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        responseModel.response?.let {
                            val leaveEncashmentDao = DaoHolderThree.dao
                            leaveEncashmentDao.insert(
                                LeaveEncashmentRequestDetailEntity(
                                    leaveId = it.leaveEncashId,
                                    apiResponse = Gson().toJson(it)
                                )
                            )
                        }
                    }
                } else {
                    // Any other status shows the server's error message and closes the screen.
                    ToastUtils.showToastShort(vm.application, responseModel.status.error?.message)
                    vm.finishEvent.value = true
                }
            } catch (ex: Exception) {
                // Exceptions thrown inside the try end with a generic toast and close the screen.
                AppLogger.e(vm.TAG, ex)
                ex.printStackTrace()
                ToastUtils.showToastShort(vm.application, vm.application.getString(R.string.something_went_wrong))
                vm.finishEvent.value = true
            }
        }
    }

    /**
     * Any stream error, including a network failure, hides progress, shows a generic toast and
     * closes the screen, even if cached details are already displayed.
     */
    private class ErrorConsumer(val vm: LeaveEncashmentDetailsVM) :
        Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            vm.hideProgress()
            AppLogger.e(vm.TAG, throwable)
            throwable.printStackTrace()
            ToastUtils.showToastShort(vm.application, vm.application.getString(R.string.something_went_wrong))
            vm.finishEvent.value = true
        }
    }
}
