package com.velnetia.kca.viewmodel.leave

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import net.ellazo.RequestConfig
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.model.leave.LeaveHistory
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leave.ClickableItemVM
import app.leave.LeaveRequestTask
import app.viewmodel.BaseViewModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * View model for the leaves screen. Each load method first shows rows cached in the local
 * database. It then fetches from the server on a Timer thread after 500 ms and reports failures
 * through requestState.
 */
class LeavesFragmentVM @Inject constructor(
    val context: Application,
    val caApiServiceWithoutHeader: CAApiService
): BaseViewModel(), OnViewClickListener {
    var balanceDisposable: kf.b_2? = null
    var encashDisposable: kf.b_2? = null
    var historyDisposable: kf.b_2? = null
    /**
     * Cancels any balance, encashment or history request still in flight, so a reload cannot race
     * an older response. A null handle is skipped.
     */
    fun disposeRequests() {
        balanceDisposable?.dispose()
        encashDisposable?.dispose()
        historyDisposable?.dispose()
    }

    /**
     * Receives this view model so that clicks on the shared item reach the onClick overrides
     * below.
     */
    val uiState = ClickableItemVM(this)
    var isLoading = MutableLiveData(true)
    var isEmptyState = MutableLiveData(false)
    var isErrorState = MutableLiveData(false)
    var isRetryVisible = MutableLiveData(false)
    var leaveBalances = MutableLiveData<List<LeaveBalanceResponse>>()
    var leaveRequests = MutableLiveData<ListResponseModel<LeaveRequest>>()
    var leaveRequestList = MutableLiveData<List<LeaveRequest>>()
    var leaveEncashments = MutableLiveData<List<LeaveEncashmentResponse>>()
    var leaveHistory = MutableLiveData<ListResponseModel<LeaveHistory>>()
    var leaveWithdrawResult = MutableLiveData<LeaveRequest>()
    val titleVisibility : ObservableInt = ObservableInt(View.GONE)
    @JvmField
    var statusFilter: String = "0,2,3,5,6"

    /**
     * Carries the name of the request that failed or found no connection, so observers can tell
     * which load to retry.
     */
    val requestState = MutableLiveData<RequestConfig?>()
    val progressVisibility = ObservableInt(View.GONE)
    var actionTriggered = MutableLiveData<Boolean>()

    init {
        /**
         * Assign handler for onViewClick event
         */
        setClickHandler(uiState)

        /**
         * Set initial value to the title text view
         */
        uiState.title.text(context.resources.getString(R.string.leaves_balance))

        /**
         * Hide center view
         */
        uiState.centerVisibility.visibility(View.GONE)
    }

    /**
     * On a first load the cached encashments appear at once. The server fetch is scheduled after
     * 500 ms in both cases.
     */
    fun loadLeaveEncashments(isPullToRefresh: Boolean) {
        /**
         * If not pull to refresh then load leave encash requests
         * from local database
         */
        if (!isPullToRefresh) {
            // The database read runs on the IO dispatcher to keep it off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                getLeaveEncashRequestFromDB(this@LeavesFragmentVM)
            }
        }

        /**
         * Execute a delayed task on a thread to fetch data from
         * the server API
         */
        Timer("requestGetLeaveEncashRequestList", false)
            .schedule(
                object : TimerTask() {
                    // Runs on the Timer's own thread, not the main thread, so LiveData changes
                    // here go through postValue.
                    override fun run() { // Check for internet connection
                        if (!Utils.isInternetConnected(context)){
                            // Show error message
                            ToastUtils.showToastShort(
                                context, context.getString(R.string.no_internet)
                            )

                            // Send callback
                            requestState.postValue(
                                RequestConfig(
                                    url = "LeaveEncashmentRequest",
                                    useCache = true
                                )
                            )
                        } else {
                            val disposable = caApiServiceWithoutHeader.getLeaveEncashEmployeeRequestList(
                                PreferenceUtils.getInstance(context).getInt("emp_id"),
                                2
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(if_.b_2.a())
                                .subscribe(
                                    EncashRequestConsumer(this@LeavesFragmentVM),
                                    ErrorConsumer(this@LeavesFragmentVM)
                                )

                            addDisposable(disposable)
                        }
                    }
                },
                500
            )
    }

    /**
     * Follows the same flow as the encashment load. When there is no connection, a pull to refresh
     * falls back to cached balances, because in that case the database was not read up front.
     */
    fun loadLeaveBalances(isPullToRefresh: Boolean) {
        /**
         * If not pull to refresh then load leave balance
         * from local database
         */
        if (!isPullToRefresh) {
            viewModelScope.launch(Dispatchers.IO) {
                getLeaveBalanceFromDB(this@LeavesFragmentVM)
            }
        }

        /**
         * Execute a delayed task on a thread to fetch data from
         * the server API
         */
        Timer("getLeaveBalanceList", false)
            .schedule(
                object : TimerTask() {
                    override fun run() { // Check for internet connection
                        if (!Utils.isInternetConnected(context)){
                            ToastUtils.showToastShort(
                                context, context.getString(R.string.no_internet)
                            )

                            // Send callback
                            requestState.postValue(
                                RequestConfig(
                                    url = "LeaveBalanceRequest",
                                    useCache = true
                                )
                            )

                            /**
                             * Load data from local database
                             */
                            if (isPullToRefresh) {
                                // Only on pull to refresh, since otherwise the cache was already
                                // read before the timer was scheduled.
                                viewModelScope.launch(Dispatchers.IO) {
                                    getLeaveBalanceFromDB(this@LeavesFragmentVM)
                                }
                            }
                        } else {
                            if (!isPullToRefresh) {
                                // The spinner appears only on a first load when no balances are
                                // shown yet, so it never covers cached rows.
                                if (leaveBalances.value.isNullOrEmpty()) {
                                    // Show progress dialog
                                    showProgress()
                                }
                            }

                            // Cancels the previous balance request before replacing the handle, so
                            // two responses cannot both write the balances.
                            balanceDisposable?.dispose()
                            balanceDisposable = caApiServiceWithoutHeader.getLeaveBalanceRequestList(
                                PreferenceUtils.getInstance(context).getInt("emp_id").toLong(),
                                2
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(if_.b_2.a())
                                .subscribe(
                                    BalanceSubscriber(this@LeavesFragmentVM),
                                    BalanceErrorHandler(this@LeavesFragmentVM)
                                )

                            addDisposable(balanceDisposable)
                        }
                    }
                },
                500
            )
    }

    fun loadLeaveHistory(isPullToRefresh: Boolean) {
        /**
         * If not pull to refresh then load leave history
         * from local database
         */
        if (!isPullToRefresh) {
            viewModelScope.launch(Dispatchers.IO) {
                getLeaveHistoryFromDB(this@LeavesFragmentVM)
            }
        }

        /**
         * Execute a delayed task on a thread to fetch data from
         * the server API
         */
        Timer("getLeaveHistoryList", false)
            .schedule(
                object : TimerTask() {
                    override fun run() { // Check for internet connection
                        if (!Utils.isInternetConnected(context)){
                            ToastUtils.showToastShort(
                                context, context.getString(R.string.no_internet)
                            )

                            // Send callback
                            requestState.postValue(
                                RequestConfig(
                                    url = "LeaveHistoryRequest",
                                    useCache = true
                                )
                            )

                            /**
                             * Load data from local database
                             */
                            if (isPullToRefresh) {
                                viewModelScope.launch(Dispatchers.IO) {
                                    getLeaveHistoryFromDB(this@LeavesFragmentVM)
                                }
                            }
                        } else {
                            if (!isPullToRefresh) {
                                // Unlike balances, this checks only for null. An empty history
                                // already loaded still suppresses the spinner.
                                if (leaveHistory.value == null) {
                                    // Show progress dialog
                                    showProgress()
                                }
                            }

                            // Cancels the previous history request before replacing the handle.
                            historyDisposable?.dispose()
                            historyDisposable = caApiServiceWithoutHeader.getLeaveHistoryList(
                                PreferenceUtils.getInstance(context).getInt("emp_id"),
                                "", 1000, 2,
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(if_.b_2.a())
                                .subscribe(
                                    HistorySubscriber(this@LeavesFragmentVM),
                                    HistoryErrorHandler(this@LeavesFragmentVM)
                                )

                            addDisposable(historyDisposable)
                        }
                    }
                },
                500
            )
    }

    override fun onClick(view: View) {
        super<OnViewClickListener>.onClick(view)
    }

    fun refreshLeaves() {
        // Show header and footer
        uiState.headerVisibility.visibility(View.VISIBLE)
        uiState.footerVisibility.visibility(View.VISIBLE)

        // Set title to leave requests
        setTitle(context.resources.getString(R.string.leaves_requests))

        // Starts from the empty state with no spinner or error. The loaders below change it once
        // data arrives.
        isLoading.value = false
        isEmptyState.value = true
        isErrorState.value = false
        isRetryVisible.value = false

        // Reloads only when nothing has been loaded yet, or when page 0 came back empty. A list
        // that already holds data is kept when refreshLeaves runs again.
        if (leaveRequests.value == null || (leaveRequests.value?.page == 0 && leaveRequests.value?.list?.size == 0)) {
            disposeRequests()
            loadLeaveEncashments(isPullToRefresh = false)
            loadLeaveRequests()
        }
    }

    fun setTitle(text: String) {
        uiState.title.text(text)
    }

    /**
     * Here position carries a callback code rather than a list index. Only 102 is handled, and any
     * other value is ignored.
     */
    override fun onClick(view: View, position: Int) {
        /**
         * Check for callback code and trigger the action
         */
        when(position) {
            102 -> {
                actionTriggered.value = true
            }
        }
    }

    /**
     * Update leave request data in local database
     * @param model
     */
    fun handleWithdrawResponse(model: ResponseModel) {
        // Any failure while reading the response is logged and shown as a generic toast. The
        // finally block hides the progress view in every case.
        try {
            if (model.status.responseStatus == "Success") {
                /**
                 * Success response
                 */
                val leaveRequest = model.response as LeaveRequest?

                /**
                 * Update data in local database
                 */
                viewModelScope.launch(Dispatchers.IO) {
                    // The database update runs on IO while the LiveData below is set at once, so
                    // observers can see the result before the row is saved.
                    updateLeaveWithdrawStatusInDB(leaveRequest)
                }

                // This sets value directly rather than posting it, so the method must run on the
                // main thread.
                leaveWithdrawResult.value = model.response as LeaveRequest?
            } else {
                /**
                 * Error response
                 */
                ToastUtils.showToastShort(context, model.status.error?.message)
            }
        } catch (e: Exception) {
            AppLogger.logCrash(e)
            ToastUtils.showToastShort(context, context.getString(R.string.something_went_wrong))
        } finally {
            hideProgress()
        }
    }

    // Load leave requests from the local database and the server API
    fun loadLeaveRequests(
        isRefresh: Boolean = false,
        position: Int = 0,
        loadMoreCall: Boolean = false
    ) {
        // Cached requests are read only on the first non-refresh load of page 0. Later pages and
        // refreshes go straight to the server through LeaveRequestTask after 500 ms.
        if (!isRefresh && position == 0) {
            viewModelScope.launch(Dispatchers.IO) {
                getLeaveRequestFromDB(this@LeavesFragmentVM)
            }
        }

        /**
         * Execute a delayed task on a thread to fetch data from
         * the server API
         */
        Timer("getLeaveRequestList", false)
            .schedule(
                LeaveRequestTask(
                    this,
                    isRefresh,
                    loadMoreCall,
                    position
                ),
                500
            )
    }
}
