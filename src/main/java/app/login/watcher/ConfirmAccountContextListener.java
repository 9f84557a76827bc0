/*
 * Bridges the activity's context-available callback to its generated component. On the first call
 * it flags the activity as injected. It then casts the component to ConfirmAccountActivityInjector
 * and asks it to inject.
 */
package app.login.watcher;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import login.ConfirmAccountActivityInjector;

/**
 * Injects the confirm-account activity when its context first becomes available.
 */
public final class ConfirmAccountContextListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ConfirmAccountContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity base = this.activity;
        // The flag is set before the injection call, so any later callback on the same instance
        // skips injection.
        if (!base.injected) {
            base.injected = true;
            ((ConfirmAccountActivityInjector) base.generatedComponent()).injectConfirmAccountActivity();
        }
    }
}
