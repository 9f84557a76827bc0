/*
 * Backs a form for adding or editing one visit on an employee's journey plan for a chosen day. The
 * screen feeds it the date, times, check-in location, remarks and employee through the setter
 * methods, and reads back text, visibility and submit state as LiveData, StateFlow and observable
 * fields. refreshData loads the day's plan into alvaRio and planId, and these two values steer
 * submitVisit: the plan's visits are scanned for time clashes, and planId with selectedVisit picks
 * between creating a plan with its first visit, adding a visit to the loaded plan, or updating the
 * visit being edited. The three Calendar fields are the shared time state: the visit day gives its
 * date to both time calendars, and their gap becomes the duration text sent with each request.
 * Visit and plan requests run in IO coroutines between showProgress and hideProgress, and each
 * success ends in finishWithResult.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.journeyplans.VisitRequest
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.model.journeyplans.VisitTrackingStatus
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.ViewModelErrorConsumer
import com.velnetia.kca.model.shift.ShiftDetailResponse
import com.velnetia.kca.utils.logger.AppLogger
import ui.adapter.ViewClickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.ellazo.APIRequestStatus
import net.ellazo.RequestState
import app.viewmodel.BaseViewModel
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Gets the application context, used for string resources, preferences and connectivity checks,
 * and an API service whose visit and plan calls are made from coroutines.
 */
