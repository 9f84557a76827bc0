/*
 * Runs field injection for an exceptions activity when its context becomes available. The injected
 * flag makes repeat callbacks do nothing. It gets the injector from the activity's generated
 * component and calls injectExceptionsActivity.
 */
package app.exceptions2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.exceptions.ExceptionsActivity;

public final class ExceptionsContextListener implements OnContextAvailableListener {
    public final ExceptionsBaseActivity activity;

    public ExceptionsContextListener(ExceptionsBaseActivity exceptionsBaseActivity) {
        this.activity = exceptionsBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ExceptionsBaseActivity exceptionsBaseActivity = this.activity;
        // The flag is set before injecting, so a re-entrant callback does not inject twice.
        if (!exceptionsBaseActivity.injected) {
            exceptionsBaseActivity.injected = true;
            ExceptionsInjector injector = (ExceptionsInjector) exceptionsBaseActivity.generatedComponent();
            // Throws ClassCastException if the activity is not an ExceptionsActivity.
            ExceptionsActivity exceptionsActivity = (ExceptionsActivity) exceptionsBaseActivity;
            injector.injectExceptionsActivity();
        }
    }
}
