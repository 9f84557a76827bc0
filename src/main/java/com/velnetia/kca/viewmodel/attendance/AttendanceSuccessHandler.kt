/*
 * Success consumer for the monthly attendance request, bound to the view model and the month's
 * fromDate. A Success status with at least one data item posts the response and stores it as JSON
 * under fromDate. A Success with no items posts null and deletes the cached month. Any other
 * status posts null and leaves the cache untouched. The finally block hides progress after
 * anything inside the try, including a swallowed exception.
 */
package com.velnetia.kca.viewmodel.attendance

import com.google.gson.Gson

import androidx.lifecycle.viewModelScope
import com.velnetia.kca.database.repository.attendance.MyAttendanceRepository
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse
import com.velnetia.kca.network.utils.ResponseModel
import db.AttendanceDatabase
import app.attendance2.MyAttendanceCalendarEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer

class AttendanceSuccessHandler(
    private val viewModel: AttendanceCalendarViewVM,
    private val fromDate: Long
) : Consumer<Any> {
    override fun accept(responseModel: Any) {
        // This cast runs before the try, so a ClassCastException here is not caught by it.
        responseModel as ResponseModel<*>
        try {
            if (responseModel.status.responseStatus == "Success") {
                val response = responseModel.response as MonthlyAttendanceResponse?
                if ((response?.dataList?.size ?: 0) > 0) {
                    viewModel.monthlyAttendance.postValue((responseModel.response as MonthlyAttendanceResponse?))
                    // Cache the month so it can be shown before the next network call
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        if (response != null) {
                            AttendanceDatabase.attendanceDao.insert(
                                MyAttendanceCalendarEntity(dateMillis = fromDate, apiResponse = Gson().toJson(response))
                            )
                        } else {
                            MyAttendanceRepository.deleteAttendance(fromDate)
                        }
                    }
                } else {
                    viewModel.monthlyAttendance.postValue(null)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        MyAttendanceRepository.deleteAttendance(fromDate)
                    }
                }
            } else
                viewModel.monthlyAttendance.postValue(null)
        } catch (e: Exception) {
            e.toString()
        } finally {
            viewModel.hideProgress()
        }
    }

}
