/*
 * Bottom-sheet base for LocationSavedFragment that joins it to a Hilt fragment component. On
 * attach, initContextWrapper creates a wrapper around the host context, and generatedComponent
 * lazily creates a FragmentComponentManager. Its component is cast to Listener and
 * injectLocationSavedFragment is called, guarded by the injected flag that both onAttach overloads
 * share. After that, getContext returns the wrapper, inflaters are cloned onto a wrapped context,
 * and view models come from a factory built by DefaultViewModelFactories.
 */
package com.velnetia.kca.view.addlocation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.observers.Listener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_LocationSavedFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created at most once per instance under componentManagerLock; never reset.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Returns null only while nothing is attached and the fix flag has not marked the context
        // initialized.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same base context that was just wrapped; a true result makes
            // getContext skip its null return later.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Guards against a second injection when both attach callbacks run for the same attach.
        if (!injected) {
            injected = true;
            Listener listener = (Listener) generatedComponent();
            LocationSavedFragment fragment = (LocationSavedFragment) this;
            listener.injectLocationSavedFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapper means layouts inflated by this dialog resolve their
        // context through the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        // A first attach passes because no wrapper exists yet; a later attach passes only when the
        // wrapper's activity is the same object as the new one.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            Listener listener = (Listener) generatedComponent();
            LocationSavedFragment fragment = (LocationSavedFragment) this;
            listener.injectLocationSavedFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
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
        // Wraps the superclass factory instead of replacing it, so DefaultViewModelFactories
        // receives it as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
