/*
 * Prepares AlvaRioCalendarFragment for Hilt before its own code runs. Attach first builds a
 * context wrapper, then calls generatedComponent, which creates the FragmentComponentManager the
 * first time it is asked. The component is cast to CheckInEntryPoint and
 * injectJourneyPlansCalendarFragment is called, and the injected flag stops later attach calls
 * from repeating it. The wrapper is kept for the fragment's life: getContext returns it, and the
 * Activity overload of onAttach checks it against the new host activity.
 */
package com.velnetia.kca.view.journeyplans;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.velnetia.kca.view.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.adapter2.CheckInEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for AlvaRioCalendarFragment. It wraps the context, injects once and supplies a
 * Hilt-aware view-model factory, all through final overrides.
 */
public abstract class Hilt_AlvaRioCalendarFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Holds the lazily created manager; the volatile keyword pairs with the locked re-check in
     * generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Final lock object, so every thread synchronizes on the same monitor.
     */
    public final Object componentManagerLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // A null result means the fragment is not attached and the fix flag has not kept the
        // wrapper alive.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this reports true, getContext keeps returning the wrapper after detach instead
            // of null.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Setting the flag first means a failure inside injection is never retried for this
        // instance.
        if (!injected) {
            injected = true;
            CheckInEntryPoint entryPoint = (CheckInEntryPoint) generatedComponent();
            AlvaRioCalendarFragment fragment = (AlvaRioCalendarFragment) this;
            entryPoint.injectJourneyPlansCalendarFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the inflater, not the base context, so the clone inflates
        // views under the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        // checkState throws IllegalStateException when the existing wrapper resolves to a
        // different activity than the one passed in.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            CheckInEntryPoint entryPoint = (CheckInEntryPoint) generatedComponent();
            AlvaRioCalendarFragment fragment = (AlvaRioCalendarFragment) this;
            entryPoint.injectJourneyPlansCalendarFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller past both null checks builds the manager; later callers skip the
        // lock entirely.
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
        // The superclass factory is passed in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
