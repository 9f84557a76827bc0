package app.di;

import android.app.Activity;

import builders.ActivityComponentBuilderContract;

/**
 * Builder state for an activity-scoped component.
 */
public final class ActivityComponentBuilder implements ActivityComponentBuilderContract {

    // Requirements
    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * The constructor leaves this null; only the two parent components are required.
     */
    public Activity activity;

    public ActivityComponentBuilder(
            ApplicationComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

}
