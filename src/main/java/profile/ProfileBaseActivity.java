/*
 * Hilt base of the profile screen that also exposes BaseActivity's hooks under other names.
 * Results reach onResultReceived and go to handleActivityResult. That method is empty here, so
 * results are dropped unless the subclass overrides it. bindViewModel and startForResult forward
 * to setDefaultObservable and launchForResult, and injection runs once through
 * ProfileContextListener.
 */
package profile;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseActivity;

import app.viewmodel.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the profile activity: injects once when the context is available and creates its
 * component manager lazily.
 */
public abstract class ProfileBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile, so an unlocked reader sees the manager only once it is fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Raised by the context listener before injecting, so injection happens once per instance.
     */
    public boolean injected = false;

    public ProfileBaseActivity() {
        addOnContextAvailableListener(new ProfileContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test avoids the lock after creation, and the inner test stops
        // a second manager from being created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** The results BaseActivity's launcher brings back, under the name the activity handles them. */
    @Override
    public void onResultReceived(Intent data, int requestCode, int resultCode) {
        // The argument order, data then request code then result code, is the same on both sides.
        handleActivityResult(data, requestCode, resultCode);
    }

    /**
     * Empty by default.
     */
    public void handleActivityResult(Intent data, int requestCode, int resultCode) {
    }

    /** BaseActivity's common observers (loading, intent, messages) for the screen's view model. */
    public void bindViewModel(BaseViewModel viewModel) {
        setDefaultObservable(viewModel);
    }

    /**
     * The request code comes first here and is passed on unchanged with the intent.
     */
    public void startForResult(int requestCode, Intent intent) {
        launchForResult(requestCode, intent);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so injected view models can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
