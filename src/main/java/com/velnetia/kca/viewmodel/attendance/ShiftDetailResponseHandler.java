package com.velnetia.kca.viewmodel.attendance;

import androidx.lifecycle.MutableLiveData;

import com.velnetia.kca.R;
import com.velnetia.kca.model.shift.ShiftDetailResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;

import java.util.Objects;

import lf.f_2;

import app.face.l9_2;

import app.coroutines.d_2;
import app.coroutines.h0_2;

public final class ShiftDetailResponseHandler implements f_2 {

    public final AttendanceDetailsVM viewModel;

    public final String shiftKey;

    @Override
    public final void accept(Object obj) {
        AttendanceDetailsVM attendanceDetailsVM = this.viewModel;
        String shiftKey = this.shiftKey;
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            AppLogger logger = AppLogger.instance;
            responseModel.getStatus().getResponseStatus();
            // Only a "Success" status is acted on. Any other status is dropped with no toast and
            // no LiveData update.
            if (m3.a.g(responseModel.getStatus().getResponseStatus(), "Success")) {
                Objects.toString(responseModel.getResponse());
                ((MutableLiveData) attendanceDetailsVM.shiftDetail).k(responseModel.getResponse());
                // The same response is posted to shiftDetail and saved under shiftKey, with no
                // null check in between.
                ShiftDetailResponse response = (ShiftDetailResponse) responseModel.getResponse();
                d_2.b(l9_2.d(attendanceDetailsVM), h0_2.c, new AttendanceDetailsVM$saveShiftDetailToDB$1(response, shiftKey, null), 2);
            }
        } catch (Exception e) {
            // Any exception, including a failed ShiftDetailResponse cast, is logged and shown to
            // the user only as a generic error toast.
            AppLogger.instance.logCrash(e);
            ToastUtils.INSTANCE.showToastShort(attendanceDetailsVM.application, attendanceDetailsVM.application.getString(R.string.something_went_wrong));
        }
    }

    public ShiftDetailResponseHandler(AttendanceDetailsVM attendanceDetailsVM, String shiftKey) {
        this.viewModel = attendanceDetailsVM;
        this.shiftKey = shiftKey;
    }
}
