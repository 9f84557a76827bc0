package app.di;

import androidx.lifecycle.z_2;

import builders.ViewModelComponentBuilderContract;
import retained.ViewModelFactoryHolder;

/**
 * Builder state for a view-model-scoped component.
 */
public final class ViewModelComponentBuilder implements ViewModelComponentBuilderContract{

    // Requirements
    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Both of these fields are null after construction; the constructor sets only the two parent
     * components.
     */
    public ViewModelFactoryHolder viewModelFactory;
    public z_2 viewModelStore;

    public ViewModelComponentBuilder(
            ApplicationComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

}
