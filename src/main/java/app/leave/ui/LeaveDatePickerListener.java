package app.leave.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;

import java.util.Calendar;

import kotlin.text.StringsKt;

/**
 * Stores the picked date in the view model and refreshes the values that depend on it.
 */
public final class LeaveDatePickerListener implements DatePickerDialog.OnDateSetListener {

	/**
	 * Mutated in place, so the caller's calendar keeps the picked date.
	 */
	public final Calendar calendar;
	public final ApplyLeaveActivity activity;

	public LeaveDatePickerListener(final Calendar calendar, final ApplyLeaveActivity activity) {
		this.calendar = calendar;
		this.activity = activity;
	}

	/**
	 * Called once a date is selected.
	 *
	 * @param view        View of the Calendar.
	 * @param year        Selected Year.
	 * @param monthOfYear Selected Month.
	 * @param dayOfMonth  Selected Day.
	 */
	@Override
	public final void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		calendar.set(Calendar.YEAR, year);
		// monthOfYear is zero-based like Calendar.MONTH, so it is stored as given.
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// The end date is kept as formatted text, so the check below compares formatted strings,
		// not instants.
		activity.getViewModel().endDate.setValue(TimeManager.INSTANCE.getSDF_DDMMYYYY().format(calendar.getTime()));
		// Same date on both ends: take over the day type of the start date
		if (StringsKt.equals(activity.getViewModel().startDate.getValue(), activity.getViewModel().endDate.getValue(), false)) {
			activity.getViewModel().endDayType.setValue(activity.getViewModel().startDayType.getValue());
		} else {
			activity.getViewModel().endDayType.setValue(LeaveBalanceResponse.LeaveType.LeaveTypesDay.FULLDAY);
		}
		// Day count, submit state and the date comparison run last, so they see the new date and
		// day type.
		activity.getViewModel().calculateLeaveDays();
		activity.getViewModel().updateSubmitEnabled();
		activity.getViewModel().checkDatesDiffer();
	}
}
