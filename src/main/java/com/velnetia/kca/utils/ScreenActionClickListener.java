package com.velnetia.kca.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnetia.kca.view.checkIn.CheckInActivity;
import com.velnetia.kca.view.journeyplans.SearchLocationActivity;
import com.velnetia.kca.view.leave.LeaveFilterFragment;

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
        // Selector 0 takes a Context, 2 a CheckInActivity, 3 a SearchLocationActivity, 4 a
        // LeaveFilterFragment (1 and any other value were library views: see the .java.txt).
        switch (selector) {
            case 0:
                Utils.INSTANCE.openDateSettings((Context) target, view);
                break;

            case 2:
                // Open the location settings screen
                CheckInActivity activity = (CheckInActivity) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.getSettingsLauncher().launch(intent);
                break;

            case 3:
                SearchLocationActivity _searchLocationActivity =(SearchLocationActivity) target;
                _searchLocationActivity.finish();
                break;

            case 4:

                final LeaveFilterFragment fragment = (LeaveFilterFragment) target;
                fragment.dismiss();
                break;

        }
    }
}
