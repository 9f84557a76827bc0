/*
 * Loads one employee's attendance for a single day, plus shift details, applied shift changes and
 * leave request details, and publishes each through LiveData or observable fields for the UI. Most
 * loaders first read a cached JSON copy from a local DAO and publish it on the main thread. Then,
 * only when the device is online, they fetch fresh data with RxJava or a coroutine. Network
 * results go to handler objects built with this view model, while updateAttendanceForSingleDay,
 * saveShiftDetailToDB and the companion handlers write successful results back into the cache.
 * Each Rx request keeps its Disposable in a field, disposes the previous one before subscribing
 * again, and registers the new one through addDisposable.
 */
package com.velnetia.kca.viewmodel.attendance

import org.greenrobot.eventbus.EventBus

import io.reactivex.functions.Consumer

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.callbacks.ViewModelResponseHandler
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.database.repository.attendance.MyAttendanceRepository
import com.velnetia.kca.model.attendance.AttendanceResponse
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.model.shift.ShiftDetailResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.database.AppDatabase
import app.model.ItemPosition
import javax.inject.Inject
import io.reactivex.Observable
import net.ellazo.ListTypeToken
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.database.access.DaoHolderFour
import app.database.access.SuspendDaoHolder
import app.leave2.LeaveRequestDetailEntity
import retrofit2.Response
import app.entity.MyShiftDetailEntity
import ui.adapter.ViewClickAdapter
import com.velnetia.kca.utils.CallbackDispatcher
import java.util.ArrayList

/**
 * Works with the injected CAApiService for attendance and shift-change calls, but builds a fresh
 * service through CAApiService.ServiceFactory for leave and shift-detail calls.
 */
