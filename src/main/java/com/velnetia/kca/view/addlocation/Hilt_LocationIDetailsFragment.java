/*
 * Base class that prepares LocationIDetailsFragment for dependency injection through Hilt's
 * FragmentComponentManager. When the fragment attaches, initContextWrapper wraps the host context
 * first, and then generatedComponent supplies the component, which is cast to Action and asked to
 * inject. Both onAttach overloads share the contextWrapper, injected and componentManager fields,
 * so injection runs once per instance whichever overload fires first. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then give callers the wrapped context
 * and a Hilt-aware factory instead of the plain ones from the superclass.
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

import app.observers.Action;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_LocationIDetailsFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so the method returns null; once
        // contextInitialized is true, the cached wrapper is returned even after the base context
        // is gone.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Only set true when the fix flag reports disabled for the base context; that keeps
            // getContext returning the wrapper after detach.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag is set before injecting, so if injection throws it is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            Action action = (Action) generatedComponent();
            LocationIDetailsFragment fragment = (LocationIDetailsFragment) this;
            action.injectLocationDetailsFragment();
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
        // Throws IllegalStateException when a wrapper already exists but belongs to a different
        // activity, so one instance is never reattached to a new host.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            Action action = (Action) generatedComponent();
            LocationIDetailsFragment fragment = (LocationIDetailsFragment) this;
            action.injectLocationDetailsFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
