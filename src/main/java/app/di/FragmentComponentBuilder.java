/*
 * Collects a fragment for a new fragment-scoped component and builds that component on the parent
 * activity component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Builder state for a fragment-scoped component.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    // Requirements
    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    /**
     * Held only on the builder: build() passes activityComponent alone, and the built component
     * reaches the application and activity through it.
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

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Each build makes a new component; this code does not require fragment() to be called
        // first.
        return new FragmentComponentImpl(activityComponent);
    }

}
