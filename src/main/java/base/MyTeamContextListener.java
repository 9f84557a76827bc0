/*
 * Injects the my-team activity's dependencies the first time its context becomes available. It
 * uses the activity's injected flag, so any later callback on the same activity does nothing.
 */
package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import team.MyTeamActivityInjector;

/**
 * Injects the my-team activity when its context first becomes available.
 */
public final class MyTeamContextListener implements OnContextAvailableListener {
    public final BaseActivity activity;

    public MyTeamContextListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity base = this.activity;
        // The flag is set before injecting, so a second onContextAvailable on the same activity
        // skips injection.
        if (!base.injected) {
            base.injected = true;
            ((MyTeamActivityInjector) base.generatedComponent()).injectMyTeamActivity();
        }
    }
}
