/*
 * Activity base that owns the payroll details screen's Hilt component and view model factory. Its
 * constructor registers the context listener, which fetches the component through
 * generatedComponent the first time a context is available. The component manager is created at
 * most once, using double-checked locking.
 */
package payroll;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the payroll details activity: injects once when the context is available and creates its
 * component manager lazily.
 */
public abstract class PayrollDetailsHiltBase extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile, so a thread that skips the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so that it runs once per instance; the context listener sets it.
     */
    public boolean injected = false;

    public PayrollDetailsHiltBase() {
        addOnContextAvailableListener(new PayrollDetailsContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists. The inner check, under the lock,
        // stops two threads from each creating a manager.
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
        // Wraps the activity's default factory with Hilt's, so view models can receive injected
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
