package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

/**
 * Builder state holding the application component.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

    // Requirements
    public final ApplicationComponentImpl appComponent;
    public Service service;

    /**
     * Only the application component is stored; no other parent is passed in.
     */
    public ServiceComponentBuilder(
            ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        this.service = service;
        return this;
    }

    /**
     * No service of the app is injected, so its component holds no bindings.
     */
    @Override
    public final ServiceComponent build() {
        return new ServiceComponent() {
        };
    }
}
