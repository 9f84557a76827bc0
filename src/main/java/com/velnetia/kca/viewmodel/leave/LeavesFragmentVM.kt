/*
 * Holds the state of the leaves screen, with its balance, request and history tabs, and loads each
 * list from the local database and from the server. A first load posts cached rows from an IO
 * coroutine; a refresh or a later page skips that step. A Timer task 500 ms later then checks the
 * connection and subscribes to the matching API call. Responses come back on the main thread to
 * subscriber classes, which pass data to the database helpers. requestState carries error and
 * no-internet results, keyed by request name.
 */
package com.velnetia.kca.viewmodel.leave

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.access.SuspendDaoHolder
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
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leave.ClickableItemVM
import app.leave.LeaveRequestTask
import app.viewmodel.BaseViewModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * The application context and the API service are injected. The class implements
 * OnViewClickListener, and headerVM is built with this instance.
 */
class LeavesFragmentVM @Inject constructor(
    @JvmField val context: Application,
    @JvmField val apiService: CAApiService
): BaseViewModel(), OnViewClickListener {
    /**
     * These are kept so that a new load can dispose the previous subscription before it starts.
     * prepareLoad disposes all three.
     */
    var balanceDisposable: Disposable? = null
    var encashDisposable: Disposable? = null
    var historyDisposable: Disposable? = null
    /**
     * Stops delivery from any subscription still in flight, so late responses from an earlier load
     * do not reach their subscribers. showRequestTab calls it before it reloads.
     */
    fun prepareLoad() {
        balanceDisposable?.dispose()
        encashDisposable?.dispose()
        historyDisposable?.dispose()
    }

    /**
     * The init block and setTitle set this header model's title and visibility.
     */
    @JvmField
    val headerVM = ClickableItemVM(this)
    @JvmField
    val layoutProgressVM = progress
    /**
     * The selected tab (balance, requests, history) and whether the balance cards show.
     */
    @JvmField
    var isBalanceSelected = MutableLiveData(true)
    @JvmField
    var isRequestSelected = MutableLiveData(false)
    @JvmField
    var isHistorySelected = MutableLiveData(false)
    @JvmField
    var isBalanceLayoutVisible = MutableLiveData(false)
    @JvmField
    var leaveBalance = MutableLiveData<List<LeaveBalanceResponse>>()
    /**
     * Holds the paged server result. showRequestTab reloads when this is null or holds page 0 with
     * an empty list, and clearLeaveRequests resets it to null.
     */
    var leaveRequests = MutableLiveData<ListResponseModel<LeaveRequest>?>()
    /**
     * Cached requests read from the database for the current statusFilter.
     */
    var leaveRequestList = MutableLiveData<List<LeaveRequest>>()
    var leaveEncashments = MutableLiveData<List<LeaveEncashmentResponse>>()
    @JvmField
    var leaveHistory = MutableLiveData<ListResponseModel<LeaveHistory>?>()
    var leaveWithdrawResult = MutableLiveData<LeaveRequest>()
    @JvmField
    val totalVisibility : ObservableInt = ObservableInt(View.GONE)
    @JvmField
    val encashmentVisibility : ObservableInt = ObservableInt(View.GONE)
    /**
     * A comma-separated list of status codes. loadLeaveRequests splits it into a list of strings
     * for the DAO query, so "0,2,3,5,6" becomes five entries.
     */
    @JvmField
    var statusFilter: String = "0,2,3,5,6"

    /**
     * Written with postValue from Timer threads and from subscribers alike. Each RequestConfig
     * names its request and sets isError or isNoInternet.
     */
    val requestState = MutableLiveData<RequestConfig?>()
    /**
     * Set to true when onClick receives position 102; no code in this class sets it back.
     */
    var actionTriggered = MutableLiveData<Boolean>()

    /**
     * The screen starts on the balance tab, so the title set here matches isBalanceSelected being
     * true.
     */
    init {
        /**
         * Assign handler for onViewClick event
         */
        setClickHandler(headerVM)

        /**
         * Set initial value to the title text view
         */
        headerVM.title.set(context.resources.getString(R.string.leaves_balance))

        /**
         * Hide center view
         */
        headerVM.centerVisibility.set(View.GONE)
    }

    /**
     * A first load reads the cached encashments first. When there is no connection, this method
     * posts only the no-internet state and does not reload the cache, unlike the balance and
     * history loads.
     */
    fun loadEncashRequests(isPullToRefresh: Boolean) {
        /**
         * If not pull to refresh then load leave encash requests
         * from local database
         */
        if (!isPullToRefresh) {
            viewModelScope.launch(Dispatchers.IO) {
                LoadLeaveEncashFromDb(this@LeavesFragmentVM)(viewModelScope)
            }
        }

        /**
         * Execute a delayed task on a thread to fetch data from
         * the server API
         */
        Timer("requestGetLeaveEncashRequestList", false)
            .schedule(
                object : TimerTask() {
                    // Runs on the Timer's own thread after 500 ms, which is why the UI state is
                    // sent with postValue.
                    override fun run() { // Check for internet connection
                        if (!Utils.isInternetConnected(context)){
                            // Show error message
                            ToastUtils.showToastShort(
                                context, context.getString(R.string.no_internet)
                            )

                            // Send callback
                            requestState.postValue(
                                RequestConfig(
                                    requestName = "LeaveEncashmentRequest",
                                    isNoInternet = true
                                )
                            )
                        } else {
                            val disposable = apiService.getLeaveEncashEmployeeRequestList(
                                PreferenceUtils.getInstance(context).getInt("emp_id"),
                                2
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    EncashRequestConsumer(this@LeavesFragmentVM),
                                    CallbackDispatcher(this@LeavesFragmentVM, 6)
                                )

                            // The subscription is registered only through the base class's
                            // addDisposable; this method does not keep it in a field.
                            addDisposable(disposable)
                        }
                    }
                },
                500
            )
    }

    /**
     * Example: a pull to refresh with no connection skipped the first cache load, so the task
     * reloads the cache after posting isNoInternet. A normal load that finds no connection has
     * already started a cache read, so it only posts the state.
     */
    fun loadLeaveBalance(isPullToRefresh: Boolean) {
        /**
         * If not pull to refresh then load leave balance
         * from local database
         */
        if (!isPullToRefresh) {
            viewModelScope.launch(Dispatchers.IO) {
                LoadLeaveBalancesFromDb(this@LeavesFragmentVM)(viewModelScope)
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
                                    requestName = "LeaveBalanceRequest",
                                    isNoInternet = true
                                )
                            )

                            /**
                             * Load data from local database
                             */
                            if (isPullToRefresh) {
                                viewModelScope.launch(Dispatchers.IO) {
                                    LoadLeaveBalancesFromDb(this@LeavesFragmentVM)(viewModelScope)
                                }
                            }
                        } else {
                            // Progress is shown only on a normal load, and only when leaveBalance
                            // is null or empty at the moment the task runs. A refresh never shows
                            // it here.
                            if (!isPullToRefresh) {
                                if (leaveBalance.value.isNullOrEmpty()) {
                                    // Show progress dialog
                                    showProgress()
                                }
                            }

                            // Disposing first drops a balance request still in flight from an
                            // earlier call, so only the newest response reaches BalanceSubscriber.
                            balanceDisposable?.dispose()
                            balanceDisposable = apiService.getLeaveBalanceRequestList(
                                PreferenceUtils.getInstance(context).getInt("emp_id").toLong(),
                                2
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * Follows the same steps as loadLeaveBalance. The one difference is that progress appears only
     * while leaveHistory is null, so a non-null value with an empty list shows no progress.
     */
    fun loadLeaveHistory(isPullToRefresh: Boolean) {
        /**
         * If not pull to refresh then load leave history
         * from local database
         */
        if (!isPullToRefresh) {
            viewModelScope.launch(Dispatchers.IO) {
                LoadLeaveHistoryFromDb(this@LeavesFragmentVM)(viewModelScope)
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
                                    requestName = "LeaveHistoryRequest",
                                    isNoInternet = true
                                )
                            )

                            /**
                             * Load data from local database
                             */
                            if (isPullToRefresh) {
                                viewModelScope.launch(Dispatchers.IO) {
                                    LoadLeaveHistoryFromDb(this@LeavesFragmentVM)(viewModelScope)
                                }
                            }
                        } else {
                            if (!isPullToRefresh) {
                                if (leaveHistory.value == null) {
                                    // Show progress dialog
                                    showProgress()
                                }
                            }

                            // This uses the same guard as the balance load: the older history
                            // subscription is disposed before historyDisposable is replaced.
                            historyDisposable?.dispose()
                            historyDisposable = apiService.getLeaveHistoryList(
                                PreferenceUtils.getInstance(context).getInt("emp_id"),
                                "", 1000, 2,
                            )
                                .subscribeOn(Utils.getScheduler())
                                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * Forwards to the interface's own onClick. The overload that takes a position handles the
     * header actions.
     */
    override fun onClick(view: View?) {
        super<OnViewClickListener>.onClick(view)
    }

    /**
     * Example: a loaded result with page 0 and list size 0 triggers a reload. Page 0 with a null
     * list does not, because a null size is not equal to 0.
     */
    fun showRequestTab() {
        // Show header and footer
        headerVM.headerVisibility.set(View.VISIBLE)
        headerVM.footerVisibility.set(View.VISIBLE)

        // Set title to leave requests
        setTitle(context.resources.getString(R.string.leaves_requests))

        isBalanceSelected.value = false
        isRequestSelected.value = true
        isHistorySelected.value = false
        // The balance cards are hidden on this tab.
        isBalanceLayoutVisible.value = false

        if (leaveRequests.value == null || (leaveRequests.value?.page == 0 && leaveRequests.value?.list?.size == 0)) {
            // Disposing the earlier subscriptions first keeps late balance, encash or history
            // responses from arriving while the request tab loads.
            prepareLoad()
            loadEncashRequests(isPullToRefresh = false)
            loadLeaveRequests()
        }
    }

    fun setTitle(text: String) {
        headerVM.title.set(text)
    }

    /**
     * Only position 102 acts; every other position is ignored.
     */
    override fun onClick(view: View?, position: Int) {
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
    fun handleWithdrawResponse(model: ResponseModel<*>) {
        // leaveWithdrawResult is set with setValue, so this method must run on the main thread.
        // The database update runs on an IO coroutine and may finish later.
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
                    updateLeaveWithdrawStatusInDB1(leaveRequest)
                }

                // The result is set right after the update is launched, so observers may see it
                // before the database holds the new status.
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
            // Progress is hidden whether the status was Success, was an error or an exception was
            // caught.
            hideProgress()
        }
    }

    /**
     * Empties the request list before a new page 0 is shown.
     */
    fun clearLeaveRequests() {
        // postValue lets this be called from any thread, and the null value makes the next
        // showRequestTab call reload.
        leaveRequests.postValue(null)
    }

    // Load leave requests from the local database and the server API
    @JvmOverloads
    fun loadLeaveRequests(
        isRefresh: Boolean = false,
        position: Int = 0,
        loadMoreCall: Boolean = false
    ) {
        // Only a first page that is not a refresh reads the cache. Example: a call with position
        // 20 and loadMoreCall true goes straight to the server task.
        if (!isRefresh && position == 0) {
            // The posted list is replaced once the server page arrives, and LeaveRequestTask
            // receives the flags and the position and runs 500 ms later on a new Timer thread.
            viewModelScope.launch(Dispatchers.IO) {
                // Cached requests of the current filter, shown until the server page arrives.
                leaveRequestList.postValue(
                    LeaveRequest.getAllModelsFromEntities(
                        SuspendDaoHolder.dao.getByStatus(
                            statusFilter.split(","), PreferenceUtils.getInstance(context).getInt("emp_id")
                        )
                    )
                )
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
