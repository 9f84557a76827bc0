/*
 * Registered by DashboardHiltBase to run member injection at most once per activity.
 */
package dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.dashboard.DashboardActivity;

/**
 * Injects the dashboard activity when its context first becomes available.
 */
public final class DashboardContextListener implements OnContextAvailableListener {
    public final DashboardHiltBase activity;

    public DashboardContextListener(DashboardHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        DashboardHiltBase base = this.activity;
        // The flag is set before injecting, so a second callback skips injection. Both casts throw
        // unless the component implements DashboardActivityInjector and the base is a
        // DashboardActivity.
        if (!base.injected) {
            base.injected = true;
            ((DashboardActivityInjector) base.generatedComponent()).inject((DashboardActivity) base);
        }
    }
}
