/*
 * Runs the profile activity's injection the first time its context becomes available, and never
 * again for that instance.
 */
package profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.profile.ProfileActivity;

/**
 * Injects the profile activity when its context first becomes available.
 */
public final class ProfileContextListener implements OnContextAvailableListener {
    public final ProfileBaseActivity activity;

    public ProfileContextListener(ProfileBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ProfileBaseActivity base = this.activity;
        if (!base.injected) {
            // The flag is raised before inject. The base is cast to ProfileActivity, so any other
            // subclass fails at this cast.
            base.injected = true;
            ((ProfileActivityInjector) base.generatedComponent()).inject((ProfileActivity) base);
        }
    }
}
