/*
 * Dispatches one shared click handler to eight screen actions chosen by the selector given at
 * construction. Each branch casts the stored target to the type it expects, so a mismatched pair
 * throws ClassCastException only when the view is clicked. The actions are a store update, a place
 * lookup, a row toggle, document picking with a permission fallback, a logout, and stepping
 * calendars forward by a month or a day. The calendar branches move the fragment's own Calendar
 * first and then refresh headers, buttons and data from that new value. Selectors outside 0 to 7
 * match no case, and the click does nothing.
 */
package com.velnetia.kca.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.camera.camera2.internal.CallbackDispatcher2;
import androidx.core.app.ActivityCompat;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.velnetia.kca.view.addlocation.MapFragment;
import com.velnetia.kca.view.exceptions.RegulariseActivity;
import com.velnetia.kca.view.journeyplans.AlvaRioCalendarFragment;
import com.velnetia.kca.view.leave.DocumentPickerFragment;
import com.velnetia.kca.view.more.LogoutConfirmationFragment;
import com.velnetia.kca.view.profile.RosterViewFragment;
import com.velnetia.kca.view.team.MyTeamPlanFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.attendance.ui.AttendanceDetailsAdapter;
import app.binding.JourneyCalendarBinding;
import app.binding.RosterCalendarBinding;
import app.dispatch.SwitchListener;

public final class FragmentClickListener implements View.OnClickListener {

    public final Object target;   // the object whose method is called on click
    public final int selector;    // which method branch to execute

    public FragmentClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Selector 0 takes a Context, 1 MapFragment, 2 AttendanceDetailsAdapter, 3
        // RegulariseActivity, 4 AlvaRioCalendarFragment, 5 LogoutConfirmationFragment, 6
        // RosterViewFragment, 7 MyTeamPlanFragment (any other was the year picker library's tab click).
        switch (selector) {
            case 0:
                Utils.INSTANCE.appUpdateFromPlayStore((Context) target);
                return;

            case 1:
                // Fetch the selected place's details
                MapFragment mapFragment = (MapFragment) target;
                // Ten seconds is passed as 10000 ms; when isClickAllowed returns false, no request
                // is built.
                if (mapFragment.isClickAllowed(TimeUnit.SECONDS.toMillis(10))) {
                    MapFragment fragment = mapFragment;
                    // Limits the fetched place data to its ID, name and coordinates.
                    List placeFields = java.util.Arrays.asList(new Place.Field[]{
                            Place.Field.ID,
                            Place.Field.NAME,
                            Place.Field.LAT_LNG
                    });
                    // placeId is read at click time, so the request targets whatever place the
                    // fragment last stored.
                    FetchPlaceRequest fetchPlaceRequest = FetchPlaceRequest.newInstance(mapFragment.placeId, placeFields);
                    PlacesClient clientpl = mapFragment.placesClient;
                    // A null client or task ends the branch quietly, with no callback attached.
                    if (clientpl != null) {
                        com.google.android.gms.tasks.Task task2 = clientpl.fetchPlace(fetchPlaceRequest);
                        if (task2 != null) {
                            // The success listener is attached before the failure listener, and
                            // both are built around the same fragment.
                            com.google.android.gms.tasks.Task t1 = task2.addOnSuccessListener(new CallbackDispatcher2(fragment, 7));
                            if (t1 != null) {
                                t1.addOnFailureListener(new SwitchListener(fragment, 5));
                            }
                        }
                    }
                }
                return;

            case 2:
                final AttendanceDetailsAdapter adapter =(AttendanceDetailsAdapter) target;
                // Delegates entirely to the adapter; no view is touched here.
                adapter.toggleExpanded();
                return;

            case 3:
                // Pick a document, or ask for storage permission first
                final RegulariseActivity _regulariseActivity = (RegulariseActivity) target;

                // With permission held, the picker opens. Otherwise API 33 (TIRAMISU) and later
                // ask for READ_MEDIA_IMAGES, and older releases ask for both external-storage
                // permissions. Both requests use request code 1.
                if (Utils.INSTANCE.isStoragePermission(_regulariseActivity)) {
                    new DocumentPickerFragment().show(_regulariseActivity.getSupportFragmentManager(),"DocumentPickerFragment");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(_regulariseActivity,new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1);
                } else {
                    ActivityCompat.requestPermissions(_regulariseActivity,new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    }, 1);
                }
                return;

