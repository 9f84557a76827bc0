/*
 * Backs a leave-request detail screen. It first shows a copy of the request that is cached in a
 * local table as JSON. After a half-second delay it fetches the request from the server and writes
 * the result back to that table, and the running table observer turns that write into new screen
 * fields. documentUrlRequestSet is the only place that maps a LeaveRequest onto the observable
 * fields, so both the cached copy and the fresh copy pass through it. loadImage and
 * handleWithdrawResponse are separate flows that report back through LiveData, and any failed
 * detail fetch raises closeEvent.
 */
package com.velnetia.kca.viewmodel.leave

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.database.access.DaoHolderFour
import app.database.access.SuspendDaoHolder
import app.leave2.LeaveRequestDetailEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import ui.adapter.ViewClickAdapter
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Acts as its own OnViewClickListener, so clicks from the toolbar helper come back to onClick.
 */
class LeaveDetailsVM @Inject constructor(
    @JvmField val application: Application,
    private val apiService: CAApiService
) : BaseViewModel(), OnViewClickListener {
    private val tag = LeaveDetailsVM::class.java.simpleName

    /**
     * Receives this ViewModel as its listener, and header exposes the same instance to the layout.
     * The init block sets its title and hides its right-side view until a request has been mapped.
     */
    private val toolbarHelper = ViewClickAdapter(this)

    @JvmField
    val header = toolbarHelper
    @JvmField
    val tvLeaveDay = ObservableField("")
    /**
     * Stays GONE until a non-null request has been mapped, so the detail area is hidden while
     * nothing is loaded.
     */
    @JvmField
    val isViewVisible = ObservableField(View.GONE)
    @JvmField
    val tvLeaveType = ObservableField("")
    @JvmField
    val tvLeaveDayViewTitle = ObservableField("")
    @JvmField
    val tvLeaveDate = ObservableField("")
    @JvmField
    val tvLeaveRequestDate = ObservableField("")
    @JvmField
    val tvRemark = ObservableField("")
    val endUnitText = ObservableField("")
    /**
     * VISIBLE for a date range and GONE when the start and end dates match, as set in
     * documentUrlRequestSet.
     */
    @JvmField
    val tvIsLinearVisible = ObservableInt(View.VISIBLE)
    @JvmField
    val tvLeaveRemarks = ObservableField("")
    @JvmField
    val tvAdminRemark = ObservableField("")
    /**
     * Shows the admin-remark block only for the six statuses listed in documentUrlRequestSet.
     */
    @JvmField
    val tvIsLinearVisibleSec = ObservableInt(View.GONE)

    // for calculation
    val currentLeaveRequest = MutableLiveData<LeaveRequest>()
    /**
     * Holds the last request mapped onto the screen, from either the cache or the server.
     * loadLeaveRequestDetails checks it for null to decide whether to show the progress indicator.
     */
    val leaveRequestDetail = MutableLiveData<LeaveRequest>()

    /**
     * Key used by the cached-table observer; a null id passed to loadLeaveRequestDetails becomes
     * 0.
     */
    var leaveRequestId = 0

    val withdrawSucceeded = MutableLiveData(false)
    val closeEvent = MutableLiveData<Boolean>()

    /**
     * Pairs the fetched document URL, which may be null, with the name the caller passed to
     * loadImage.
     */
    private val _documentUrlLiveData = MutableLiveData<Pair<String?, String>>()
    val documentUrlLiveData = _documentUrlLiveData

    init {
        setClickHandler(toolbarHelper)
        toolbarHelper.title.set(application.getString(R.string.leave_details))
        toolbarHelper.rightVisibility.set(View.GONE)
    }


    /**
     * Starts the table observer right away, then after 500 ms on a Timer thread checks
     * connectivity and requests the detail from the server. The success handler only saves the
     * result to the table, so the screen is updated through the observer started here rather than
     * from the response itself.
     */
    fun loadLeaveRequestDetails(id: Int?) {
        this.leaveRequestId = id ?: 0
        getLeaveRequestDetailFromDB()
        // Show the cached copy first, then refresh it from the server shortly after
        Timer("getLeaveDetailsData", false)
            .schedule(object :
                TimerTask() {
                override fun run() {
                    if (!Utils.isInternetConnected(application)) {
                        ToastUtils.showToastShort(
                            application,
                            application.getString(R.string.no_internet)
                        )
                    } else {
                        // When a cached copy is already shown, the refresh runs without a progress
                        // indicator.
                        if (leaveRequestDetail.value == null) {
                            showProgress()
                        }
                        // The request runs on Utils.getScheduler(), and both handlers run on the
                        // Android main thread, where they set LiveData values directly.
                        addDisposable(
                            apiService.getLeaveRequestDetails(
                                id.toString(),
                                2
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    LeaveDetailsSuccessHandler(this@LeaveDetailsVM),
                                    LeaveDetailsErrorHandler(this@LeaveDetailsVM)
                                )
                        )
                    }
                }
            }, 500)
    }

    /**
     * Maps a leave unit code to its localized label in parentheses; for example, FULLDAY becomes
     * the leave_full_day text inside brackets. A null or unknown code gives an empty string, so no
     * empty brackets are shown.
     */
    fun formatLeaveUnit(leaveUnitType: String?): String {
        val unitText = when (leaveUnitType) {
            "FIRST_HALF_DAY" -> application.getString(R.string.leave_first_half)
            "SECOND_HALF_DAY" -> application.getString(R.string.leave_second_half)
            "FULLDAY" -> application.getString(R.string.leave_full_day)
            else -> ""
        }
        return if (unitText.isNotEmpty()) "($unitText)" else ""
    }

    /**
     * Fetches a document URL for fileId on the IO dispatcher and uses postValue because it runs
     * off the main thread. Only a successful HTTP response whose body status is "Success" posts a
     * value; any other outcome posts nothing.
     */
    fun loadImage(
        fileId: String,
        docName: String
    ) {
        if (!Utils.isInternetConnected(application)) {
            ToastUtils.showToastLong(
                application,
                application.getString(
                    R.string.no_internet
                )
            )
        } else {
            showProgress()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = apiService.getDocumentUrlFromCloud(
                        fileId,
                        1
                    )
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.status?.responseStatus == "Success") {
                                // The payload is cast to a nullable String, so a null URL is still
                                // posted together with docName.
                                val url = it.response as String?
                                _documentUrlLiveData.postValue(Pair(url, docName))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are logged rather than shown, and the finally block hides
                    // progress on every path.
                    AppLogger.instance.logCrash(e)
                } finally {
                    hideProgress()
                }
            }
        }
    }

    /**
     * Cancels the previous collection before starting a new one, so repeated calls do not leave
     * two observers running. Each non-empty row is parsed from its stored JSON; a parse failure
     * passes null on, which clears leaveRequestDetail but leaves the other fields as they were.
     */
    private fun getLeaveRequestDetailFromDB() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            DaoHolderFour.dao.observeByLeaveId(leaveRequestId)
                .catch { e -> AppLogger.instance.logCrash(e) }
                .collect {
                    // A null row is ignored, so the screen keeps its last values. Rendering hops
                    // to the main dispatcher because documentUrlRequestSet assigns LiveData.value,
                    // which must be set on the main thread.
                    it?.let { leaveRequestEntity ->
                        launch(Dispatchers.Main) {
                            if (!leaveRequestEntity.apiResponse.isNullOrEmpty()) {
                                val data = try {
                                    Gson().fromJson(
                                        leaveRequestEntity.apiResponse,
                                        LeaveRequest::class.java
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                documentUrlRequestSet(data)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Writes every screen field from one request; when the request is null it only clears
     * leaveRequestDetail.
     */
    private fun documentUrlRequestSet(data: LeaveRequest?) {
        leaveRequestDetail.value = data
        if (data != null) {
            isViewVisible.set(View.VISIBLE)
            // daysBefore comes from currentLeaveRequest and defaults to 0 when that is unset.
            // Values below 1 show "Today", 1 gives "1 Day ago" and 3 gives "3 Days ago".
            val daysBefore = currentLeaveRequest.value?.daysBefore ?: 0
            toolbarHelper.subtitle.set(
                if (daysBefore < 1) "Today" else "$daysBefore Day${
                    if (daysBefore > 1) "s" else ""
                } ago"
            )
            toolbarHelper.rightVisibility.set(View.VISIBLE)
            tvLeaveType.set(data.leaveType?.leaveName)

            // A whole count such as 2.0 prints as "2 Days" and 0.5 prints as "0.5 Day"; only
            // counts above 1 take the plural.
            tvLeaveDay.set(
                "${
                    data.daysCount.toString().removeSuffix(".0")
                } Day${if ((data.daysCount ?: 0f) > 1f) "s" else ""}"
            )

            tvRemark.set(formatLeaveUnit(data.startLeaveUnit))
            endUnitText.set(formatLeaveUnit(data.endLeaveUnit))

            // Dates arrive as yyyy-MM-dd and are shown as weekday, day, short month and two-digit
            // year. For a single day, tvLeaveDate holds that date and the second line is hidden.
            // For a range, the start and end go into separate fields, and the joined "start - end"
            // becomes the title text.
            val displayDate = if (data.startDate == data.endDate) {
                TimeManager.changeDateFormat(
                    "yyyy-MM-dd",
                    "EEE, d MMM yy",
                    data.startDate
                ).also {
                    tvLeaveDate.set(it)
                    tvIsLinearVisible.set(View.GONE)
                }
            } else {
                val start = TimeManager.changeDateFormat(
                    "yyyy-MM-dd",
                    "EEE, d MMM yy",
                    data.startDate
                )
                val end = TimeManager.changeDateFormat(
                    "yyyy-MM-dd",
                    "EEE, d MMM yy",
                    data.endDate
                )
                "$start - $end".also {
                    tvLeaveDate.set(start)
                    tvLeaveRequestDate.set(end)
                    tvIsLinearVisible.set(View.VISIBLE)
                }
            }
            tvLeaveDayViewTitle.set(displayDate)

            // Empty or missing remarks show the na string instead of a blank.
            if (data.remarks.isNullOrEmpty()) {
                tvLeaveRemarks.set(application.getString(R.string.na))
            } else {
                tvLeaveRemarks.set(data.remarks)
            }

            // Statuses are compared by their typeName strings. Any status outside these six,
            // including null, hides the admin-remark block.
            if (data.status == LeaveStatus.PARTIALLY_APPROVED.typeName
                || data.status == LeaveStatus.APPROVED.typeName
                || data.status == LeaveStatus.REJECTED.typeName
                || data.status == LeaveStatus.CLOSED.typeName
                || data.status == LeaveStatus.PROCESSING.typeName
                || data.status == LeaveStatus.REVERTED.typeName
            ) {
                if (data.adminRemark.isNullOrEmpty()) {
                    tvAdminRemark.set(application.getString(R.string.na))
                } else {
                    tvAdminRemark.set(data.adminRemark)
                }
                tvIsLinearVisibleSec.set(View.VISIBLE)
            } else
                tvIsLinearVisibleSec.set(View.GONE)
        }
    }

    /**
     * Stores the whole request as JSON keyed by its id, and the observer from
     * getLeaveRequestDetailFromDB then re-renders the screen. A null request stores nothing.
     */
    private suspend fun saveLeaveRequestDetailToDB(leaveRequest: LeaveRequest?) {
        leaveRequest?.let {
            val leaveRequestEntity = LeaveRequestDetailEntity(
                leaveId = leaveRequest.id,
                apiResponse = Gson().toJson(leaveRequest)
            )
            DaoHolderFour.dao.insert(leaveRequestEntity)
        }
    }

    private suspend fun deleteLeaveRequestDetailFromDB(leaveRequest: LeaveRequest?) {
        leaveRequest?.let {
            DaoHolderFour.dao.deleteById(leaveRequest.id)
        }
    }

    /**
     * Writes the entity built from the withdrawn request through SuspendDaoHolder, then deletes
     * the cached detail in a separate coroutine. A null request returns before either step.
     */
    private suspend fun updateLeaveWithdrawStatusInDB(leaveRequest: LeaveRequest?) {
        val entity = LeaveRequest.getEntityFromModel(leaveRequest ?: return)
        SuspendDaoHolder.callSuspend(entity)
        viewModelScope.launch(Dispatchers.IO) {
            deleteLeaveRequestDetailFromDB(leaveRequest)
        }
    }

    /**
     * Clears progress and, on "Success", saves the payload in the background instead of rendering
     * it. Any other status shows the server's error message and closes the screen. A failed cast
     * or a missing status falls into the catch block, which shows a generic message and also
     * closes the screen.
     */
    class LeaveDetailsSuccessHandler(private val vm: LeaveDetailsVM) :
        Consumer<Any> {
        override fun accept(obj: Any) {
            val model = obj as ResponseModel<*>
            vm.hideProgress()
            try {
                if (model.status?.responseStatus == "Success") {
                    val response = model.response as LeaveRequest?
                    vm.viewModelScope.launch(Dispatchers.IO) {
                        vm.saveLeaveRequestDetailToDB(response)
                    }
                } else {
                    ToastUtils.showToastShort(
                        vm.application,
                        model.status!!.error?.message
                    )
                    vm.closeEvent.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToastShort(
                    vm.application,
                    vm.application.getString(R.string.something_went_wrong)
                )
                vm.closeEvent.value = true
            }
        }
    }

    /**
     * Any error delivered by the detail request hides progress, shows a generic message and closes
     * the screen.
     */
    private class LeaveDetailsErrorHandler(private val vm: LeaveDetailsVM) :
        Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            vm.hideProgress()
            throwable.printStackTrace()
            ToastUtils.showToastShort(
                vm.application,
                vm.application.getString(R.string.something_went_wrong)
            )
            vm.closeEvent.value = true
        }
    }

    /**
     * Handles the result of a withdraw request. On "Success", the local records are updated in the
     * background, and withdrawSucceeded is set at once without waiting for those writes. Any other
     * result shows the server's message, and the finally block hides progress on every path.
     */
    fun handleWithdrawResponse(model: ResponseModel<*>?) {
        try {
            if (model?.status?.responseStatus == "Success") {
                val response = model.response as LeaveRequest?
                viewModelScope.launch(Dispatchers.IO) {
                    updateLeaveWithdrawStatusInDB(response)
                }
                withdrawSucceeded.value = true
            } else {
                ToastUtils.showToastShort(application, model!!.status!!.error?.message)
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
            ToastUtils.showToastShort(application, application.getString(R.string.something_went_wrong))
        } finally {
            hideProgress()
        }
    }

    /**
     * Only view id 102 raises closeEvent; all other ids are ignored.
     */
    override fun onClick(view: View?, id: Int) {
        if (id == 102) {
            closeEvent.value = true
        }
    }
}
