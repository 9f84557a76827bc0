/*
 * Base for the check-in activity that wires Hilt injection. The constructor registers a
 * ContextAvailableListener that injects once, through the component returned by
 * generatedComponent(), which creates its ActivityComponentManager lazily under componentLock. The
 * default ViewModel factory is also routed through Hilt's activity factory, wrapped around the
 * base default.
 */
package app.checkin.adapter;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

public abstract class GeneratedCheckInActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * volatile lets the double-checked creation in generatedComponent() publish a fully constructed manager to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by ContextAvailableListener before it injects, so later context callbacks skip
     * injection.
     */
    public boolean injected = false;

    public GeneratedCheckInActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

}
