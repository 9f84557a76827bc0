/*
 * Connects the activity's context-available callback to its Hilt component and uses the base's
 * injected flag so injection runs only once.
 */
package shift;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the shift-change-request activity when its context first becomes available.
 */
public final class ShiftRequestContextListener implements OnContextAvailableListener {
    public final ShiftRequestHiltBase activity;

    public ShiftRequestContextListener(ShiftRequestHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ShiftRequestHiltBase base = this.activity;
        if (!base.injected) {
            // The flag is set before injecting, so a later callback skips. The cast throws
            // ClassCastException if the component isn't a ShiftRequestActivityInjector.
            base.injected = true;
            ((ShiftRequestActivityInjector) base.generatedComponent()).injectShiftRequestActivity();
        }
    }
}
