package app.ui.adapter2;

import com.velnetia.kca.view.base.BaseActivity;

/**
 * Base for AddVisitActivity. It registers one-time injection in the constructor, so injection runs
 * as the activity is created.
 */
public abstract class AddVisitHiltActivity extends BaseActivity implements df.b_2 {

    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public AddVisitHiltActivity() {
        addOnContextAvailableListener(new AddVisitInjectListener(this));
    }

    @Override
    public final Object f() {
        // Double-checked locking on a volatile field, so at most one component manager is ever
        // created, even under concurrent calls.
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
