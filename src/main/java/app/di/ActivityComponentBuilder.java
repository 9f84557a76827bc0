/*
 * Collects the activity for a new activity-scoped component and builds it on the application and
 * activity-retained components passed at construction. activity() must run before build(), or the
 * component keeps a null activity.
 */
package app.di;

import android.app.Activity;

import activitymodule.ActivityHiltModule;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Builder state for an activity-scoped component.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    // Requirements
    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilder(
            ApplicationComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Each build creates a fresh module, so two builds from one builder share the stored
        // activity but never a module instance.
        return new ActivityComponentImpl(appComponent, activityRetainedComponent, new ActivityHiltModule(), activity);
    }

}
