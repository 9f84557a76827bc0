/*
 * Loads one month of attendance for the calendar screen and publishes it through
 * monthlyAttendance. fetchAttendanceForMonth shows progress, then reads the cached month for the
 * stored emp_id on an IO coroutine and posts it. A one-shot timer fires 500 ms later to request
 * the same month from the network. AttendanceSuccessHandler posts and re-caches the result, and
 * AttendanceErrorHandler hides progress and shows a toast. For example, a call at t=0 can show
 * cached data almost at once and replace it with the network result sometime after about 500 ms.
 */
package com.velnetia.kca.viewmodel.attendance

import io.reactivex.android.schedulers.AndroidSchedulers

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import db.AttendanceDatabase
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.adapter.ViewClickAdapter

class AttendanceCalendarViewVM @Inject constructor(val application: Application) :
    BaseViewModel(), OnViewClickListener {
    val toolbar: ViewClickAdapter = ViewClickAdapter(this)
    var isCalendarVisible = ObservableBoolean(true)
    var isListVisible = ObservableBoolean(true)
    var isEmptyVisible = ObservableBoolean(false)
    var monthlyAttendance = MutableLiveData<MonthlyAttendanceResponse>()

    init {
        setClickHandler(toolbar)
        toolbar.title.set(application.getString(R.string.calendar))
        toolbar.rightVisibility.set(View.GONE)
    }

    /**
     * fromDate is also the cache key: the success handler stores the month under it as dateMillis,
     * and this lookup reads it back. Both bounds go to the API unchanged.
     */
    fun fetchAttendanceForMonth(fromDate: Long, toDate: Long) {
        showProgress()

        // Show the cached month first, the network result replaces it later
        viewModelScope.launch(Dispatchers.IO) {

            // When the DAO returns null, nothing is posted here, and progress stays shown until
            // the network path or the no-internet branch hides it.
            AttendanceDatabase.attendanceDao
                .getAttendance(fromDate, PreferenceUtils.getInstance(application).getInt("emp_id"))
                ?.let {
                    it.toString()
                    launch(Dispatchers.Main) {
                        // A cached row with a null or empty response posts null. A row whose JSON
                        // fails to parse also posts null, because the catch evaluates to null.
                        if (!it.apiResponse.isNullOrEmpty()) {
                            hideProgress()
                            monthlyAttendance.postValue(
                                try {
                                    Gson().fromJson(
                                        it.apiResponse,
                                        MonthlyAttendanceResponse::class.java
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            )
                        } else
                            monthlyAttendance.postValue(null)
                    }
                }
        }

        // The task runs once on the timer's own background thread. Cancelling from inside run
        // makes this the timer's last task, so each call creates and ends its own timer.
        val timer = Timer("getAttendanceDetailsForWholeMonth")
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                // With no connection, only the cached month (if any) is shown; progress is hidden
                // and a long no-internet toast appears.
                if (Utils.isInternetConnected(application)) {
                    onCleared()
                    // Plan id 16 uses the whole-month endpoint, and every other plan id uses the
                    // basic-user endpoint. Both get the stored emp_code and the same date range,
                    // run on Utils' scheduler, and deliver results on the main thread.
                    val disposable =
                        (if (PreferenceUtils.getInstance(application)
                                .getInt("planId") == 16
                        ) {
                            CAApiService.getDefaultService()
                                .getAttendanceCalenderDetailsForWholeMonth(
                                    PreferenceUtils.getInstance(application)
                                        .getString("emp_code"), fromDate, toDate
                                )
                        } else {
                            CAApiService.getDefaultService()
                                .getAttendanceCalenderDetailsForWholeMonthForBasicUser(
                                    PreferenceUtils.getInstance(application)
                                        .getString("emp_code"), fromDate, toDate
                                )
                        })
                            .subscribeOn(Utils.getScheduler())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                AttendanceSuccessHandler(this@AttendanceCalendarViewVM, fromDate),
                                AttendanceErrorHandler(this@AttendanceCalendarViewVM)
                            )
                    addDisposable(disposable)
                } else {
                    hideProgress()
                    ToastUtils.showToastLong(
                        application,
                        application.getString(R.string.no_internet)
                    )
                }
            }
        }, 500)
    }

    /**
     * Toolbar clicks arrive here; only id 102 reacts, by calling showLoading.
     */
    override fun onClick(view: View?, id: Int) {
        if (id == 102) {
            showLoading()
        }
    }
}
