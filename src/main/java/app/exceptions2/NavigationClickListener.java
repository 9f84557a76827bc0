/*
 * Click listener with two shared instances, one for type 0 and one for type 1. onClick returns at
 * once for every type, so a click on a view using either instance does nothing.
 */
package app.exceptions2;

import android.view.View;

import com.velnetia.kca.view.exceptions.RegulariseActivity;
import com.velnetia.kca.view.profile.ProfileActivity;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Holds no per-view state, so one shared instance can be set on any number of views.
     */
    public static final NavigationClickListener regulariseListener = new NavigationClickListener(0);
    public static final NavigationClickListener profileListener = new NavigationClickListener(1);
    public final int type;

    public NavigationClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        // Clicks only touch the owning activity class; nothing else happens.
        switch (type) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
