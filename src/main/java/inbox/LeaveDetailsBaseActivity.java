/*
 * Hilt base for the leave details activity: construction registers a LeaveDetailsBinder, whose
 * first context callback sets injected and injects through the component from generatedComponent.
 */
package inbox;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class LeaveDetailsBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LeaveDetailsBaseActivity() {
        addOnContextAvailableListener(new LeaveDetailsBinder(this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null; the repeat check inside keeps a
        // second thread from replacing a manager already built.
        if (componentManager == null) { synchronized (componentLock) { if (componentManager == null) { componentManager =
                            new ActivityComponentManager(this); }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to Hilt's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
