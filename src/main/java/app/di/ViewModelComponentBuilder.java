/*
 * Holds the parent components for a view-model-scoped component and, through savedStateHandle(), a
 * handle given by the caller; build() returns a ViewModelFactoryMap on the two parents.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Builder state for a view-model-scoped component.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    // Requirements
    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Set by savedStateHandle(); build() does not pass it on, so the built component receives only
     * the two parent components.
     */
    public SavedStateHandle viewModelStore;

    public ViewModelComponentBuilder(
            ApplicationComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.viewModelStore = handle;
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // Each build creates a new component on the same two parents.
        return new ViewModelFactoryMap(appComponent, activityRetainedComponent);
    }

}
