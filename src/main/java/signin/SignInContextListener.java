/*
 * Connects the DialogShowContextListener base's context-available callback to its Hilt component
 * and uses the base's injected flag so injection runs only once.
 */
package signin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import login.SignInActivityInjector;

/**
 * Injects the sign-in activity when its context first becomes available.
 */
public final class SignInContextListener implements OnContextAvailableListener {
    public final DialogShowContextListener activity;

    public SignInContextListener(DialogShowContextListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        DialogShowContextListener base = this.activity;
        if (!base.injected) {
            // The flag is set before injecting, so a later callback skips. The cast throws
            // ClassCastException if the component isn't a SignInActivityInjector.
            base.injected = true;
            ((SignInActivityInjector) base.generatedComponent()).injectSignInActivity();
        }
    }
}
