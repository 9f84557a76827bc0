package app.checkin.adapter;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

/**
 * Base activity that builds its component lazily and injects itself once.
 */
public abstract class GeneratedCheckInActivity extends BaseActivity implements df.b_2 {

    /**
     * volatile lets the double-checked creation in f() publish a fully constructed manager to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.a componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public GeneratedCheckInActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object f() {
        // Double-checked lazy creation of the component manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return af.a.a(
                this, super.getDefaultViewModelProviderFactory());
    }

}
