/*
 * Date-set callback for the add-visit screen. It writes the picked year, month and day into the
 * Calendar it was given, keeping that Calendar's time of day. It then hands the Calendar to the
 * view model and asks for a refresh.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.velnetia.kca.view.journeyplans.AddVisitActivity;

import java.util.Calendar;

public final class AddVisitDateListener implements DatePickerDialog.OnDateSetListener {

    public final Calendar calendar;
    public final AddVisitActivity activity;

    public AddVisitDateListener(Calendar calendar, AddVisitActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = this.calendar;
        AddVisitActivity activity = this.activity;
        // Throws if the activity is null, before the calendar is changed.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // MONTH is zero-based, as DatePicker reports it.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Runs only after all three fields are set, so onDateSelected never sees a half-updated
        // date.
        activity.getViewModel().onDateSelected(calendar);
        activity.getViewModel().refreshData();
    }
}
