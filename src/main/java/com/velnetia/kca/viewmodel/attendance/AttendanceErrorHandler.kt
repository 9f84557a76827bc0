/*
 * Error consumer for the monthly attendance request. It ignores the error's details, hides the
 * view model's progress and shows a long generic error toast.
 */
package com.velnetia.kca.viewmodel.attendance

import com.velnetia.kca.R
import com.velnetia.kca.utils.ToastUtils
import io.reactivex.functions.Consumer

class AttendanceErrorHandler(private val viewModel: AttendanceCalendarViewVM) :
    Consumer<Any> {
    override fun accept(throwable: Any) {
        viewModel.hideProgress()
        ToastUtils.showToastLong(
            viewModel.application,
            viewModel.application.getString(R.string.something_went_wrong)
        )
    }
}
