/*
 * Connects the activity's context-available callback to its Hilt component and uses the base's
 * injected flag so injection runs only once.
 */
package setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the notification-settings activity when its context first becomes available.
 */
public final class NotificationSettingsContextListener implements OnContextAvailableListener {
    public final NotificationSettingsHiltBase activity;

    public NotificationSettingsContextListener(NotificationSettingsHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        NotificationSettingsHiltBase base = this.activity;
        if (!base.injected) {
            // The flag is set before injecting, so a later callback skips. The cast throws
            // ClassCastException if the component isn't a NotificationSettingsActivityInjector.
            base.injected = true;
            ((NotificationSettingsActivityInjector) base.generatedComponent()).injectNotificationSettingsActivity();
        }
    }
}
