/*
 * Handles a time picked in a regularise activity. It writes the chosen hour and minute into a
 * shared Calendar and shows the time in the view model's imageUrl field. It then combines the view
 * model's date string with the calendar into epoch millis and posts the result to timestampEvent.
 * The calendar is mutated on each pick, so later picks build on the same object.
 */
package app.exceptions2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velnetia.kca.utils.TimeManager;
import com.velnetia.kca.view.exceptions.RegulariseActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class RegulariseTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Shared with the caller and changed in place, so the caller sees the picked time too.
     */
    public final Calendar calendar;
    public final RegulariseActivity activity;

    public RegulariseTimeSetListener(Calendar calendar, RegulariseActivity regulariseActivity) {
        this.calendar = calendar;
        this.activity = regulariseActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The hour runs 0–23. The calendar is changed in place and keeps its date part.
        this.calendar.set(Calendar.HOUR_OF_DAY, hour);
        this.calendar.set(Calendar.MINUTE, minute);
        // The displayed time comes from the updated calendar, so it reflects the hour and minute
        // just picked.
        this.activity.getViewModel().imageUrl.set(TimeManager.INSTANCE.getSDF_HH_MM().format(this.calendar.getTime()));
        String date = this.activity.getViewModel().date.get();
        // The date string must match "EEE, d, MMM yy". A null date is passed as an empty string.
        this.activity.getViewModel().timestampEvent.setValue(Long.valueOf(TimeManager.INSTANCE.convertDateTimeInMills(date == null ? "" : date, "EEE, d, MMM yy", this.calendar)));
        String str = this.activity.getViewModel().imageUrl.get();
    }
}
