/*
 * Adds Hilt dependency injection to the leaves fragment on top of BaseFragment. Whichever onAttach
 * overload runs first builds a context wrapper and gets the component from a
 * FragmentComponentManager that is created on first use. It then casts that component to
 * LeavesFragmentInjector and calls its inject method. The injected flag stops any repeat.
 * getContext and onGetLayoutInflater return wrapped contexts, and ViewModels are built through
 * Hilt's fragment factory.
 */
package com.velnetia.kca.view.leave;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import app.leave.ui.LeavesFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_LeavesFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Set to true before injecting, so the second onAttach overload and any later attach skip
     * injection.
     */
    public boolean injected = false;
    public boolean hasHiltContext;
    /**
     * Built once by ensureContextWrapper and then kept. onAttach(Activity) checks that it still
     * belongs to the activity being attached.
     */
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    /**
     * Volatile, so a manager assigned inside the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer read skips the lock once the manager exists, and the
        // inner read under componentLock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null, so this returns null. Once
        // hasHiltContext is true, the stored wrapper is returned even when the base context is
        // null.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only alongside the first wrap, so it keeps that value for the life of the
            // fragment.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LeavesFragmentInjector injector = (LeavesFragmentInjector) generatedComponent();
            LeavesFragment fragment = (LeavesFragment) this;
            injector.injectLeavesFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity. Re-attaching
        // this instance to a different activity fails the check with the message below.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LeavesFragmentInjector injector = (LeavesFragmentInjector) generatedComponent();
            LeavesFragment fragment = (LeavesFragment) this;
            injector.injectLeavesFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
