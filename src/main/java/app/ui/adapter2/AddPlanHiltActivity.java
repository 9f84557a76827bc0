/*
 * Base for the add-plan screen that sets up Hilt injection. The constructor registers an
 * AddPlanInjectListener, so injection runs when the activity's context becomes available. The Hilt
 * component is built lazily, on the first call to generatedComponent.
 */
package app.ui.adapter2;

import com.velnetia.kca.view.base.BaseActivity;

public abstract class AddPlanHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked first read in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public AddPlanHiltActivity() {
        addOnContextAvailableListener(new AddPlanInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test skips the lock once the manager is built, and the inner
        // test stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-annotated view models get their dependencies; other
        // view models fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
