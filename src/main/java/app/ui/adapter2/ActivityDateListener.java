/*
 * Handles a date picked in one of two screens, chosen by mode. Both branches write the picked
 * year, month and day into the shared Calendar, keeping its time fields. For an add-plan screen,
 * the date goes to the view model as text. For a leave screen, the date is first checked against
 * the leave restriction. If it passes, it becomes both the start and the end of a one-day,
 * full-day leave, and the leave figures are recalculated.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.utils.ToastUtils;
import com.velnetia.kca.view.base.BaseActivity;
import com.velnetia.kca.view.journeyplans.AddPlanActivity;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.viewmodel.journeyplans.AddPlanVM;

import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;
import java.util.Objects;

public final class ActivityDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Chooses the branch: 0 expects an AddPlanActivity, and any other value expects an
     * ApplyLeaveActivity; the cast throws ClassCastException if the activity is the other kind.
     */
    public final int mode;
    /**
     * Changed in place by onDateSet, so whoever holds this same Calendar object sees the picked
     * date.
     */
    public final Calendar calendar;
    public final BaseActivity activity;

    public ActivityDateListener(Calendar calendar, BaseActivity activity, int mode) {
        this.mode = mode;
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (mode) {
            // The date is formatted as dd/MM/yyyy, so day 5 of month index 2 shows as 05/03 and
            // the year. Objects.requireNonNull throws NullPointerException if the view model is
            // not yet available. updateSubmitEnabled runs last, so it sees the new date.
            case 0: { Calendar calendar = this.calendar; AddPlanActivity activity = (AddPlanActivity) this.activity; Intrinsics.checkNotNullParameter(activity, "this$0"); calendar.set(Calendar.YEAR, year); calendar.set(Calendar.MONTH, month); calendar.set(Calendar.DAY_OF_MONTH, day); AddPlanVM viewModel = activity.getViewModel(); Objects.requireNonNull(viewModel); viewModel.getMutableDate().setValue(TimeManager.INSTANCE.getDisplayDate(calendar.getTimeInMillis(), "dd/MM/yyyy")); viewModel.updateSubmitEnabled(); return; }
            // Day types are set to FULLDAY before calculateLeaveDays, so the count uses whole
            // days. A restricted date only shows a toast and returns, leaving the view model
            // untouched.
            default: { Calendar calendar = this.calendar; ApplyLeaveActivity activity = (ApplyLeaveActivity) this.activity; calendar.set(Calendar.YEAR, year); calendar.set(Calendar.MONTH, month); calendar.set(Calendar.DAY_OF_MONTH, day); TimeManager timeManager = TimeManager.INSTANCE; boolean isRestrictedForLeaveAndExceptionAction = timeManager.isRestrictedForLeaveAndExceptionAction(calendar, false); if (isRestrictedForLeaveAndExceptionAction) { ToastUtils.INSTANCE.showToastShort(activity, activity.getString(R.string.you_cannot_apply_leave_for_previous_month)); return; } activity.getViewModel().startDate.setValue(timeManager.getSDF_DDMMYYYY().format(calendar.getTime())); activity.getViewModel().endDate.setValue(timeManager.getSDF_DDMMYYYY().format(calendar.getTime())); MutableLiveData<LeaveBalanceResponse.LeaveType.LeaveTypesDay> dayTypeData = activity.getViewModel().startDayType; LeaveBalanceResponse.LeaveType.LeaveTypesDay leaveTypesDay = LeaveBalanceResponse.LeaveType.LeaveTypesDay.FULLDAY; dayTypeData.setValue(leaveTypesDay); activity.getViewModel().endDayType.setValue(leaveTypesDay); activity.getViewModel().calculateLeaveDays(); activity.getViewModel().updateSubmitEnabled(); activity.getViewModel().loadLeaveBalance(); return; }
        }
    }
}
