/*
 * Injects a regularise activity the first time its context becomes available. It marks the
 * activity as injected, gets the injector from the generated component, and calls
 * injectRegulariseActivity. Later callbacks find the flag set and skip injection.
 */
package app.exceptions2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.exceptions.RegulariseActivity;

public final class RegulariseContextListener implements OnContextAvailableListener {
    public final RegulariseBaseActivity activity;

    public RegulariseContextListener(RegulariseBaseActivity regulariseBaseActivity) {
        this.activity = regulariseBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        RegulariseBaseActivity regulariseBaseActivity = this.activity;
        // The flag is set before injecting, so a nested callback does nothing.
        if (!regulariseBaseActivity.injected) {
            regulariseBaseActivity.injected = true;
            RegulariseInjector injector = (RegulariseInjector) regulariseBaseActivity.generatedComponent();
            // Throws ClassCastException if the activity is not a RegulariseActivity.
            RegulariseActivity regulariseActivity = (RegulariseActivity) regulariseBaseActivity;
            injector.injectRegulariseActivity();
        }
    }
}
