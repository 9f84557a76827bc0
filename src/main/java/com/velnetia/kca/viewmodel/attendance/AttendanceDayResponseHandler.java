package com.velnetia.kca.viewmodel.attendance;

import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;

import lf.f_2;

import app.coroutines.d_2;

/**
 * Carries the view model and day captured for one single-day attendance request into the handling
 * of its response.
 */
public final class AttendanceDayResponseHandler implements f_2 {

    public final AttendanceDetailsVM viewModel;

    public final long dateMillis;

    @Override
    public final void accept(Object obj) {
        AttendanceDetailsVM attendanceDetailsVM = this.viewModel;
        long dateMillis = this.dateMillis;
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            CAttendanceApplication.Companion companion = CAttendanceApplication.INSTANCE;
            // The response and dateMillis go to CAttendanceApplication.cameraScope, not to the
            // view model's own scope. An exception from this call is logged and never reaches the
            // caller.
            d_2.b(CAttendanceApplication.cameraScope, null, new AttendanceDetailsVM$getAttendanceDetailsForSingleDay$1$1(attendanceDetailsVM, responseModel, dateMillis, null), 3);
        } catch (Exception e) {
            AppLogger.instance.logCrash(e);
        }
    }

    public AttendanceDayResponseHandler(AttendanceDetailsVM attendanceDetailsVM, long dateMillis) {
        this.viewModel = attendanceDetailsVM;
        this.dateMillis = dateMillis;
    }
}