            case 4:
                // Calendar month update click
                final AlvaRioCalendarFragment alvaRioCalendarFragment = (AlvaRioCalendarFragment) target;
                // The fragment's calendar and the calendar view's own calendar are each advanced
                // by one month, so they stay in step only if they started in step.
                alvaRioCalendarFragment.calendar.add(Calendar.MONTH, 1);
                JourneyCalendarBinding journeyBinding = alvaRioCalendarFragment.binding;
                if (journeyBinding != null) {
                    journeyBinding.calendarView.calendar.add(Calendar.MONTH, 1);
                    journeyBinding.calendarView.populateDays();
                } else {
                    // throw null raises NullPointerException when the binding is absent, after the
                    // fragment's calendar has already moved.
                    throw null;
                }

                alvaRioCalendarFragment.showMonthTitle();
                int curr = alvaRioCalendarFragment.calendar.get(Calendar.MONTH);
                // updateNextButton gets the zero-based Calendar.MONTH of the new month, so April
                // gives 3.
                alvaRioCalendarFragment.updateNextButton(curr);
                TimeManager timeManager = TimeManager.INSTANCE;
                String format = "yyyy-MM-dd";
                Date date = alvaRioCalendarFragment.calendar.getTime();
                // updatePrevButton receives the whole date as a yyyy-MM-dd string rather than a
                // month index.
                String formattedDate = timeManager.changeDateFormat(format, date);
                alvaRioCalendarFragment.updatePrevButton(formattedDate);
                // Plans load last, after the title and both buttons reflect the new month.
                alvaRioCalendarFragment.loadMonthPlans();
                return;

            case 5:
                // Log out: the session flag is cleared and sign-in starts as a new task.
                LogoutConfirmationFragment confirmationFragment = (LogoutConfirmationFragment) target;
                // requireActivity is called after dismiss, so the fragment must still be attached
                // then; otherwise it throws IllegalStateException.
                confirmationFragment.dismiss();
                UtilsKtKt.doLogout(confirmationFragment.requireActivity());
                return;

            case 6:
                // Move the roster to the next month
                final RosterViewFragment _rosterViewFragment = (RosterViewFragment) target;
                _rosterViewFragment.calendar.add(Calendar.MONTH, 1);
                // currentMonth is a plain increment with no wrap, so 11 becomes 12 while the
                // Calendar rolls into the next year.
                _rosterViewFragment.currentMonth++;
                Calendar.getInstance().get(Calendar.MONTH);
                // refreshMonth runs before the binding's calendar view is advanced, so at that
                // point it sees the fragment's new month but the view's old one.
                _rosterViewFragment.refreshMonth();

                RosterCalendarBinding rosterBinding = _rosterViewFragment.binding;
                if (rosterBinding != null) {
                    rosterBinding.calendarView.calendar.add(Calendar.MONTH,1);
                } else {
                    // By this point the fragment's calendar and counter have already changed.
                    throw null;
                }
                return;

            case 7:
                // Move the team plan to the next day
                final MyTeamPlanFragment fragment7 =(MyTeamPlanFragment) target;
                // Calendar handles the rollover, so the last day of a month becomes the 1st of the
                // next month, and of the next year after December.
                fragment7.getMCurrentCalendar().add(Calendar.DAY_OF_MONTH, 1);
                fragment7.updateHeaderDate();
                int curr7 = fragment7.getMCurrentCalendar().get(Calendar.MONTH);
                // Both arrow buttons receive the zero-based month of the new day.
                fragment7.updateRightButton(curr7);
                fragment7.updateLeftButton(fragment7.getMCurrentCalendar().get(Calendar.MONTH));
                TimeManager timeManager7 = TimeManager.INSTANCE;
                String dayFormat = "dd/MM/yyyy";
                Date day = fragment7.getMCurrentCalendar().getTime();
                String formattedDay = timeManager7.changeDateFormat(dayFormat, day);
                // The day is sent as dd/MM/yyyy, unlike the yyyy-MM-dd string that the journey
                // calendar branch builds.
                fragment7.getViewModel().loadPlans(formattedDay);
                return;

        }
    }
}
