package app.di;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

/**
 * Activity-retained component, a child of the application component.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ApplicationComponentImpl appComponent;

    public Provider<ActivityRetainedLifecycle> retainedBuilderProvider;

    public final ActivityRetainedComponentImpl self = this;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
        // The provider is set in the constructor, so getActivityRetainedLifecycle() works as soon as the component exists.
        retainedBuilderProvider = DoubleCheck.provider(new ViewModelFactoryProvider<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call creates a new activity builder linked to this retained component.
        return new ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedBuilderProvider.get();
    }

    public static final class ViewModelFactoryProvider<T> implements Provider<T> {

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Creates a new retained lifecycle on every call; the cast to T is unchecked.
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
