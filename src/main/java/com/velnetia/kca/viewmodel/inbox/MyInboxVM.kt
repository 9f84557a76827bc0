/*
 * Backs a supervisor inbox screen that lists pending leave, exception and shift requests. For
 * leaves and exceptions it first shows the pending rows cached in the local database, then asks
 * the server for fresh data. The responses are handled by separate handler objects, which hand
 * them back through onInboxLeavesLoaded and onInboxExceptionsLoaded to be cached again. The delete
 * methods and those save methods share clearJob, so a save that starts after a clear waits for the
 * clear to finish. Shift requests come only from the network and cover the next calendar day.
 */
package com.velnetia.kca.viewmodel.inbox

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.camera.camera2.internal.CallbackDispatcher2
import app.viewmodel.BaseViewModel
import app.callbacks.ViewModelCallbackHandler
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.db.daos.LogDaoHolder
import app.db.daos.TimeRecordDaoHolder
import app.callbacks2.ErrorHandler
import app.callbacks2.LeaveRefreshTask
import app.callbacks2.ResponseHandler
import app.callbacks2.SearchBarViewModel
import java.util.Calendar
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ellazo.RequestConfig

/**
 * Holds observable and LiveData fields that the screen binds to. Database work runs in
 * viewModelScope, and network subscriptions are registered through addDisposable.
 */
