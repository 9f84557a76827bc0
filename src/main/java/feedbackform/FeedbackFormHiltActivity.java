/*
 * Base activity that hooks Hilt injection into FeedbackFormActivity. The constructor registers a
 * listener that injects once a Context exists, the component manager is created lazily on first
 * request, and the ViewModel factory is wrapped by Hilt.
 */
package feedbackform;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

public abstract class FeedbackFormHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set by the injection listener so a repeated context callback does not inject twice.
     */
    public boolean injected = false;

    public FeedbackFormHiltActivity() {
        super();

        addOnContextAvailableListener(new FeedbackFormInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes the unlocked read see a fully built manager, and
        // the lock ensures only one is created when threads race.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass default, which still serves ViewModels Hilt does not
        // provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

}
