/*
 * Loads one visit by id in a coroutine on the IO dispatcher and publishes it through a state flow.
 * When a plan is set, it then requests that visit's attendance transactions through an Rx call
 * whose results go to a ResponseConsumer. Data-binding observable fields hold the values the
 * screen displays, and the toolbar view model acts as the click handler. alvaRio must be set
 * before onVisitLoaded runs, or the attendance request and the employee check are skipped.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.checkin.CheckInStatusViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.alvario.ResponseConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import app.viewmodel.BaseViewModel

class ViewVisitVM @Inject constructor(
    val context: Application,
    private val caApiServiceWithoutHeaders: CAApiService
) : BaseViewModel(), OnViewClickListener {

    val toolbar = CheckInStatusViewModel(this)
    var alvaRio: AlvaRio? = null
    var visitIndex = 0

    private val _visitStateFlow = MutableStateFlow<Visit?>(null)
    val visitStateFlow: StateFlow<Visit?> = _visitStateFlow
    val _attendanceResult = MutableLiveData<List<AttendanceTransactionResponse>?>()
    val attendanceResult: LiveData<List<AttendanceTransactionResponse>?> = _attendanceResult
    var disposable: Disposable? = null

    val contentVisibility = ObservableInt(View.GONE)
    val startTime = ObservableField("")
    val endTime = ObservableField("")
    val locationType = ObservableField("")
    val totalDuration = ObservableField("")
    val locationName = ObservableField("")
    val locationAddress = ObservableField("")
    val duration = ObservableField("")
    val visitRemark = ObservableField("")
    // The call and directions buttons.
    val callClick = MutableStateFlow(false)
    val mapClick = MutableStateFlow(false)
    val editable = ObservableBoolean(false)

    init {
        // Clicks go to the toolbar view model.
        clickHandler = toolbar

        toolbar.title.set(context.getString(R.string.visit_view))
        toolbar.subtitle.set("")
        toolbar.rightVisibility.set(View.GONE)
    }

    fun requestViewVisit(visitId: Long?) {

        // A null id becomes 0L, so null, zero and negative ids all emit the error event and call
        // showLoading without any request.
        if ((visitId ?: 0L) <= 0L) {
            emitEvent(R.string.something_went_wrong)
            showLoading()
            return
        }
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            return
        }
        showProgress()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // The check above has already ruled out null, so the non-null assertion holds
                // here.
                val response = caApiServiceWithoutHeaders.getVisitById(visitId!!)
                val responseModel = response.body()
                val responseStatus = responseModel?.status?.responseStatus
                // Both an HTTP success and a status string of exactly "Success" are required;
                // anything else calls showLoading.
                if (response.isSuccessful && responseStatus == "Success") {
                    onVisitLoaded(responseModel?.response as Visit)
                } else {
                    showLoading()
                }
            } catch (t: Exception) {
                AppLogger.instance.logCrash(t)
                showLoading()
            } finally {
                // Progress is hidden on every outcome, including a thrown exception.
                hideProgress()
            }
        }

    }

    fun onVisitLoaded(visit: Visit?) {
        // The visit is published before the plan check, so collectors see it even when alvaRio
        // is null.
        _visitStateFlow.value = visit
        // With no plan, the method stops after publishing, so neither the attendance request nor
        // the employee check below runs.
        val plan = alvaRio ?: return
        if (Utils.isInternetConnected(context)) {
            val safeVisit = _visitStateFlow.value
            // A null or non-positive visit id skips the attendance request but still reaches the
            // employee check.
            if ((safeVisit?.visitId ?: 0L) > 0L) {
                // The queried window runs from the visit's date to the start of the next day.
                val visitDate = TimeManager.getVisitDate(safeVisit!!).timeInMillis
                showProgress()
                // Disposing the earlier subscription first keeps only the latest attendance
                // request live; the new one is also added to the base disposables.
                disposable?.dispose()
                // The employee id comes from the plan, falling back to the stored emp_id.
                disposable = CAApiService.ServiceFactory.createService(false, false).getAttendanceTransactionsForVisit(
                    alvaRio?.employeeId ?: PreferenceUtils.getInstance(context).getInt("emp_id").toLong(),
                    safeVisit.visitId!!,
                    visitDate,
                    TimeManager.getNextDayCalendarWithStartOfDay().timeInMillis
                )
                    .subscribeOn(Utils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResponseConsumer(this, safeVisit, 2)) {
                        // This lambda is the error callback, so progress is hidden here when the
                        // request fails.
                        hideProgress()
                    }
                    .apply { addDisposable(this) }
            }
        } else {
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
        }
        // This runs whether or not the request was made. When the plan belongs to another employee
        // than the stored emp_id, the content is hidden and the toolbar shows the visit's task
        // status instead.
        if (plan.employeeId != PreferenceUtils.getInstance(context).getInt("emp_id").toLong()) {
            setContentVisibility(View.GONE)
            val status = visit?.taskStatus
            toolbar.setStatus(status)
        }
    }

    override fun onClick(view: View?, requestCode: Int) {
        when (requestCode) {
            102 -> {
                showLoading()
            }
        }
    }

    /**
     * Returns whatever the flow currently holds, which is null before any visit is loaded.
     */
    fun getVisit(): Visit? = _visitStateFlow.value
    var remark = ""

    fun setEditable(isEnabled: Boolean) { editable.set(isEnabled) }
    fun setContentVisibility(isVisible: Int) { contentVisibility.set(isVisible) }

}
