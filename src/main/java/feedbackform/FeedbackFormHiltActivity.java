package feedbackform;

import androidx.lifecycle.g0_2;

import com.velnetia.kca.view.base.BaseActivity;

/**
 * Base class that creates the component manager lazily and runs injection once, through the
 * listener added in the constructor.
 */
public abstract class FeedbackFormHiltActivity extends BaseActivity implements df.b_2 {

    public volatile dagger.hilt.android.internal.managers.a componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public FeedbackFormHiltActivity() {
        super();

        addOnContextAvailableListener(new FeedbackFormInjectionListener(this));
    }

    @Override
    public final Object f() {
        // Double-checked locking. componentManager is volatile, so a thread that skips the lock
        // still sees a fully built instance.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public final g0_2.b_2 getDefaultViewModelProviderFactory() {
        return af.a.a(this,
                super.getDefaultViewModelProviderFactory());
    }

}