class AttendanceDetailsVM @Inject constructor(
    val context: Application,
    private val caApiServiceWithoutHeader: CAApiService
) : BaseViewModel(), OnViewClickListener {

    /**
     * Holds only the latest attendance subscription; getAttendanceDetailsForSingleDay disposes it
     * before replacing it, so an older day's response cannot arrive after a newer request starts.
     */
    private var getMyAttendanceDisposable: Disposable? = null
    private var shiftDetailDisposable: Disposable? = null
    private var leaveDetailDisposable: Disposable? = null
    /**
     * Holds only the latest shift-change lookup; getAppliedShiftChangeDetails cancels it if it is
     * still running, so only the most recent date can post to myInboxShift.
     */
    private var checkInOutJob: Job? = null
    private val TAG = "AttendanceDetailsVM"
    val attendanceList = MutableLiveData<List<AttendanceResponse>>()

    val shiftDetail = MutableLiveData<ShiftDetailResponse>()
    val myInboxShift = MutableLiveData<MyInboxShift>()
    val leaveRequest = MutableLiveData<LeaveRequest?>()
    /**
     * Despite its name, this mirrors UserSession.isUserCheckedIn and is refreshed by
     * refreshCheckedInState.
     */
    val isLoading = ObservableBoolean(false)
    val subHeaderState: ViewClickAdapter = ViewClickAdapter(this)

    val currentAttendanceMode = MutableLiveData("")
    val currentAttendanceTime = MutableLiveData("")
    val subHeaderTitle = ObservableField("")
    val currentTimeOrHalfDayVisibility = ObservableInt(View.GONE)
    val selectedDate: ObservableInt = ObservableInt(View.GONE)
    val clockStarted = MutableLiveData(false)
    val selectedTab = ObservableInt(View.GONE)
    val shiftChangeClicked = MutableLiveData<Boolean>()
    val selectedPlanId = MutableLiveData(0)

    /**
     * The adapter was built with this view model as its listener and is also installed as
     * clickHandler, so sub-header clicks reach onClick(view, type). The title area starts hidden
     * until setSubHeaderTitle receives a non-empty title.
     */
    init {
        clickHandler = subHeaderState
        subHeaderState.centerVisibility.set(View.GONE)
        refreshCheckedInState()
    }

    fun getAppliedShiftChangeDetails(empId: Long, date: String) {
        if (checkInOutJob?.isActive == true) {
            checkInOutJob?.cancel()
        }
        checkInOutJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: Response<ResponseModel<List<MyInboxShift>>> =
                    caApiServiceWithoutHeader.getAppliedShiftChangeDetails(empId, date)
                // isActive is checked after the suspending call returns, so a cancelled job does
                // not post. A non-Success status or an empty list leaves myInboxShift unchanged,
                // and only the first matching entry is published.
                if (isActive && response.isSuccessful && response.body()?.status?.responseStatus == "Success" && response.body()?.response?.isNotEmpty() == true) {
                    val myInboxShifts: List<MyInboxShift>? = response.body()?.response
                    myInboxShift.postValue(myInboxShifts?.get(0))
                }
            } catch (t: Exception) {
                // Network and parsing failures are only logged; observers see no change.
                AppLogger.logCrash(t)
            }
        }

    }

    fun getAttendanceDetailsForSingleDay(
        selectedTimeForSingleDate: Long
    ) {
        // Uses setValue, so this method must be called on the main thread. The list is cleared
        // first so the screen never shows the previous day while loading.
        attendanceList.value = ArrayList();
        viewModelScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
            val attendanceEntity = MyAttendanceRepository.attendanceDao.getMyAttendance(
                selectedTimeForSingleDate, empId
            );

            // With no cached row nothing more is published from the cache, and the list stays
            // empty until the network result arrives. A row with an empty stored response
            // publishes null instead.
            if (attendanceEntity != null) {
                launch(Dispatchers.Main) {
                    if (!attendanceEntity.apiResponse.isNullOrEmpty()) {
                        val savedMyAttendance: List<AttendanceResponse> = Gson().fromJson(
                            attendanceEntity.apiResponse,
                            ListTypeToken(AttendanceResponse::class.java)
                        );
                        attendanceList.value = savedMyAttendance as ArrayList<AttendanceResponse>
                    } else {
                        attendanceList.value = null
                    }
                }
            }
        }

        // When offline only the cached copy above is shown; the network request below is skipped.
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        getMyAttendanceDisposable?.dispose()
        val employeeId = PreferenceUtils.getInstance(context).getInt("planId")
        // Reads the stored planId, not the employee id. A value of 16 selects the advance-user
        // endpoints, and any other value selects the basic-user endpoint.
        val isAdvanceUser = employeeId == 16

        // Restores the profile from preferences when the session has none, so the grouping flag
        // below can be read after a process restart.
        if(UserSession.profile == null){
            UserSession.profile =  PreferenceUtils.getInstance(CAttendanceApplication.context).getProfileData()
        }

        val isAttendanceLocationGrouping =
            UserSession.profile?.isAttendanceLocationGrouping()

        val empId =
            PreferenceUtils.getInstance(context).getInt("emp_id")

        val request: Observable<ResponseModel<List<AttendanceResponse>>> = if (isAdvanceUser) {
            // Sends an empty startDate when the selected time equals today's start of day. Any
            // other day is sent formatted as yyyy-MM-dd.
            val startDate =
                if (TimeManager.getCalendarWithStartOfDay().timeInMillis == selectedTimeForSingleDate) "" else TimeManager.getDisplayDate(
                    selectedTimeForSingleDate, "yyyy-MM-dd"
                )
            if(isAttendanceLocationGrouping == true){
                // The range end is the start plus 86400000 ms (24 × 60 × 60 × 1000), so the window
                // spans exactly the selected day.
                caApiServiceWithoutHeader.getAttendanceDetailsForSingleDayForAdvanceUserByLocationGrouping(
                    empId,
                    selectedTimeForSingleDate,
                    selectedTimeForSingleDate.plus(86400000)
                )
            }
            else{
                caApiServiceWithoutHeader.getAttendanceDetailsForSingleDayForAdvanceUser(
                    empId, startDate
                )
            }
        } else {
            caApiServiceWithoutHeader.getAttendanceDetailsForSingleDayForBasicUser(
                empId.toString(),
                selectedTimeForSingleDate,
                selectedTimeForSingleDate.plus(86400000)
            )
        }

        // Runs the request on Utils.getScheduler and delivers results on the main thread to
        // handlers given this view model and the selected time.
        getMyAttendanceDisposable = request.subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AttendanceDayResponseHandler(
                    this,
                    selectedTimeForSingleDate
                ), CallbackDispatcher(this, 1)
            )

        addDisposable(getMyAttendanceDisposable!!)


    }

    /**
     * Takes the view model explicitly so handler code can call it. response.status is
     * force-unwrapped, so a response without a status throws here.
     */
    suspend fun updateAttendanceForSingleDay(
        viewModel: AttendanceDetailsVM,
        response: ResponseModel<List<AttendanceResponse>>,
        selectedTimeForSingleDate: Long
    ) {
        viewModel.hideProgress()
        val status = response.status!!.responseStatus
        if (status.equals("Success")) {
            // The response is written to the cache before it is posted, so a later cache read for
            // this day returns the same list.
            MyAttendanceRepository.saveMyAttendanceToDB(
                selectedTimeForSingleDate,
                response.response
            )
            viewModel.attendanceList.postValue(response.response as MutableList<AttendanceResponse>)
            // Only when the selected time equals TimeManager.getCurrentDate().time is the stored
            // check-in status rewritten from this list and isLoading refreshed to match.
            if (selectedTimeForSingleDate == TimeManager.getCurrentDate().time) {
                CheckInOutUtils.setUserCheckInOutStatus(
                    viewModel.context, response.response, false, false
                )
                viewModel.refreshCheckedInState()
            }
        }
    }

    /**
     * Follows the same cache-then-network pattern as the attendance loader, keyed by leaveId and
     * the stored emp_id.
     */
    fun getLeaveRequestDetail(leaveId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
            val entity = DaoHolderFour.dao
                .getByLeaveIdAndEmpId(leaveId, empId)
            if (entity != null) {
                launch(Dispatchers.Main) {
                    if (!entity.apiResponse.isNullOrEmpty()) {
                        var leaveRequest: LeaveRequest? = null
                        // If the cached JSON cannot be parsed, the stack trace is printed and null
                        // is posted, which clears any earlier leaveRequest.
                        try {
                            leaveRequest = Gson().fromJson(
                                entity.apiResponse,
                                LeaveRequest::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        this@AttendanceDetailsVM.leaveRequest.postValue(leaveRequest)
                    }
                }
            }
        }
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        leaveDetailDisposable?.dispose()
        // The handler receives request code 2, and failures are only printed, so leaveRequest
        // keeps its cached value on error.
        leaveDetailDisposable = CAApiService.ServiceFactory.createService(false, false)
            .getLeaveRequestDetails(leaveId.toString(), 2)
            .subscribeOn(Utils.getScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ViewModelResponseHandler(
                    this,
                    2
                ), Consumer<Throwable> { it.printStackTrace() }
            )
        addDisposable(leaveDetailDisposable!!)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Stores the whole LeaveRequest as JSON keyed by its id. A null payload is ignored, so no
     * empty row is ever written.
     */
    private suspend fun saveLeaveRequestDetailToDB(
        viewModel: AttendanceDetailsVM,
        response: ResponseModel<LeaveRequest>
    ) {
        if (response.response != null) {
            val leaveRequestDetailEntity =
                LeaveRequestDetailEntity(
                    leaveId = response.response.id,
                    apiResponse = Gson().toJson(response.response)
                )
            DaoHolderFour.dao.insert(
                leaveRequestDetailEntity
            )
        }
    }

    /**
     * Writes the withdrawn request's entity through SuspendDaoHolder, then drops its cached detail
     * JSON. deleteLeaveRequestDetailFromDB starts its own coroutine, so the delete is not awaited
     * here.
     */
    private fun updateLeaveWithdrawStatusInDB(leaveRequest: LeaveRequest?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (leaveRequest == null) {
                return@launch
            }
            SuspendDaoHolder.callSuspend(LeaveRequest.getEntityFromModel(leaveRequest))
            deleteLeaveRequestDetailFromDB(leaveRequest)
        }
    }

    private fun deleteLeaveRequestDetailFromDB(leaveRequest: LeaveRequest?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (leaveRequest != null) {
                DaoHolderFour.dao.deleteById(leaveRequest.id)
            }
        }
    }

    fun requestShiftDetails(shift_date: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
            val entity: MyShiftDetailEntity? = AppDatabase.instance.getCheckInDao().getCheckIn(shift_date, empId)
            if (entity != null) {
                launch(Dispatchers.Main) {
                    if (!entity.apiResponse.isNullOrEmpty()) {
                        var shiftDetailResponse: ShiftDetailResponse? = null
                        try {
                            shiftDetailResponse = Gson().fromJson(
                                entity.apiResponse,
                                ShiftDetailResponse::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        shiftDetail.postValue(shiftDetailResponse)
                    }
                }
            }
        }
        // The online check runs inside the coroutine, so the offline toast is shown from this IO
        // coroutine and the network part simply ends there.
        viewModelScope.launch(Dispatchers.IO) {
            if (!Utils.isInternetConnected(context)) {
                ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
                return@launch
            }
            // After the 500 ms wait, any earlier shift request is disposed. When two calls arrive
            // close together, the second call's dispose cancels the first request once both delays
            // have passed.
            delay(500)
            shiftDetailDisposable?.dispose()
            shiftDetailDisposable = CAApiService.ServiceFactory.createService(false, false)
                .getShiftDetailsByDate(
                    shift_date,
                    PreferenceUtils.getInstance(context).getInt("emp_id")
                )
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ShiftDetailResponseHandler(
                        this@AttendanceDetailsVM,
                        shift_date
                    ), Consumer<Throwable> { it.printStackTrace() }
                )
            shiftDetailDisposable?.let {
                addDisposable(it)
            }
        }
    }

    /**
     * A null response is ignored. Otherwise the row is keyed only by the date string, with the
     * response stored as JSON.
     */
    fun saveShiftDetailToDB(
        response: ShiftDetailResponse?,
        selectedDate: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (response != null) {
                val db = AppDatabase.instance.getCheckInDao()
                val shiftDetailEntity = MyShiftDetailEntity(
                    date = selectedDate,
                    apiResponse = Gson().toJson(response)
                )
                db.saveCheckIn(shiftDetailEntity);
            }
        }
    }

    fun setSubHeaderTitle(subHeaderTitle: String) {
        // An empty title hides the centre area, and any other title shows it. The same text goes
        // both to the adapter subtitle and to subHeaderTitle.
        subHeaderState.centerVisibility.set(if (subHeaderTitle.isNotEmpty()) View.VISIBLE else View.GONE)
        subHeaderState.subtitle.set(subHeaderTitle)
        this.subHeaderTitle.set(subHeaderTitle)
    }

    override fun onClick(view: View?, type: Int) {
        // Only type 102 is handled, posting true to shiftChangeClicked; every other type is
        // ignored.
        when (type) {
            102 -> {
                shiftChangeClicked.postValue(true)
            }
        }
    }

    fun refreshCheckedInState() {
        isLoading.set(UserSession.isUserCheckedIn(context))
    }

    companion object {
        /**
         * Sets leaveRequest with setValue, so this must run on the main thread. A missing status
         * makes the force-unwrap throw, which is caught below: it is logged and a generic error
         * toast is shown.
         */
        @JvmStatic
        fun handleLeaveRequestResponse(
            viewModel: AttendanceDetailsVM,
            response: ResponseModel<LeaveRequest>
        ) {
            try {
                if (response.status!!.responseStatus.equals("Success")) {
                    viewModel.leaveRequest.value = (response.response)
                    // The database write runs on an IO coroutine, so the UI update above does not
                    // wait for it.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // Add the entity to the database or do any
                        // other job on a different thread
                        viewModel.saveLeaveRequestDetailToDB(viewModel, response)
                    }
                }
            } catch (t: Exception) {
                AppLogger.logCrash(t)
                ToastUtils.showToastShort(
                    viewModel.context,
                    viewModel.context.getString(R.string.something_went_wrong)
                )
            }
        }

        /**
         * hideProgress runs on every path, including the catch block.
         */
        @JvmStatic
        fun handleLeaveWithdrawResponse(
            viewModel: AttendanceDetailsVM,
            response: ResponseModel<LeaveRequest>?
        ) {
            try {
                viewModel.hideProgress()
                val status = response?.status
                // A null response reaches the else branch, because null.equals("Success") is
                // false. There the force-unwraps throw and the catch shows the generic toast
                // instead of a server message.
                if (status?.responseStatus.equals(
                        "Success"
                    )
                ) {
                    viewModel.updateLeaveWithdrawStatusInDB(response?.response)
                    // Posts an ItemPosition with the withdrawn request's id, or 0 when the payload
                    // has no id, on the default EventBus.
                    val leaveRequestId: Int = response?.response?.id ?: 0
                    EventBus.getDefault()
                        .post(
                            ItemPosition(
                                leaveRequestId
                            )
                        )
                } else {
                    ToastUtils.showToastShort(
                        viewModel.context,
                        response!!.status!!.error?.message
                    )
                }
            } catch (t: Exception) {
                viewModel.hideProgress()
                AppLogger.logCrash(t)
                ToastUtils.showToastShort(
                    viewModel.context,
                    viewModel.context.getString(R.string.something_went_wrong)
                )
            }
        }
    }
}
