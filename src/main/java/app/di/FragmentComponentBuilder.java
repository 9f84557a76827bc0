package app.di;

import androidx.fragment.app.Fragment;

import builders.FragmentComponentBuilderContract;

/**
 * Builder state for a fragment-scoped component.
 */
public final class FragmentComponentBuilder implements FragmentComponentBuilderContract {

    // Requirements
    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    /**
     * The constructor leaves this null; only the three parent components are required.
     */
    public Fragment fragment;


    public FragmentComponentBuilder(
            ApplicationComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

}