class AddVisitVM @Inject constructor(
    val context: Application,
    private val caApiServiceWithoutHeaders: CAApiService
) : BaseViewModel(), OnViewClickListener {

    // region Form dialog state
    val formState = ViewClickAdapter(this)

    val _dialogVisible = MutableLiveData<Boolean>()
    val dialogVisibleLive: LiveData<Boolean> = _dialogVisible

    val _finishEvent = MutableLiveData<Boolean>()
    val finishEventLive: LiveData<Boolean> = _finishEvent

    val _refreshEvent = MutableLiveData<Boolean>()
    val refreshEventLive: LiveData<Boolean> = _refreshEvent

    private val _startTime = MutableLiveData<String>()
    val startTimeLive: LiveData<String> = _startTime

    private val _endTime = MutableLiveData<String>()
    val endTimeLive: LiveData<String> = _endTime

    /**
     * Hands formState, the adapter built around this view model's onClick, to the inherited
     * clickHandler.
     */
    init {
        clickHandler = formState
    }

    companion object {
        /**
         * Puts RESULT_OK under the key bundle_activity_result in an Intent's extras and publishes
         * it through the inherited intentState; creating a plan, adding a visit and updating a
         * visit all end here on success.
         */
        fun AddVisitVM.finishWithResult() {
            val returnIntent = Intent().apply {
                putExtras(
                    Bundle().apply {
                        putInt("bundle_activity_result", Activity.RESULT_OK)
                    }
                )
            }

            intentState.value = returnIntent
        }
        /**
         * Sets the form adapter's title to the given text, clears its subtitle and hides its
         * centre view.
         */
        fun AddVisitVM.formVM(text: String) {
            formState.title.set(text)
            formState.subtitle.set("")
            if ("".isEmpty()) {
                formState.centerVisibility.set(View.GONE)
            }
        }
    }
    val _dateState: StateFlow<String> get() = _dateFlow
    /**
     * Starts as today's date in dd/MM/yyyy; onDateSelected replaces it with the picked day.
     */
    val _dateFlow = MutableStateFlow(
        TimeManager.changeDateFormat(
            "dd/MM/yyyy",
            TimeManager.getCurrentDate()
        )
    )
    // endregion

    // region Loading / date / times state
    val _isLoadingState: StateFlow<Boolean> get() = _isLoadingFlow
    val _isLoadingFlow = MutableStateFlow(false)

    val _selectedState: StateFlow<Boolean> get() = _selectedFlow
    val _selectedFlow = MutableStateFlow(false)

    private val _resultState: StateFlow<Any?> get() = _resultFlow
    private val _resultFlow = MutableStateFlow<Any?>(null)

    /**
     * The chosen location is required by validateForm and submitVisit; its id and type also decide
     * the location fields of each request.
     */
    private val _checkInLocation = MutableLiveData<CheckInLocation?>()
     val checkInLocationLive: LiveData<CheckInLocation?> = _checkInLocation

    /**
     * Starts false, so submitting stays disabled until validateForm sees every required field
     * filled.
     */
    private val _canSubmit = MutableLiveData<Boolean>(false)
    val canSubmitLive: LiveData<Boolean> = _canSubmit

    // endregion

    // region Live UI visibility / text
    val locationVisibility = ObservableInt(View.INVISIBLE)
    val typeVisibility     = ObservableInt(View.GONE)
    val addressVisibility  = ObservableInt(View.GONE)
    /**
     * The time rows stay INVISIBLE until onDateSelected or a time handler fills them.
     */
    val startTimeVisibility= ObservableInt(View.INVISIBLE)
    val endTimeVisibility  = ObservableInt(View.INVISIBLE)
    val durationVisibility = ObservableInt(View.GONE)
    val remarksHintVisibility = ObservableInt(View.INVISIBLE)

    val employeeVisibility = ObservableInt(View.INVISIBLE)
    val employeeDetailsVisibility = ObservableInt(View.GONE)
    val employeeInfoVisibility = ObservableInt(View.GONE)



    val canEditTime = ObservableBoolean(true)


    val isLoading = ObservableBoolean(false)
    val isSubmitting = ObservableBoolean(false)

    // endregion

    // region Data from outside
    var alvaRio: AlvaRio? = null
    /**
     * Non-null while an existing visit is edited: submitVisit then updates instead of adding,
     * onDateSelected keeps its times, and the clash scan skips it.
     */
    var selectedVisit: Visit? = null
    /**
     * Id of the day's plan set by refreshData; 0 means no plan is loaded, so a new visit is sent
     * as a new plan.
     */
    var planId: Long = 0L
    /**
     * While null, requests use the signed-in employee id stored under emp_id in preferences.
     */
    var employee: EmployeeResponse? = null // Will be set by setEmployee()
        private set
    // endregion

    // region View‐model simple fields
    var visitType: String = ""
    // Form fields
    val employeeName = ObservableField<String>("")
    val employeeCode = ObservableField<String>("")

    val locationTypeLabel = ObservableField<String>("")
    val extraInfo = ObservableField<String>("")
    // The day's shift details of the visit's employee (set by the shift-details consumer, which fills extraInfo)
    val selectedFlow = MutableStateFlow<ShiftDetailResponse?>(null)
    val remarks = ObservableField<String>("")
    /**
     * The time handlers rewrite this from the start/end gap followed by the localized hours label,
     * which is stripped again before sending.
     */
    val durationText = ObservableField<String>("00:00 Hr(s)")
    val fullAddress        = ObservableField<String>("")
    // Calendars
    private val mVisitCalendarDate by lazy { Calendar.getInstance() }
    /**
     * Start and end instants of the visit; the end may fall on the next day, so their difference
     * stays positive across midnight.
     */
    private val mStartTimeCalendar by lazy { Calendar.getInstance() }
    private val mEndTimeCalendar   by lazy { Calendar.getInstance() }
    /**
     * Checks presence only: a location, non-empty start and end times and non-empty remarks. Time
     * order, clashes and the employee are checked later in submitVisit.
     */
    fun validateForm() {
        val canSubmit = _checkInLocation.value != null &&
                !_startTime.value.isNullOrEmpty() &&
                !_endTime.value.isNullOrEmpty() &&
                !remarks.get().isNullOrEmpty()
        _canSubmit.value = canSubmit
    }
    // endregion

    // region API Call - validation first, then finish
    fun submitVisit() {
        // Found before validation but reported only after every input check passes, so input
        // errors are shown first.
        var existingVisit: Visit? = null

        // Find an existing visit of the plan whose time overlaps the selected one
        val visitList = alvaRio?.visitList
        if (visitList != null) {
            var startTimeVisit: Date? = null
            var endTimeVisit: Date? = null
            // The selected times are parsed as bare HH:mm values, so every comparison below
            // happens on the same reference day.
            val startTimeSelected = TimeManager.getDateFromString(
                "HH:mm",
                _startTime.value
            )
            val endTimeSelected = TimeManager.getDateFromString(
                "HH:mm",
                _endTime.value
            )
            for (visit in visitList) {
                // The visit being edited is skipped so it cannot clash with itself.
                if (visit.visitId == selectedVisit?.visitId) continue
                // Stored times carry seconds, e.g. 09:30:00 becomes 09:30, to match the HH:mm
                // strings in _startTime and _endTime.
                val sTime = visit.startTime?.removeSuffix(":00")
                val eTime = visit.endTime?.removeSuffix(":00")
                startTimeVisit = TimeManager.getDateFromString("HH:mm", sTime)
                endTimeVisit = TimeManager.getDateFromString("HH:mm", eTime)
                // Example: a visit from 23:00 to 01:00 parses with its end first, so its end moves
                // to 01:00 the next day and a selected 23:30 start falls inside it.
                if (startTimeVisit.after(endTimeVisit)) {
                    // Visit ends after midnight: move its end to the next day
                    endTimeVisit.time = endTimeVisit.time + 24L * 60 * 60 * 1000
                }
                // An equal start or end string counts as a clash, since the strict after/before
                // tests miss equal edges. Otherwise the selected start inside the visit, the
                // selected end inside it, or the selection enclosing it clashes: with an existing
                // 09:00–10:00, selections 09:30–11:00, 08:00–09:30 and 08:00–11:00 hit these tests
                // in turn, while a back-to-back 08:00–09:00 passes.
                if (_startTime.value == sTime || _endTime.value == eTime) {
                    existingVisit = visit
                    break
                } else if (startTimeSelected.after(startTimeVisit) && startTimeSelected.before(endTimeVisit)) {
                    existingVisit = visit
                    break
                } else if (endTimeSelected.after(startTimeVisit) && endTimeSelected.before(endTimeVisit)) {
                    existingVisit = visit
                    break
                } else if (startTimeSelected.before(startTimeVisit) && endTimeSelected.after(endTimeVisit)) {
                    existingVisit = visit
                    break
                }
            }
        }

        // Then only validate user input
        val isEmployeSelectionNeeded = visitType == "Plan"

        // Only a visit type of Plan needs an employee; the first failing check shows its message
        // and stops the submit.
        if (isEmployeSelectionNeeded && employeeName.get().isNullOrEmpty()) {
            emitEvent(R.string.select_employee_name)
            return
        }
        if (checkInLocationLive.value == null) {
            emitEvent(R.string.please_select_location)
            return
        }
        if (startTimeLive.value == null) {
            emitEvent(R.string.please_select_start_time)
            return
        }
        if (endTimeLive.value == null) {
            emitEvent(R.string.please_select_end_time)
            return
        }
        // onEndTimeChanged keeps an end picked at the start time on the same day, so this catches
        // a zero-length visit.
        if (startTimeLive.value == endTimeLive.value) {
            emitEvent(R.string.start_time_end_time_should_be_different)
            return
        }
        if (remarks.get().isNullOrEmpty()) {
            emitEvent(R.string.please_enter_remarks)
            return
        }

        // Check overlap
        if (existingVisit != null) {
            // The clash message shows the other visit's times without seconds.
            val sTime = existingVisit.startTime?.removeSuffix(":00")
            val eTime = existingVisit.endTime?.removeSuffix(":00")
            sendCommand("Another visit is already created for time $sTime - $eTime")
            return
        }

        // No plan and no selected visit creates a plan holding this visit; a loaded plan without a
        // selected visit gets the visit added; a selected visit is updated when planId is 0 or
        // positive.
        if (planId == 0L) {
            if (selectedVisit == null) {
                if (!Utils.isInternetConnected(context)) {
                    emitEvent(R.string.no_internet)
                    return
                }
                // The progress shown here is hidden in the finally block whatever the outcome.
                showProgress()

                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val planDate = TimeManager.SDF_DDMMYYYY.format(mVisitCalendarDate.time)
                        val startTimeStr = _startTime.value ?: ""
                        val endTimeStr = _endTime.value ?: ""
                        // Strips the hours label, so the one-hour default set by onDateSelected is
                        // sent as 01:00.
                        val durationStr = durationText.get()?.replace(context.getString(R.string.hrs_), "")?.trim()

                        // A location with id -1 or no id is sent with id -1 plus its address
                        // object; any other id is sent alone. A location without a type is marked
                        // OfficeLocation, any other CheckIN.
                        val checkInLocId =
                            if (_checkInLocation.value?.id == -1L) -1L else _checkInLocation.value?.id ?: -1L
                        val locationAddr = if (_checkInLocation.value?.id == -1L) {
                            VisitRequest.getVisitCheckInLocation(_checkInLocation.value)
                        } else {
                            null
                        }
                        val locationType =
                            if (_checkInLocation.value?.type == null) "OfficeLocation" else "CheckIN"

                        val visitRemarks = remarks.get()
                        val visitTrackingStatus = VisitTrackingStatus.PENDING.name
                        val visitStatus = VisitStatus.PENDING.name

                        val visit = VisitRequest.Visit(
                            date = planDate,
                            startTime = startTimeStr,
                            endTime = endTimeStr,
                            time = durationStr,
                            checkInLocationID = checkInLocId,
                            checkinLocationDto = locationAddr,
                            locationType = locationType,
                            remark = visitRemarks,
                            taskTrackingEnum = visitTrackingStatus,
                            taskStatusEnum = visitStatus
                        )

                        // A picked employee wins, falling back to 0 if it has no id; without one,
                        // the emp_id preference is used.
                        val employeeIdLong = if (employee != null) {
                            employee?.employeeId ?: 0L
                        } else {
                            PreferenceUtils.getInstance(context).getInt("emp_id").toLong()
                        }
                        // The plan and its single task carry the same dd/MM/yyyy visit date.
                        val planRequest = VisitRequest.AddPlanVisitRequest(
                            date = TimeManager.SDF_DDMMYYYY.format(mVisitCalendarDate.time),
                            empId = employeeIdLong,
                            task = listOf(visit)
                        )

                        val response = caApiServiceWithoutHeaders.addPlanVisit(planRequest, 2)
                        // Success needs both an HTTP success and a body status of Success;
                        // otherwise the server's error message, or a generic one, goes to
                        // sendCommand.
                        if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                            finishWithResult()
                        } else {
                            sendCommand(
                                response.body()?.status?.error?.message
                                    ?: context.getString(R.string.something_went_wrong)
                            )
                            showLoading()
                        }
                    } catch (e: Exception) {
                        AppLogger.i(e)
                        sendCommand(context.getString(R.string.something_went_wrong))
                    } finally {
                        hideProgress()
                    }
                }
            } else {
                updateVisit()
            }
        } else {
            if (selectedVisit == null) {
                // Add new visit
                if (!Utils.isInternetConnected(context)) {
                    emitEvent(R.string.no_internet)
                    return
                }
                showProgress()
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val planDate = TimeManager.SDF_DDMMYYYY.format(mVisitCalendarDate.time)
                        val startTimeStr = _startTime.value ?: ""
                        val endTimeStr = _endTime.value ?: ""
                        val durationStr = durationText.get()?.replace(context.getString(R.string.hrs_), "")?.trim()

                        // Same location rules as the plan branch; here the visit also carries
                        // planId.
                        val checkInLocId =
                            if (_checkInLocation.value?.id == -1L) -1L else _checkInLocation.value?.id ?: -1L
                        val locationAddr = if (_checkInLocation.value?.id == -1L) {
                            VisitRequest.getVisitCheckInLocation(_checkInLocation.value)
                        } else {
                            null
                        }
                        val locationType =
                            if (_checkInLocation.value?.type == null) "OfficeLocation" else "CheckIN"

                        val planRemarks = remarks.get()
                        val trackingStatus = VisitTrackingStatus.PENDING.name
                        val visitStatus = VisitStatus.PENDING.name

                        val newVisit = VisitRequest.Visit(
                            planId = planId,
                            date = planDate,
                            startTime = startTimeStr,
                            endTime = endTimeStr,
                            time = durationStr,
                            checkInLocationID = checkInLocId,
                            checkinLocationDto = locationAddr,
                            locationType = locationType,
                            remark = planRemarks,
                            taskTrackingEnum = trackingStatus,
                            taskStatusEnum = visitStatus
                        )

                        val response = caApiServiceWithoutHeaders.addVisit(listOf(newVisit), 2)
                        // Even with a Success status the visit counts as added only if the
                        // response lists tasks; an empty list shows the first server error message
                        // instead.
                        if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                            val visitResponse1 = response.body()?.response
                            val tasks = visitResponse1?.taskList
                            val errorMsg = visitResponse1?.errorMsg?.firstOrNull()
                            if (tasks.isNullOrEmpty()) {
                                sendCommand(
                                    errorMsg
                                        ?: context.getString(R.string.something_went_wrong)
                                )
                            } else {
                                finishWithResult()

                            }
                        } else {
                            sendCommand(
                                response.body()?.error?.message
                                    ?: context.getString(R.string.something_went_wrong)
                            )
                            showLoading()
                        }
                    } catch (e: Exception) {
                        AppLogger.i(e)
                        sendCommand(context.getString(R.string.something_went_wrong))
                    } finally {
                        hideProgress()
                    }
                }
            } else if (planId > 0L) {
                updateVisit()
            }
        }
    }

    /**
     * Sends the edited fields under the selected visit's id, reusing the date, time and duration
     * rules of the add paths; when offline it only shows a message.
     */
    private fun updateVisit() {
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            return
        }
        showProgress()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // submitVisit calls this only with a selected visit, so the 0 fallback is not
                // reached from there.
                val visitId = selectedVisit?.visitId ?: 0L
                val planDate = TimeManager.SDF_DDMMYYYY.format(mVisitCalendarDate.time)
                val startTimeStr = _startTime.value ?: ""
                val endTimeStr = _endTime.value ?: ""
                val durationStr = durationText.get()
                    ?.replace(context.getString(R.string.hrs_), "")
                    ?.trim()

                val planRemarks = remarks.get()
                // The id comes straight from the location, -1 only when it is missing; an id of -1
                // still sends the address object.
                val checkInLocId = _checkInLocation.value?.id ?: -1L
                val locationAddr = if (_checkInLocation.value?.id == -1L) {
                    VisitRequest.getVisitCheckInLocation(_checkInLocation.value)
                } else null
                val locationType = if (_checkInLocation.value?.type == null) "OfficeLocation" else "CheckIN"

                // Keep the statuses of the visit being edited, pending by default
                val trackingStatus = selectedVisit?.taskTrackingStatus ?: VisitTrackingStatus.PENDING.name
                // e.g. editing a visit whose status is already set sends that status back
                // unchanged.
                val visitStatus = selectedVisit?.taskStatus ?: VisitStatus.PENDING.name

                val visit = VisitRequest.Visit(
                    id = visitId,
                    date = planDate,
                    startTime = startTimeStr,
                    endTime = endTimeStr,
                    time = durationStr,
                    remark = planRemarks,
                    checkInLocationID = checkInLocId,
                    checkinLocationDto = locationAddr,
                    locationType = locationType,
                    taskTrackingEnum = trackingStatus,
                    taskStatusEnum = visitStatus
                )

                val response = caApiServiceWithoutHeaders.updateVisit(visitId, listOf(visit), 2)
                if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                    val visitResponse = response.body()?.response
                    val tasks = visitResponse?.taskList
                    val errorMsg = visitResponse?.errorMsg?.firstOrNull()

                    // As with adding, the update counts only when the response returns tasks.
                    if (tasks.isNullOrEmpty()) {
                        sendCommand(errorMsg ?: context.getString(R.string.something_went_wrong))
                    } else {
                        finishWithResult()
                    }
                } else {
                    sendCommand(response.body()?.error?.message?:context.getString(R.string.something_went_wrong))
                    showLoading()
                }

            } catch (e: Exception) {
                AppLogger.i(e)
                sendCommand(context.getString(R.string.something_went_wrong))
            } finally {
                hideProgress()
            }
        }
    }
    // endregion

    // region Refresh data
    private var shiftDetailDisposable: Disposable? = null

    /**
     * Loads two things for the visit day: the employee's shift details through an Rx request
     * handled by ViewModelErrorConsumer, and the day's plan through a coroutine that sets alvaRio
     * and planId for submitVisit.
     */
    fun refreshData() {
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
        } else {
            showProgress()

            // Disposing the previous shift request stops its callbacks, so an older response
            // cannot arrive after a newer one.
            shiftDetailDisposable?.dispose()

            // Same employee rule as the submit requests: the picked employee's id, else the emp_id
            // preference.
            val empId = if (employee != null) {
                employee?.employeeId ?: 0L
            } else {
                PreferenceUtils.getInstance(context).getInt("emp_id").toLong()
            }

            // The result shows the employee's shift(s) of the day in extraInfo; both paths hide the progress.
            shiftDetailDisposable = CAApiService.ServiceFactory.createService(false, false)
                .getShiftDetailsByDate(
                    day = TimeManager.changeDateFormat("dd/MM/yyyy", mVisitCalendarDate.time),
                    empId = empId.toInt()
                )
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ViewModelErrorConsumer(this, 4),
                        { hideProgress() }
                    )
            // Registers the request with the inherited disposables.
            addDisposable(shiftDetailDisposable ?: return)
        }
        // The plan request below runs whether or not the shift request started; mutableNavigation
        // reports Idle now, then Success, Failure, or Empty after an exception.
        mutableNavigation.postValue(APIRequestStatus(RequestState.Idle))
        showProgress()
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            mutableNavigation.postValue(APIRequestStatus(RequestState.Loading))
            hideProgress()
            return
        }

        // Any earlier refresh is cancelled so a stale response cannot overwrite alvaRio and
        // planId.
        refreshJob?.cancel()
        // Asks for a one-day range, the visit day as both from and to.
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!isActive) return@launch
                val currentDate = TimeManager.changeDateFormat("dd/MM/yyyy", mVisitCalendarDate.time)
                val targetEmpId = if (employee != null) {
                    employee?.employeeId ?: 0L
                } else {
                    PreferenceUtils.getInstance(context).getInt("emp_id").toLong()
                }
                val response = caApiServiceWithoutHeaders.getPlanByEmpIdAndDate(
                    empId = targetEmpId,
                    isSupervisor = false,
                    from = currentDate,
                    to = currentDate
                )
                if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                    // Only the first returned plan is kept; with none, alvaRio becomes null and
                    // planId 0, so the next submit skips the clash scan and creates a new plan.
                    alvaRio = response.body()?.response?.firstOrNull()
                    planId = alvaRio?.id ?: 0L
                    response.body()?.status
                    mutableNavigation.postValue(APIRequestStatus(RequestState.Success()))
                } else {
                    response.body()?.status
                    mutableNavigation.postValue(APIRequestStatus(RequestState.Failure()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emitEvent(R.string.something_went_wrong)
                mutableNavigation.postValue(APIRequestStatus(RequestState.Empty))
            } finally {
                hideProgress()
            }
        }
    }
    // endregion

    // region Setter methods for UI

    fun setEmployee(emp: EmployeeResponse?) {
        this.employee = emp
        // Name and code are shown only for a non-null employee; a null argument clears the stored
        // employee, so requests fall back to the emp_id preference.
        emp?.let {
            employeeName.set(it.name ?: "")
            employeeCode.set(it.empCode ?: "")
            employeeVisibility.set(View.VISIBLE)
            employeeInfoVisibility.set(View.VISIBLE)
        }
        validateForm()
    }

    /**
     * Moves the picked clock time onto the visit day with seconds cleared; an end before the start
     * is taken as the next day, e.g. start 22:00 and end 01:00 give a three-hour visit ending at
     * 01:00 tomorrow.
     */
    fun onEndTimeChanged(endTimeAsDate: Calendar) {
        endTimeAsDate.set(Calendar.SECOND, 0)
        endTimeAsDate.set(Calendar.MILLISECOND, 0)
        endTimeAsDate.set(Calendar.DAY_OF_YEAR, mVisitCalendarDate.get(Calendar.DAY_OF_YEAR))
        endTimeAsDate.set(Calendar.MONTH, mVisitCalendarDate.get(Calendar.MONTH))
        endTimeAsDate.set(Calendar.YEAR, mVisitCalendarDate.get(Calendar.YEAR))

        if (endTimeAsDate.timeInMillis < mStartTimeCalendar.timeInMillis) {
            endTimeAsDate.add(Calendar.DAY_OF_YEAR, 1)
        }

        mEndTimeCalendar.time = endTimeAsDate.time
        _endTime.value =  TimeManager.SDF_HH_MM.format(mEndTimeCalendar.time)
        endTimeVisibility.set(View.VISIBLE)

        // Duration comes from the calendars, not the HH:mm strings, so overnight visits keep a
        // positive gap.
        val durationMs =
            mEndTimeCalendar.timeInMillis - mStartTimeCalendar.timeInMillis
        val durationFormatted = "${TimeManager.convertMillisecondsIntoHMAsString(durationMs)} ${context.getString(R.string.hrs_)}"
        durationText.set(durationFormatted)
        durationVisibility.set(View.VISIBLE)
        validateForm()
    }

    /**
     * Null is ignored, leaving the previous location. The raw type becomes a localized home or
     * other label, an untyped office location gets the office label, any other type shows as is,
     * and an empty label hides the type row.
     */
    fun setCheckInLocation(it: CheckInLocation?) {
        it?.let {
            _checkInLocation.value = it
            val fullAddress = CheckInLocation.getFullLocationAddress(it)
            var typeString = _checkInLocation.value?.type?.type

            if (typeString == "Mobile_User_Home_Location") {
                typeString = context.getString(R.string.home)
            } else if (typeString == "Mobile_User_Other_Location") {
                typeString = context.getString(R.string.other)
            } else if (typeString.isNullOrEmpty() && it.locationType.equals("OfficeLocation", false)) {
                typeString = context.getString(R.string.office)
            }

            locationTypeLabel.set(typeString)
            this.fullAddress.set(fullAddress)

            locationVisibility.set(View.VISIBLE)
            if (typeString.isNullOrEmpty()) {
                typeVisibility.set(View.GONE)
            } else {
                typeVisibility.set(View.VISIBLE)
            }
            addressVisibility.set(View.VISIBLE)
        }
    }

    /**
     * The remarks hint shows only while text is present; each change rechecks the submit state.
     */
    fun setRemarks(it: String) {
        remarks.set(it)
        remarksHintVisibility.set(
            if (it.isEmpty()){
                View.INVISIBLE
            }else{
                View.VISIBLE
            }
        )
        validateForm()
    }

    /**
     * Stores the day, then for a new visit only proposes a start five minutes after the given time
     * and an end one hour later, e.g. 10:00 gives 10:05–11:05; an edited visit keeps its times.
     * The caller's calendar is moved forward five minutes in place.
     */
    fun onDateSelected(calendar: Calendar) {
        mVisitCalendarDate.time = calendar.time
        _dateFlow.value= TimeManager.getDisplayDate(
            calendar.timeInMillis, "dd/MM/yyyy"
        )

        if (selectedVisit == null) {
            calendar.add(Calendar.MINUTE, 5)
            mStartTimeCalendar.time = calendar.time
            _startTime.value = TimeManager.SDF_HH_MM.format(calendar.time)
            startTimeVisibility.set(View.VISIBLE)

            mEndTimeCalendar.time = calendar.time
            mEndTimeCalendar.add(Calendar.MINUTE, 60)
            _endTime.value = TimeManager.SDF_HH_MM.format(mEndTimeCalendar.time)
            endTimeVisibility.set(View.VISIBLE)

            // Written directly as one hour to match the 60 minutes added above.
            durationText.set("01:00 ${context.getString(R.string.hrs_)}")
            durationVisibility.set(View.VISIBLE)
        }
        validateForm()
    }

    /**
     * Puts the picked time on the visit day. A new visit always gets an end one hour after its
     * start; an edited visit keeps its end unless the new start passes it, e.g. editing
     * 09:00–10:00 to start at 11:00 gives 11:00–12:00.
     */
    fun onStartTimeChanged(startTimeAsDate:Calendar) {
        startTimeAsDate.set(Calendar.SECOND, 0)
        startTimeAsDate.set(Calendar.MILLISECOND, 0)
        startTimeAsDate.set(Calendar.DAY_OF_YEAR, mVisitCalendarDate.get(Calendar.DAY_OF_YEAR))
        startTimeAsDate.set(Calendar.MONTH, mVisitCalendarDate.get(Calendar.MONTH))
        startTimeAsDate.set(Calendar.YEAR, mVisitCalendarDate.get(Calendar.YEAR))

        mStartTimeCalendar.time = startTimeAsDate.time
        _startTime.value = TimeManager.SDF_HH_MM.format(mStartTimeCalendar.time)
        startTimeVisibility.set(View.VISIBLE)
        if (selectedVisit == null || mStartTimeCalendar.timeInMillis > mEndTimeCalendar.timeInMillis) {
            mEndTimeCalendar.time = startTimeAsDate.time
            mEndTimeCalendar.add(Calendar.MINUTE, 60)
            _endTime.value = TimeManager.SDF_HH_MM.format(mEndTimeCalendar.time)
            endTimeVisibility.set(View.VISIBLE)
        }

        // The duration is recomputed whether or not the end moved.
        val diffMs = mEndTimeCalendar.timeInMillis - mStartTimeCalendar.timeInMillis
        val diffText = "${TimeManager.convertMillisecondsIntoHMAsString(diffMs)} ${context.getString(R.string.hrs_)}"
        durationText.set(diffText)
        durationVisibility.set(View.VISIBLE)
        validateForm()
    }

    /**
     * Only id 102 is handled, by calling showLoading; any other id is ignored.
     */
    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> {
                showLoading()
            }
        }
    }
    // endregion
}
