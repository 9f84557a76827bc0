/*
 * Time-set callback for a visit's start time. It writes the picked hour and minute into the shared
 * Calendar, keeping its date and seconds, then passes that Calendar to the view model's start-time
 * handler.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velnetia.kca.view.journeyplans.AddVisitActivity;

import java.util.Calendar;

public final class AddVisitStartTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final Calendar calendar;
    public final AddVisitActivity activity;

    public AddVisitStartTimeListener(Calendar calendar, AddVisitActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
        Calendar calendar = this.calendar;
        AddVisitActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // HOUR_OF_DAY uses the 0–23 clock, so a picked 9 PM arrives as 21; the date fields stay
        // unchanged.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        activity.getViewModel().onStartTimeChanged(calendar);
    }
}
