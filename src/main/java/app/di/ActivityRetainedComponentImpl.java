package app.di;

import javax.inject.Provider;

import builders.ActivityComponentBuilderContract;
import caching.ScopedProvider;
import lifecycle.RetainedViewModelFactory;
import retained.RetainedViewModelHolder;

/**
 * Activity-retained component, a child of the application component.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ApplicationComponentImpl appComponent;

    public Provider<RetainedViewModelHolder> retainedBuilderProvider;

    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
        // The provider is set in the constructor, so b() works as soon as the component exists.
        retainedBuilderProvider = ScopedProvider.provide(new ViewModelFactoryProvider<>());
    }

    @Override
    public final ActivityComponentBuilderContract a() {
        // Each call creates a new activity builder linked to this retained component.
        return new ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public final RetainedViewModelHolder b() {
        return retainedBuilderProvider.get();
    }

    public static final class ViewModelFactoryProvider<T> implements Provider<T> {

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Creates a new RetainedViewModelFactory on every call; the cast to T is unchecked.
            return (T) new RetainedViewModelFactory();
        }
    }
}
