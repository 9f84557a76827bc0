/*
 * Backs the screen where a supervisor reviews one inbox attendance exception and then clears it,
 * marks it as leave or clears it half day by session. setSelectedItem copies an item into the
 * observable text fields the layout binds to. fetchExceptionItemDetails first feeds those fields
 * from the cached row in the settings DAO, then fetches the item from the server after a delay and
 * saves the result back as that row. The view writes the selection fields (leaveId, counts,
 * positions, previousRemark) before calling submitException. submitException,
 * fetchLeaveBalanceList and getBalance all read selectedItem or detailText5, so the item must be
 * set first.
 */
package com.velnetia.kca.viewmodel.inbox

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import androidx.camera.camera2.internal.CallbackDispatcher2
import app.callback.ResultConsumer
import com.velnetia.kca.model.myInbox.ClearExceptionRequest
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ViewModelErrorConsumer
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.db.daos.SettingDaoHolder
import app.inbox2.ExceptionDetailsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import ui.adapter.ViewClickAdapter
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.schedule

/**
 * Its constructor is injected. Every request in it goes through caApiServiceWithoutHeader and
 * passes its subscription to addDisposable.
 */
class MyInboxApproveRejectExceptionVM @Inject constructor(
    @JvmField val context: Application,
    private val caApiServiceWithoutHeader: CAApiService
) : BaseViewModel(), OnViewClickListener {

    /**
     * The adapter is built with this view model as its click listener. init then registers it as
     * the click handler and sets its toolbar text.
     */
    @JvmField val toolbarAdapter: ViewClickAdapter = ViewClickAdapter(this)
    @JvmField var selectedItem: MyInboxException? = null
    @JvmField var exceptionTitle = ObservableField("")
    @JvmField var exceptionDate = ObservableField<String>()
    @JvmField var employeeName = ObservableField("")
    @JvmField var employeeId = ObservableField("")
    /**
     * This is the backing store for leaveBalanceList, which hands out the same mutable instance,
     * so observers see each value fetchLeaveBalanceList posts.
     */
    private var liveData_leaveBalanceList = MutableLiveData<List<LeaveBalanceResponse>>()
    val leaveBalanceList: MutableLiveData<List<LeaveBalanceResponse>>
        get() = liveData_leaveBalanceList

    /**
     * This block runs in declaration order, after the fields above it and before the fields below
     * it. It only touches toolbarAdapter, which already exists by then. The title joins the two
     * string resources with one space between them.
     */
    init {
        setClickHandler(toolbarAdapter)
        toolbarAdapter.title.set(
            context.resources.getString(R.string.exception)
                    + " " + context.resources.getString(R.string.request)
        )
        toolbarAdapter.subtitle.set("")
        toolbarAdapter.centerVisibility.set(View.GONE)
    }

    @JvmField var detailText1 = ObservableField("")
    @JvmField var empRemark = ObservableField("")
    /**
     * Unlike the other visibility fields, this one starts INVISIBLE, so the details area keeps its
     * layout space before it is shown.
     */
    @JvmField val detailsVisibility: ObservableField<Int> = ObservableField(View.INVISIBLE)
    @JvmField val buttonsVisibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField var leaveBalanceVisibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField var okBtnVisibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField var leaveDetailsVisibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField var remarkVisibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField val detailRow1Visibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField val detailRow2Visibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField val detailRow3Visibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField val detailRow4Visibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField val detailRow5Visibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField val detailRow6Visibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField var selectedLeave2Visibility: ObservableField<Int> = ObservableField(View.GONE)
    @JvmField var selectedLeave3Visibility: ObservableField<Int> = ObservableField(View.GONE)

    @JvmField var selectedLeave1 = ObservableField<LeaveBalanceResponse>()
    @JvmField var selectedLeave2 = ObservableField<LeaveBalanceResponse>()
    @JvmField var selectedLeave3 = ObservableField<LeaveBalanceResponse>()

    @JvmField val detailText2 = ObservableField("")
    @JvmField val detailText4 = ObservableField("")
    @JvmField val detailText6 = ObservableField("")
    @JvmField val detailText8 = ObservableField("")
    @JvmField val detailText10 = ObservableField("")
    @JvmField val detailText12 = ObservableField("")
    @JvmField val detailText3 = ObservableField("")
    @JvmField val detailText5 = ObservableField("") // leave period D DAY
    @JvmField val detailText7 = ObservableField("")
    @JvmField val detailText9 = ObservableField("")
    @JvmField val detailText11 = ObservableField("")
    @JvmField val detailText13 = ObservableField("")


    /**
     * Each text field falls back to the "na" string when its source is null or empty. A null item
     * therefore shows "na" everywhere.
     */
    fun setSelectedItem(item: MyInboxException?) {
        selectedItem = item

        empRemark.set(if (selectedItem?.empRemark.isNullOrEmpty()) context.getString(R.string.na) else selectedItem?.empRemark)
        employeeName.set(if (selectedItem?.employeeName.isNullOrEmpty()) context.getString(R.string.na) else selectedItem?.employeeName)
        employeeId.set(if (selectedItem?.employeeId.isNullOrEmpty()) context.getString(R.string.na) else selectedItem?.employeeId)
        exceptionDate.set(
            if (selectedItem?.date.isNullOrEmpty()) context.getString(R.string.na) else selectedItem?.date
        )
        // The test uses exceptionName, but the title is built from the exceptionMap entry keyed by
        // the item's type as a string, in the form "value - name".
        if (selectedItem?.exceptionName.isNullOrEmpty()) {
            exceptionTitle.set(context.getString(R.string.na))
        } else {
            val exceptionTypeData =
                ExceptionsResponse.exceptionMap[selectedItem?.type.toString()]
            exceptionTitle.set(
                exceptionTypeData?.exceptionTypeValue + " - " + exceptionTypeData?.exceptionName
            )
        }
    }

    /**
     * The cache path and the network path both key on sortKey and eId. Both are read once here
     * from the passed item, not from selectedItem.
     */
    fun fetchExceptionItemDetails(item: MyInboxException?) {
        val eId: Long? = item?.eId
        val sortKey: String? = item?.sortKey
        // Show the cached detail first; the network refresh below stores a fresh copy.
        viewModelScope.launch(Dispatchers.IO) {
            // A null sortKey becomes "" and a null eId becomes 0. The Long eId is narrowed with
            // toInt, matching the Int empId the saved row uses.
            SettingDaoHolder.getSettingDao().observe(sortKey ?: "", eId?.toInt() ?: 0).catch { e ->
                AppLogger.logCrash(e)
            }.collect { data ->
                AppLogger.logD(data.toString())
                // Rows with a null or empty apiResponse are skipped. A row that fails to parse
                // sets selectedItem to null, so setSelectedItem then shows "na" in every field.
                data?.apiResponse?.let { strResult ->
                    if (strResult.isNotEmpty()) {
                        var result: MyInboxException?
                        try {
                            val gson = Gson()
                            result = gson.fromJson(strResult, MyInboxException::class.java)

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            result = null
                        }
                        // This runs on the IO dispatcher, so the observable fields are set off the
                        // main thread.
                        selectedItem = result
                        setSelectedItem(selectedItem)
                    }
                }
            }
        }

        // The network request starts 500 ms later on a timer thread, and each call creates its own
        // Timer. With no connection, only the no_internet command is sent.
        Timer("getExceptionItemDetails").schedule(500) {
            if (!Utils.isInternetConnected(context)) {
                sendCommand(context.getString(R.string.no_internet))
                return@schedule
            }
            addDisposable(
                caApiServiceWithoutHeader.getMyInboxExceptionDetails(eId, sortKey ?: "", 2).subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ responseModel ->
                        try {
                            hideProgress()
                            // Only a "Success" status is stored. The response is cast to
                            // MyInboxException and saved under the same sortKey/eId key that the
                            // collector above reads.
                            if (responseModel.status.responseStatus == "Success") {
                                val responseData =
                                    responseModel.response as MyInboxException?
                                viewModelScope.launch(Dispatchers.IO) {
                                    if (responseData != null) {
                                        val daoData = ExceptionDetailsEntity(
                                            sortKey = responseData.sortKey.toString(),
                                            empId = responseData.eId.toInt(),
                                            apiResponse = Gson().toJson(responseData)
                                        )
                                        SettingDaoHolder.getSettingDao().save(daoData)
                                    }
                                }

                            } else {
                                // A non-success status, a thrown exception and a request error
                                // each end with a toast followed by showLoading.
                                ToastUtils.showToastShort(
                                    context,
                                    context.getString(R.string.something_went_wrong)
                                )
                                showLoading()
                            }
                        } catch (e: Exception) {
                            AppLogger.logCrash(e)
                            ToastUtils.showToastShort(
                                context,
                                context.getString(R.string.something_went_wrong)
                            )
                            showLoading()
                        }
                    }) {
                        hideProgress()
                        ToastUtils.showToastShort(
                            context,
                            context.getString(R.string.something_went_wrong)
                        )
                        showLoading()
                    })
        }
    }

    /**
     * This posts the leave balances for selectedItem's eId to leaveBalanceList on the main thread.
     * It returns null with a toast when offline.
     */
    fun fetchLeaveBalanceList(): List<LeaveBalanceResponse>? {
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return null
        }
        showProgress()
        val eId: Long? = selectedItem?.eId
        addDisposable(
            caApiServiceWithoutHeader.getLeaveBalanceRequestList(eId, 2).subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ responseModel ->
                    hideProgress()
                    liveData_leaveBalanceList.value =
                        responseModel.response as List<LeaveBalanceResponse>?
                }) {
                    hideProgress()
                    ToastUtils.showToastShort(
                        context,
                        context.getString(R.string.something_went_wrong)
                    )
                })
        // The return value is whatever the list held when the request was issued. The fetched list
        // arrives later through leaveBalanceList.
        return leaveBalanceList.value
    }

    /**
     * "0" in leaveId means no leave type has been picked, and the mark-leave path refuses to
     * submit with it. leaveCount and selectedCount are parsed with toLong for the two halves, so
     * they must hold digits.
     */
    @JvmField var leaveId: String = "0"
    @JvmField var leaveCount: String = "0"
    @JvmField var selectedCount: String = "0"
    @JvmField var previousRemark = ""

    /**
     * lastPos is the attendance status of the first half and globalFilterIndex that of the second,
     * both sent when clearing by session.
     */
    @JvmField var lastPos = 0

    @JvmField var selectedPos = 0
    @JvmField var globalFilterIndex = 0

    /**
     * Set to true when a click arrives with callback flag 102.
     */
    @JvmField val approveClickEvent = MutableLiveData<Boolean>()

    @JvmField val dialogEvent = MutableLiveData<Boolean>()
    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Any other callback flag is ignored.
     */
    override fun onClick(view: View?, callBackFlag: Int) {
        if (callBackFlag == 102) {
            approveClickEvent.value = true
        }

    }


    /**
     * Sends the supervisor's decision. "mark leave" marks the exception's day as leave of the picked
     * type (markLeaveExceptionRequest); "half_day_by_session" clears the day half day by session, each half
     * with its attendance status and, for a half marked as leave, its leave type; "authorise" clears it as present.
     */
    fun submitException(comingAction: String?) {
        // Without a selected item nothing is sent. Offline, a toast is shown and nothing is sent.
        val item = selectedItem ?: return
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        // The supervisor id comes from the "emp_id" preference and is only used by the mark-leave
        // request.
        val supervisorId = PreferenceUtils.getInstance(context).getInt("emp_id")
        // Any action starting with "mark leave" takes this branch. Every other action, null
        // included, takes the clear-exception branch.
        if (comingAction?.startsWith("mark leave") == true) {
            if (leaveId == "0") {
                ToastUtils.showToastShort(context, context.getString(R.string.please_select_leave_type))
                return
            }
            // For example, with leaveId "12" the body carries the item's eId and sortKey, the
            // remark, and leaveType {"id": 12}.
            val body = JsonObject().apply {
                addProperty("empId", item.eId)
                addProperty("dateOfException", item.sortKey)
                addProperty("remarks", previousRemark)
                add("leaveType", JsonObject().apply { addProperty("id", leaveId.toLong()) })
            }
            // Its result goes to ResultConsumer with code 5 and its errors to
            // ViewModelErrorConsumer with code 2.
            showProgress()
            addDisposable(
                caApiServiceWithoutHeader.markLeaveExceptionRequest(supervisorId, body, 2)
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultConsumer(this, 5), ViewModelErrorConsumer(this, 2))
            )
        } else {
            val date = item.sortKey ?: ""
            // Both halves are built on every call and each carries 0.5. They are attached only
            // when clearing by session.
            val firstHalf = ClearExceptionRequest.FirstHalf(ClearExceptionRequest.AttStatus(lastPos), date, leaveCount.toLong(), 0.5)
            val secondHalf = ClearExceptionRequest.SecondHalf(ClearExceptionRequest.AttStatus(globalFilterIndex), date, selectedCount.toLong(), 0.5)
            // "authorise" (approve from the details screen) clears the day as present; only by session sends the halves.
            val bySession = comingAction == "half_day_by_session"
            // With "half_day_by_session" the status is MARK_HLF_BY_SESSION and both halves are
            // sent. With "authorise" or any other action the status is MARK_P and both halves are
            // null. The request wraps this single entry in a list.
            val clearException = ClearExceptionRequest.ClearException(
                item.sortKey, if (bySession) MyInboxException.AttendanceStatus.MARK_HLF_BY_SESSION.id else MyInboxException.AttendanceStatus.MARK_P.id,
                item.eId, 1, previousRemark, item.relationLevelWithLoginUser, if (bySession) firstHalf else null, if (bySession) secondHalf else null
            )
            // Success and failure go to the two dispatchers, each given this view model and code
            // 3.
            showProgress()
            addDisposable(
                caApiServiceWithoutHeader.clearExceptionRequest(ClearExceptionRequest(listOf(clearException)))
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackDispatcher(this, 3), CallbackDispatcher2(this, 3))
            )
        }
    }

    // Whether the balance still covers the requested full or half day, allowing for negative balance rules.
    fun getBalance(item: LeaveBalanceResponse?): Boolean {
        // Without an item or a leave type, the answer is always false.
        if (item == null || item.leaveType == null) {
            return false
        }

        val leaveCount: Float = item.leaveCount ?: 0f
        val approvedLeaveCount: Float = item.approvedLeaveCount ?: 0f
        val requestedLeaveCount: Float = item.requestedLeaveCount ?: 0f
        val requestedCount: Float
        // Missing counts count as 0. For example, 10 granted, 3 approved and 2 requested leave a
        // balance of 5.
        val finalBalance = leaveCount - approvedLeaveCount - requestedLeaveCount
        // detailText5 decides the size of the request: 1.0 when it equals the FULLDAY value,
        // otherwise 0.5. A balance of 5 with a half day leaves 4.5, so the check passes.
        requestedCount =
            if (detailText5.get() == LeaveBalanceResponse.LeaveType.LeaveTypesDay.FULLDAY.day) 1.0f else 0.5f
        return when {
            // An "OD" category passes regardless of balance.
            item.leaveType.category == "OD" -> true
            // When negative balance is not allowed, the balance must stay at or above zero after
            // the request. Otherwise the check falls through to the final false.
            item.leaveType.negativeBalanceReq == false && (finalBalance - requestedCount) >= 0 -> true
            // With negative balance allowed, "UNLIMITED" always passes. "FIXED" and "EMPTY" may go
            // as far below zero as negativeBalanceCount allows: a balance of 0 with a count of 2
            // and a full day gives 1, which passes. A null negativeBalanceReq reaches the final
            // false.
            item.leaveType.negativeBalanceReq == true -> when (item.leaveType.negativeBalanceType) {
                "UNLIMITED" -> true
                "FIXED", "EMPTY" -> {
                    (finalBalance + (item.leaveType.negativeBalanceCount
                        ?: 0f) - requestedCount) >= 0
                }

                else -> false
            }

            else -> false
        }
    }

}
