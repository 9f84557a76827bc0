package app.ui.adapter2;

import com.velnetia.kca.view.base.BaseActivity;

/**
 * Base for SearchLocationActivity. The constructor registers the injection listener, so injection
 * runs as the activity is created.
 */
public abstract class SearchLocationHiltActivity extends BaseActivity implements df.b_2 {

    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public SearchLocationHiltActivity() {
        addOnContextAvailableListener(new SearchLocationInjectListener(this));
    }

    @Override
    public final Object f() {
        // Double-checked locking: volatile read, then a re-check under the lock, so only one
        // component manager is created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public final androidx.lifecycle.g0_2.b_2 getDefaultViewModelProviderFactory() {
        return af.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
