/*
 * Base for the add-visit screen that sets up Hilt injection. The constructor registers an
 * AddVisitInjectListener, so injection happens once the context is available. The component
 * manager behind generatedComponent is created lazily and at most once.
 */
package app.ui.adapter2;

import com.velnetia.kca.view.base.BaseActivity;

public abstract class AddVisitHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked first read in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public AddVisitHiltActivity() {
        addOnContextAvailableListener(new AddVisitInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test avoids locking after creation, and the inner test stops
        // two threads from each creating a manager.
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
        // Lets Hilt supply injected view models, and falls back to the superclass factory for the
        // others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
