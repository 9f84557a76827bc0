/*
 * Base activity for AddNewLocationActivity that creates its Hilt activity component on first
 * request and sends view-model creation through Hilt's default factories. Its constructor
 * registers an AddNewLocationContextListener, which injects through generatedComponent() once a
 * context exists.
 */
package app.observers;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AddNewLocationHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by the context listener before it injects; false until then.
     */
    public boolean injected = false;

    public AddNewLocationHiltActivity() {
        this.addOnContextAvailableListener(new AddNewLocationContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check, made under the lock, stops two threads from each building a
                // manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
