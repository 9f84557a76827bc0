/*
 * Handles a shift-detail reply for AttendanceDetailsVM. On a "Success" status it posts the
 * response to the view model's shiftDetail LiveData and stores it under the shift key given at
 * construction. Any other status is dropped without feedback. Exceptions are logged and shown as a
 * short "something went wrong" toast.
 */
package com.velnetia.kca.viewmodel.attendance;

import androidx.lifecycle.MutableLiveData;

import com.velnetia.kca.R;
import com.velnetia.kca.model.shift.ShiftDetailResponse;
import com.velnetia.kca.network.utils.ResponseModel;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.utils.logger.AppLogger;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class ShiftDetailResponseHandler implements Consumer<Object> {

    public final AttendanceDetailsVM viewModel;

    public final String shiftKey;

    @Override
    public final void accept(Object obj) {
        AttendanceDetailsVM attendanceDetailsVM = this.viewModel;
        String shiftKey = this.shiftKey;
        ResponseModel responseModel = (ResponseModel) obj;
        try {
            AppLogger logger = AppLogger.INSTANCE;
            responseModel.getStatus().getResponseStatus();
            // The match is case sensitive, and Objects.equals treats a null status string as not
            // successful; a null status object throws instead and lands in the catch.
            if (Objects.equals(responseModel.getStatus().getResponseStatus(), "Success")) {
                Objects.toString(responseModel.getResponse());
                ((MutableLiveData) attendanceDetailsVM.getShiftDetail()).postValue(responseModel.getResponse());
                // The cast follows the post, so a response of another type is already posted when
                // ClassCastException skips the save.
                ShiftDetailResponse response = (ShiftDetailResponse) responseModel.getResponse();
                // shiftKey is used only here, as the key for the stored detail.
                attendanceDetailsVM.saveShiftDetailToDB(response, shiftKey);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logCrash(e);
            ToastUtils.INSTANCE.showToastShort(attendanceDetailsVM.getContext(), attendanceDetailsVM.getContext().getString(R.string.something_went_wrong));
        }
    }

    public ShiftDetailResponseHandler(AttendanceDetailsVM attendanceDetailsVM, String shiftKey) {
        this.viewModel = attendanceDetailsVM;
        this.shiftKey = shiftKey;
    }
}
