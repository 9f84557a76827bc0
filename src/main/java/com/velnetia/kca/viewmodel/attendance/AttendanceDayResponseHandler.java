package com.velnetia.kca.viewmodel.attendance;

import com.velnetia.kca.CAttendanceApplication;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.logger.AppLogger;

import io.reactivex.functions.Consumer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


/**
 * Carries the view model and day captured for one single-day attendance request into the handling
 * of its response.
 */
public final class AttendanceDayResponseHandler implements Consumer<Object> {

    public final AttendanceDetailsVM viewModel;

    public final long dateMillis;

    @Override
    public final void accept(Object obj) {
        AttendanceDetailsVM attendanceDetailsVM = this.viewModel;
        long dateMillis = this.dateMillis;
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            // The response and dateMillis go to CAttendanceApplication.cameraScope, not to the
            // view model's own scope, on the scope's default dispatcher (the day's status reads
            // Room). An exception from this call is logged and never reaches the caller.
            BuildersKt.launch(CAttendanceApplication.Companion.getCameraScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> attendanceDetailsVM.updateAttendanceForSingleDay(attendanceDetailsVM, responseModel, dateMillis, continuation));
        } catch (Exception e) {
            AppLogger.INSTANCE.logCrash(e);
        }
    }

    public AttendanceDayResponseHandler(AttendanceDetailsVM attendanceDetailsVM, long dateMillis) {
        this.viewModel = attendanceDetailsVM;
        this.dateMillis = dateMillis;
    }
}
