/*
 * Base activity that creates its Hilt activity component lazily and sends view-model creation
 * through Hilt's default factories. The constructor registers an AddLocationContextListener, which
 * calls generatedComponent() once a context exists, guarded by the injected flag.
 */
package app.observers;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddLocationHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked first check in generatedComponent() sees a fully published
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public AddLocationHiltActivity() {
        this.addOnContextAvailableListener(new AddLocationContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
