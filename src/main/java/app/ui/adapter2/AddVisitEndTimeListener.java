/*
 * Time-set callback for a visit's end time. It writes the picked hour and minute into the shared
 * Calendar, keeping its date and seconds, and passes that Calendar to the view model's end-time
 * handler.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velnetia.kca.view.journeyplans.AddVisitActivity;

import java.util.Calendar;

public final class AddVisitEndTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final Calendar calendar;
    public final AddVisitActivity activity;

    public AddVisitEndTimeListener(Calendar calendar, AddVisitActivity activity) {
        this.calendar = calendar;
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
        Calendar calendar = this.calendar;
        AddVisitActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // HOUR_OF_DAY takes the picker's 0–23 value, so 14 means 2 PM and 0 means midnight.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        activity.getViewModel().onEndTimeChanged(calendar);
    }
}
