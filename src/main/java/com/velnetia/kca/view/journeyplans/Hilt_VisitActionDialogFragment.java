/*
 * Bottom-sheet base for VisitActionDialogFragment that attaches it to a Hilt fragment component.
 * Each attach calls initContextWrapper to build the wrapper once. The first attach also gets the
 * component from a lazily created FragmentComponentManager, casts it to LeaveEntryPoint and calls
 * injectDeleteVisitConfirmationDialog. The contextWrapper, injected and componentManager fields
 * are shared by both onAttach overloads and the getters, so their order matters: the wrapper
 * exists before injection, and injection happens once. Later context, inflater and view-model
 * requests go through the wrapper and the Hilt factory.
 */
package com.velnetia.kca.view.journeyplans;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.adapter2.LeaveEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_VisitActionDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Assigned once inside the synchronized block and never cleared.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;
    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // Returns null while detached unless the fix flag marked the context initialized, in which
        // case the old wrapper is handed back.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated only once, when the wrapper is first created.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag makes injection happen once even though both attach overloads may run.
        if (!injected) {
            injected = true;
            LeaveEntryPoint entryPoint = (LeaveEntryPoint) generatedComponent();
            VisitActionDialogFragment fragment = (VisitActionDialogFragment) this;
            entryPoint.injectDeleteVisitConfirmationDialog();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated from the returned inflater see a context wrapped around this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        // Allows a repeat attach only to the same activity; otherwise it throws
        // IllegalStateException before anything is injected.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            LeaveEntryPoint entryPoint = (LeaveEntryPoint) generatedComponent();
            VisitActionDialogFragment fragment = (VisitActionDialogFragment) this;
            entryPoint.injectDeleteVisitConfirmationDialog();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check first; the locked re-check below ensures a single manager under
        // contention.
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
        // The Hilt factory takes the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
