/*
 * Gives AlvaRioActivity Hilt support. An AlvaRioInjectListener performs the injection using the
 * component returned by generatedComponent. That component comes from an ActivityComponentManager
 * that is created on the first call and reused afterwards. View models are obtained through a
 * Hilt-aware factory.
 */
package app.ui.adapter2;

import com.velnetia.kca.view.base.BaseActivity;

/**
 * Base for AlvaRioActivity. The constructor registers the injection listener, so injection
 * runs as the activity is created.
 */
public abstract class AlvaRioHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile, so a thread reading it outside the lock never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public AlvaRioHiltActivity() {
        addOnContextAvailableListener(new AlvaRioInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is null; the second null check stops a racing
        // thread from creating another one.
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
        // Hilt's factory serves injected view models, and delegates any others to the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
