package com.velnetia.kca.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnetia.kca.utils.view.calendarview.RobotoCalendarView;
import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.journeyplans.SearchLocationActivity;
import com.velnetia.kca.view.leave.LeaveFilterFragment;
import com.jaltavik.livenesscamerax.presentation.fragment.CameraXFragment;

import java.util.Calendar;
import java.util.Objects;

/**
 * Click listener shared by several screens; target must have the type cast by the branch that
 * selector picks, else ClassCastException on click.
 */
public final class ScreenActionClickListener implements View.OnClickListener {

    public final Object target;   // the object whose method is called on click
    public final int selector;    // which method branch to execute

    public ScreenActionClickListener(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        // Selector 0 takes a Context, 1 a RobotoCalendarView, 2 a CheckInActivity, 3 a
        // SearchLocationActivity, 4 a LeaveFilterFragment, and any other value a CameraXFragment.
        switch (selector) {
            case 0:
                Utils.onScreenActionClick((Context) target, view);
                break;

            case 1:
                // Go back one month in the calendar
                RobotoCalendarView calendarView =(RobotoCalendarView) target;
                // With no listener assigned, the month is left unchanged and the click throws
                // IllegalStateException.
                if (calendarView.robotoCalendarListener != null) {
                    // Stepping back from January rolls the calendar to December of the previous
                    // year.
                    calendarView.currentCalendar.add(Calendar.MONTH,-1);
                    calendarView.refreshCalendar();
                    RobotoCalendarView.RobotoCalendarListener listener = calendarView.robotoCalendarListener;
                    int month = calendarView.currentCalendar.get(Calendar.MONTH);
                    int year = calendarView.currentCalendar.get(Calendar.YEAR);
                    Objects.requireNonNull(listener);
                } else {
                    throw new IllegalStateException("You must assign a valid RobotoCalendarListener first!");
                }
                break;

            case 2:
                // Open the location settings screen
                CheckInActivity activity = (CheckInActivity) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                intent.addFlags(268468224);
                activity.locationSettingsLauncher.a(intent);
                break;

            case 3:
                SearchLocationActivity _searchLocationActivity =(SearchLocationActivity) target;
                _searchLocationActivity.finish();
                break;

            case 4:

                final LeaveFilterFragment fragment = (LeaveFilterFragment) target;
                fragment.dismiss();
                break;

            default:

                final CameraXFragment xFragment = (CameraXFragment) target;
                xFragment.k().a(true);
                break;
        }
    }
}
