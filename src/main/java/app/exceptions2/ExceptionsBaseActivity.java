/*
 * Gives an exceptions activity Hilt injection. The constructor registers a listener that injects
 * the activity once its context is available. That listener asks generatedComponent for the
 * component, which is created lazily under a lock on first use and reused afterwards. The default
 * ViewModel factory is wrapped so Hilt can supply view models.
 */
package app.exceptions2;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ExceptionsBaseActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the context listener so injection runs only once per instance.
     */
    public boolean injected = false;

    public ExceptionsBaseActivity() {
        // Registered at construction so it is in place before the context becomes available.
        addOnContextAvailableListener(new ExceptionsContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
