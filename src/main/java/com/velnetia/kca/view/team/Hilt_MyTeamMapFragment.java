/*
 * Hooks the MyTeamMapFragment subclass into a Hilt fragment component. A FragmentComponentManager
 * is created on first use and yields the component. A context wrapper is built on first attach and
 * returned by getContext. The first onAttach casts the component to MyTeamMapFragmentInjector and
 * calls its injectMyTeamMapFragment method. Layout inflation and the default view-model factory
 * both go through that component. Subclasses must be MyTeamMapFragment for the cast in onAttach to
 * succeed.
 */
package com.velnetia.kca.view.team;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import team.adapters.MyTeamMapFragmentInjector;

import com.velnetia.kca.view.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MyTeamMapFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created lazily under componentLock with a second null check inside the lock; volatile makes
     * the published manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    public boolean hasHiltContext;
    /**
     * Guards the injector call so it runs once per instance across both onAttach overloads; it is
     * set before the call, so a throw is not retried.
     */
    public boolean injected = false;

    @NonNull
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // hasHiltContext is set only where componentContext is also set, so the initContextWrapper
        // call below never builds a wrapper from a null base.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When true, the wrapper outlives detachment: getContext skips its null check from
            // then on.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // The component must implement MyTeamMapFragmentInjector, and this instance must be a
            // MyTeamMapFragment, or a ClassCastException is thrown here during attach.
            MyTeamMapFragmentInjector injector = (MyTeamMapFragmentInjector) generatedComponent();
            MyTeamMapFragment unsafeCasted = (MyTeamMapFragment) this;
            injector.injectMyTeamMapFragment();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment, so they see its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // No wrapper yet means a first attach and always passes; otherwise the wrapper's activity
        // must be the one now attaching, or this message is raised.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            MyTeamMapFragmentInjector injector = (MyTeamMapFragmentInjector) generatedComponent();
            MyTeamMapFragment unsafeCasted = (MyTeamMapFragment) this;
            injector.injectMyTeamMapFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
