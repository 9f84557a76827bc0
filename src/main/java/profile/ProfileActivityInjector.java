/*
 * Receives the profile activity itself, matching ProfileContextListener's cast before injection.
 */
package profile;

import com.velnetia.kca.view.profile.ProfileActivity;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface ProfileActivityInjector {
    void inject(ProfileActivity activity);
}
