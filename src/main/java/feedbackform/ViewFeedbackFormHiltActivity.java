/*
 * Base activity that hooks Hilt injection into ViewFeedbackFormActivity. A context-available
 * listener registered in the constructor triggers injection, the component manager is built lazily
 * and only once, and ViewModels come through Hilt's wrapped factory.
 */
package feedbackform;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

public abstract class ViewFeedbackFormHiltActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Guards against injecting twice if the context callback fires again.
     */
    public boolean injected = false;

    public ViewFeedbackFormHiltActivity() {
        super();

        addOnContextAvailableListener(new ViewFeedbackFormInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus a lock: the unlocked check is cheap, and the second check inside the
        // lock prevents two threads each creating a manager.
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
        // Falls back to the superclass factory for ViewModels Hilt does not bind.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

}