class MyInboxVM @Inject constructor(
    @JvmField val context: Application,
    @JvmField val caApiServiceWithoutHeader: CAApiService
) : BaseViewModel(), OnViewClickListener {

    @JvmField val toolbar = SearchBarViewModel(this)

    /**
     * Comma-separated id strings, split on commas for the cached-row queries. For example, "3,7"
     * becomes ["3","7"], and the default "0" becomes ["0"]. exceptionIds is also sent unsplit to
     * the exception request.
     */
    var leaveIds = "0"
    var exceptionIds = "0"
    val isLoading = ObservableBoolean(true)
    @JvmField val isLeaveTabVisible = ObservableBoolean(false)
    @JvmField val isExceptionTabVisible = ObservableBoolean(false)
    @JvmField val isShiftTabVisible = ObservableBoolean(false)
    @JvmField val shiftVisibility = ObservableInt(View.GONE)

    @JvmField val isLeaveEnabled = MutableLiveData(true)

    @JvmField val isExceptionLoaded = MutableLiveData(false)
    @JvmField val isShiftLoaded = MutableLiveData(false)

    // My Inbox Leaves
    @JvmField var leaveResponse = MutableLiveData<ListResponseModel<MyInboxLeave>>()
    @JvmField var leaveList = MutableLiveData<List<MyInboxLeave>>()

    // My Inbox Exceptions
    @JvmField var exceptionResponse = MutableLiveData<ListResponseModel<MyInboxException>>()
    @JvmField var exceptionList = MutableLiveData<List<MyInboxException>>()
    @JvmField var shiftResponse = MutableLiveData<ListResponseModel<MyInboxShift>>()
    @JvmField var shiftList = MutableLiveData<List<MyInboxShift>>()
    // The last clear of the stored rows; a save waits for it, so the clear cannot wipe what is saved.
    private var clearJob: Job? = null

    /**
     * Seeded from the stored profile in init, then replaced by the count on the first cached row
     * once the database read returns rows.
     */
    @JvmField var leaveCount = ObservableInt(0)
    @JvmField var exceptionCount = ObservableInt(0)
    @JvmField var shiftCount = ObservableInt(0)

    // Event to report a network error
    @JvmField val networkErrorEvent = MutableLiveData<RequestConfig>()

    // Event to request a refresh
    @JvmField val refreshEvent = MutableLiveData<Boolean>()

    /**
     * Registers the toolbar click handler and hides the toolbar's center area until
     * updatePendingCount shows it with a count.
     */
    init {
        setClickHandler(toolbar)
        toolbar.title.set(context.getString(R.string.my_inbox))
        toolbar.centerVisibility.set(View.GONE)
        val profileData = PreferenceUtils.getInstance(context).profileData
        profileData?.let {
            leaveCount.set(it.requestedLeaveCountSupervisor)
            exceptionCount.set(it.exceptionRequestCountSupervisor)
        }

        // The shift tab becomes visible only when both stored values match these numbers; in every
        // other case shiftVisibility keeps its GONE default.
        if (PreferenceUtils.getInstance(context).getInt("planId") == 16) {
            val accountId = PreferenceUtils.getInstance(context)
                .getString("custom:X-AccountID").let { if (it.isEmpty()) 0 else it.toInt() }
            shiftVisibility.set(if (accountId == 1210) View.VISIBLE else View.GONE)
        }
    }

    companion object {
        @JvmStatic
        fun fetchMyInboxLeaves(
            vm: MyInboxVM,
            isPullToRefresh: Boolean,
            pageNo: Int = 0,
            searchText: String = "",
            isRetry: Boolean = false
        ) {
            AppLogger.d("getMyInboxLeaveRequestList ${vm.leaveResponse.value}")
            // The cache is read only for a first-page load that is not a pull-to-refresh, so later
            // pages and pulls go straight to the scheduled request.
            if (!isPullToRefresh && pageNo == 0) {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    LogDaoHolder.let {
                        // Filters the cached rows by the split leave ids and by the stored
                        // employee id.
                        val list = it.getLogDao().queryPending(vm.leaveIds.split(","), PreferenceUtils.getInstance(vm.context).getInt("emp_id"))
                        AppLogger.d("MyInboxLeaveFromDB $list")
                        launch(Dispatchers.Main) {
                            // A null or empty result still posts an empty list, so observers get a
                            // value even when nothing is cached.
                            if (!list.isNullOrEmpty()) {
                                vm.leaveList.postValue(MyInboxLeave.getAllModelsFromEntities(list).toList())
                                // The pending total for the toolbar subtitle and leaveCount is
                                // read from the first row only.
                                val count = list[0].pendingLeaveRequestCountSupervisior
                                vm.updatePendingCount(count)
                                vm.leaveCount.set(count)
                            } else vm.leaveList.postValue(arrayListOf())
                        }
                    }
                }
            }
            // A non-daemon Timer runs LeaveRefreshTask once after 500 ms, passing it every
            // argument of this call, so the cached rows can appear before fresh data arrives.
            Timer("getMyInboxLeaveRequestList", false).schedule(LeaveRefreshTask(vm, isPullToRefresh, isRetry, pageNo, searchText), 500)
        }

        @JvmStatic
        fun fetchMyInboxExceptions(
            vm: MyInboxVM,
            isPullToRefresh: Boolean = false,
            pageNo: Int = 0,
            isRetry: Boolean = false
        ) {
            AppLogger.d("getExceptionList ${vm.exceptionResponse.value}")
            // Shows progress for normal loads and for retries, but not for a plain
            // pull-to-refresh.
            if (!isPullToRefresh || isRetry) vm.showProgress()
            // Unlike leaves, the cache is read for every first-page load, including
            // pull-to-refresh.
            if (pageNo == 0) {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    TimeRecordDaoHolder.let {
                        val list = it.getTimeRecordDao().queryPending(vm.exceptionIds.split(","), PreferenceUtils.getInstance(vm.context).getInt("emp_id"))
                        AppLogger.d("MyInboxExceptionFromDB $list")
                        launch(Dispatchers.Main) {
                            if (!list.isNullOrEmpty()) {
                                vm.exceptionList.postValue(MyInboxException.getAllModelsFromEntities(list))
                                val count = list[0].appliedExceptionRequestCountSupervisior
                                vm.updatePendingCount(count)
                                vm.exceptionCount.set(count)
                            } else vm.exceptionList.postValue(arrayListOf())
                        }
                    }
                }
            }
            vm.viewModelScope.launch(Dispatchers.IO) {
                // Waits 500 ms, then checks connectivity. When offline it shows a toast, posts a
                // network error tagged with this request's name, hides progress and stops without
                // making a request.
                delay(500)
                if (!Utils.isInternetConnected(vm.context)) {
                    ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.no_internet))
                    vm.networkErrorEvent.postValue(RequestConfig("MyInboxExceptionRequest", true))
                    vm.hideProgress()
                    return@launch
                }

                // The time window runs from getExceptionStartTime to the current time. The success
                // and error results are delivered on the main thread to
                // MyInboxExceptionResponseHandler, with the page number, and to ErrorHandler.
                vm.addDisposable(
                    vm.caApiServiceWithoutHeader.getSupervisorExceptionRequestList(
                        PreferenceUtils.getInstance(vm.context).getInt("emp_id"),
                        pageNo, vm.getExceptionStartTime(), System.currentTimeMillis(), vm.exceptionIds, 2, 10
                    ).subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        MyInboxExceptionResponseHandler(pageNo, vm),
                        ErrorHandler(vm, 0)
                    )
                )
            }
        }

        @JvmStatic
        fun refreshShiftRequests(vm: MyInboxVM, isPullToRefresh: Boolean = false) {
            // Always requests the first page.
            vm.fetchShiftRequests(isPullToRefresh, 0)
        }

        @JvmStatic
        fun onInboxLeavesLoaded(vm: MyInboxVM, model: ListResponseModel<MyInboxLeave>?) {
            AppLogger.d("allInboxLeavesFromNetwork $model")
            // Captures the clear job as it is at call time, so the save waits only for a clear
            // that was already started.
            val clear = vm.clearJob
            vm.viewModelScope.launch(Dispatchers.IO) {
                clear?.join()
                // A null model, a null list or an empty list saves nothing.
                model?.list?.let { leaveList ->
                    if (leaveList.isNotEmpty()) {
                        LogDaoHolder.getLogDao().saveAll(MyInboxLeave.getAllEntityFromModels(leaveList)).let {
                            AppLogger.d("MyInboxLeavesSavedInDB")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onInboxExceptionsLoaded(vm: MyInboxVM, model: ListResponseModel<MyInboxException>?) {
            AppLogger.d("allInboxExceptions $model")
            // Same ordering as onInboxLeavesLoaded: the saved exceptions wait for the clear job
            // captured at call time.
            val clear = vm.clearJob
            vm.viewModelScope.launch(Dispatchers.IO) {
                clear?.join()
                model?.list?.let { exceptionList ->
                    if (exceptionList.isNotEmpty()) {
                        TimeRecordDaoHolder.getTimeRecordDao().saveAll(MyInboxException.getAllEntityFromModels(exceptionList)).let {
                            AppLogger.d("MyInboxExceptionsSavedInDB")
                        }
                    }
                }
            }
        }
    }

    // Start of the month that lies the configured number of months back, at 12:00 AM
    private fun getExceptionStartTime(): Long {
        val calendar = Calendar.getInstance()
        val monthCount = PreferenceUtils.getInstance(context).getInt("exception_month_count")
        // Calendar is lenient by default, so a negative month rolls back into earlier years. For
        // example, March (month 2) with a count of 5 gives month -3, which becomes October 1 of
        // the previous year.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) - monthCount, 1)
        // The day is already 1 after the previous set, so this keeps the first of the month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        val sdf = TimeManager.SDF_MMM_DD_YYYY
        // Formatting the date and parsing it again with " 12:00 AM" drops the current time of day.
        // The result is midnight at the start of that day, in milliseconds.
        return sdf.parse(sdf.format(calendar.time) + " 12:00 AM")?.time!!
    }

    fun deleteMyInboxLeaveFromDB() {
        // Both delete methods write the same clearJob field, so a later save waits only for
        // whichever clear was started last.
        clearJob = viewModelScope.launch(Dispatchers.IO) {
            LogDaoHolder.getLogDao().clearAll()
        }
    }

    fun deleteMyInboxExceptionFromDB() {
        clearJob = viewModelScope.launch(Dispatchers.IO) {
            TimeRecordDaoHolder.getTimeRecordDao().clearAll()
        }
    }

    fun updatePendingCount(pendingCount: Int) {
        // Reveals the toolbar center area and sets its subtitle; for example, a count of 4 gives
        // "4 Pending".
        toolbar.centerVisibility.set(View.VISIBLE)
        toolbar.subtitle.set("$pendingCount Pending")
    }

    /**
     * Update leave request status in DB.
     */
    fun updateMyInboxLeaveStatusInDB(myInboxLeaveModel: MyInboxLeave) {
        // Writes a single changed row on the IO dispatcher and returns at once without waiting for
        // the write.
        viewModelScope.launch(Dispatchers.IO) {
            LogDaoHolder.let {
                it.getLogDao().save(MyInboxLeave.getEntityFromModel(myInboxLeaveModel))
            }
        }
    }

    /**
     * Update exception request status in DB.
     */
    fun updateMyInboxExceptionInDB(myInboxExceptionModel: MyInboxException) {
        viewModelScope.launch(Dispatchers.IO) {
            TimeRecordDaoHolder.let {
                it.getTimeRecordDao().save(MyInboxException.getEntityFromModel(myInboxExceptionModel))
            }
        }
    }

    override fun onClick(view: View?, itemId: Int) {
        // Only this item id posts a refresh request; any other click is ignored.
        if (itemId == 102) refreshEvent.value = true
    }

    fun fetchShiftRequests(isPullToRefresh: Boolean = false, pageNo: Int = 0) {
        // The connectivity check comes first, so when offline no progress is shown and no request
        // is made.
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            networkErrorEvent.postValue(RequestConfig("MyInboxShiftRequest", true))
            return
        }

        // Progress appears for a non-pull load only when no shifts are shown yet or a later page
        // is asked for. pageNo affects only this decision, because the request below sends fixed
        // paging values.
        if (!isPullToRefresh && (shiftList.value.isNullOrEmpty() || pageNo > 0)) showProgress()
        val timeManager = TimeManager
        // The window runs from the start of the next day to the end of that same day.
        val nextDayCalendarWithStartOfDay = timeManager.getNextDayCalendarWithStartOfDay()
        val startMs = nextDayCalendarWithStartOfDay.timeInMillis
        val endMs = timeManager.getCalendarWithEndOfDay(nextDayCalendarWithStartOfDay).timeInMillis
        // The success and error results are delivered on the main thread to handlers built with
        // this ViewModel and the codes shown.
        addDisposable(caApiServiceWithoutHeader.getSupervisorShiftRequestList(startMs, endMs, 0, 0, 100).subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            ViewModelCallbackHandler(this, 3),
            ResponseHandler(this, 1)
        ))
    }

    fun updateShiftRequestStatus(shiftRequestId: Int, status: Int) {
        // Shows progress before sending the status change. The success and error results go to the
        // two dispatchers with their own codes.
        showProgress()
        addDisposable(
            caApiServiceWithoutHeader.updateShiftRequest(shiftRequestId, status)
                .subscribeOn(Utils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this@MyInboxVM, 4), CallbackDispatcher2(this@MyInboxVM, 6))
        )
    }
}
