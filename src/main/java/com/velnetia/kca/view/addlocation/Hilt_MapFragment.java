/*
 * Base class that lets MapFragment take part in Hilt injection while leaving its own logic to the
 * subclass. When attached, it builds a context wrapper around the host context and obtains a
 * component from a lazily created FragmentComponentManager. It then casts the component to
 * MapHandler and calls injectMapFragment. The injected flag and the cached wrapper persist across
 * both onAttach overloads, so the second callback neither injects again nor builds a second
 * wrapper. Context, layout inflation and view-model lookups are routed through the wrapper and the
 * Hilt factory.
 */
package com.velnetia.kca.view.addlocation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import injectors.MapHandler;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_MapFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Read without a lock in generatedComponent, so it must stay volatile.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and contextInitialized is false, so
        // null is returned and no wrapper is created yet.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Runs only on the first call that finds no wrapper, so the flag reflects the first
            // host context.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Whichever onAttach overload runs first performs the injection; the other sees injected
        // true and skips it.
        if (!injected) {
            injected = true;
            MapHandler handler = (MapHandler) generatedComponent();
            MapFragment fragment = (MapFragment) this;
            handler.injectMapFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        // Fails with IllegalStateException if this instance is attached again to a different
        // activity while still holding the old wrapper.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            MapHandler handler = (MapHandler) generatedComponent();
            MapFragment fragment = (MapFragment) this;
            handler.injectMapFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Checked again under the lock so that concurrent callers share one manager.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in and kept as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
