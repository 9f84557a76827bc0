/*
 * Runs the app-settings activity's one-time injection when its context becomes available, guarded
 * by the activity's injected flag and using the component its base class builds on demand.
 */
package app.ui.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.more.AppSettingsActivity;

public final class AppSettingsContextListener implements OnContextAvailableListener {
    public final AppSettingsHiltBase activity;

    public AppSettingsContextListener(AppSettingsHiltBase appSettingsHiltBase
    ) {
        this.activity = appSettingsHiltBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AppSettingsHiltBase appSettingsHiltBase = this.activity;
        // Setting the flag before injecting means any later context callback skips this block.
        if (!appSettingsHiltBase.injected) {
            appSettingsHiltBase.injected = true;
            AppSettingsComponent appSettingsComponent = (AppSettingsComponent) appSettingsHiltBase.generatedComponent();
            // The activity must really be an AppSettingsActivity, or this cast throws before
            // injection runs.
            AppSettingsActivity appSettingsActivity = (AppSettingsActivity) appSettingsHiltBase;
            appSettingsComponent.injectAppSettingsActivity();
        }
    }
}
