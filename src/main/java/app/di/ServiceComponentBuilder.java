package app.di;

import builders.ServiceComponentBuilderContract;

/**
 * Builder state holding the application component.
 */
public final class ServiceComponentBuilder implements ServiceComponentBuilderContract {

    // Requirements
    public final ApplicationComponentImpl appComponent;

    /**
     * Only the application component is stored; no other parent is passed in.
     */
    public ServiceComponentBuilder(
            ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }
}
