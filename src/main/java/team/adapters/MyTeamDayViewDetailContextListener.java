/*
 * Connects BaseActivity2's context-available callback to its Hilt component and uses the base's
 * injected flag so injection runs only once.
 */
package team.adapters;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import team.MyTeamDayViewDetailActivityInjector;

/**
 * Injects the team day-view detail activity when its context first becomes available.
 */
public final class MyTeamDayViewDetailContextListener implements OnContextAvailableListener {
    public final BaseActivity2 activity;

    public MyTeamDayViewDetailContextListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity2 base = this.activity;
        if (!base.injected) {
            // The flag is set before injecting, so a later callback skips. The cast throws
            // ClassCastException if the component isn't a MyTeamDayViewDetailActivityInjector.
            base.injected = true;
            ((MyTeamDayViewDetailActivityInjector) base.generatedComponent()).injectMyTeamDayViewDetailActivity();
        }
    }
}
