/*
 * Base for a Hilt-injected activity. The constructor registers a LeaveHistoryDetailsInjector,
 * which injects once the context is available. generatedComponent lazily creates an
 * ActivityComponentManager under double-checked locking on componentLock. The default view-model
 * factory is replaced by Hilt's activity factory wrapped around it.
 */
package app.leave.ui;

import com.velnetia.kca.view.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LeaveHistoryDetailsActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

	/**
	 * Declared volatile so another thread's unlocked read of this field never sees a partly built
	 * manager.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public LeaveHistoryDetailsActivityBase() {
		addOnContextAvailableListener(new LeaveHistoryDetailsInjector(this));
	}

	/**
	 * Returns the generated component, creating its manager on first use.
	 * @return The generated component
	 */
	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The check is repeated under the lock so that two threads never both create a
				// manager.
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
