/*
 * Binds a team map screen: it wires two image buttons to the fragment and passes the view model's
 * progress object into an included progress layout. Setters record which input changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * lock, then updates only the views whose inputs changed. The included progress binding shares
 * this binding's invalidation, lifecycle owner and pending state, and it is executed after the
 * parent's own assignments.
 */
package com.velnetia.kca.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.view.team.MyTeamMapFragment;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.team.MyTeamMapFragmentVM;

import app.binding.LayoutProgressBaseBinding;
import app.binding.MyTeamMapFragmentBinding;

/**
 * An implementation of {@link MyTeamMapFragmentBinding}
 */
public final class FragmentMyTeamMapBindingImpl extends MyTeamMapFragmentBinding {

    /**
     * Describes the one included layout: root slot 0 holds layout_progress_base, and its binding
     * lands in slot 3 of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public final LayoutProgressBaseBinding mLayoutProgressBinding;

    public FragmentMyTeamMapBindingImpl.OnClickListenerImpl mRetryClickListener;
    public FragmentMyTeamMapBindingImpl.OnClickListenerImpl1 mMapClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single all-inputs bit 0x4.
     */
    public long mDirtyFlags = -1L;


    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{3},
                new int[]{R.layout.layout_progress_base});
    }

    public FragmentMyTeamMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root RelativeLayout, 1 and 2 are the buttons, and 3 is the included
        // progress binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private FragmentMyTeamMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (NeumorphImageButton) bindings[2]
                , (NeumorphImageButton) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clears the binding tags left on the views at inflation, which mapBindings has already
        // consumed.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.mLayoutProgressBinding = (LayoutProgressBaseBinding) bindings[3];
        // Registering the included binding as contained lets this binding drive its rebinds.
        setContainedBinding(this.mLayoutProgressBinding);

        this.mapLayout.setTag(null);

        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress layout counts as pending for this binding too.
        if (mLayoutProgressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x4 alone matches both masks 0x5 and 0x6 in
            // executeBindings, so every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        mLayoutProgressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        mLayoutProgressBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void setFragment(MyTeamMapFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 0x2 selects only the click-listener updates (mask 0x6), not the progress layout.
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is the id that setVariable routes to setFragment.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setViewModel(MyTeamMapFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 selects only the progress update (mask 0x5), so the listeners keep their
            // current fragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    /**
     * Handler set on secondButton. It asks the fragment's view model for team locations only when
     * isClickAllowed(10000L) on the fragment returns true.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public MyTeamMapFragment value;

        @Override
        public void onClick(View arg0) {
            MyTeamMapFragment value = this.value;
            if (value.isClickAllowed(10000L)) {
                value.getViewModel().getMyTeamsLocation();
            }
        }

    }

    /**
     * Handler set on firstButton; it does nothing unless the fragment reports a current location
     * and a map. It jumps the camera to the fragment's latitude and longitude at zoom 10, then
     * animates to the same target, reading the map again before the second step.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public MyTeamMapFragment value;

        @Override
        public void onClick(View arg0) {
            MyTeamMapFragment value = this.value;
            if (value.getCurrentLocation() != null) {
                GoogleMap map = value.getGoogleMap();
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(value.getLatitude(), value.getLongitude()), 10.0F));
                    GoogleMap map1 = value.getGoogleMap();
                    if (map1 != null) {
                        map1.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(value.getLatitude(), value.getLongitude()), 10.0F));
                    }
                }
            }
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never dirties this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LayoutProgressVM viewModelProgress = null;
        FragmentMyTeamMapBindingImpl.OnClickListenerImpl androidViewViewOnClickListenerViewModelOnRetryAndroidViewViewOnClickListener = null;
        MyTeamMapFragmentVM viewModel = this.viewModel;
        MyTeamMapFragment fragment = this.fragment;
        FragmentMyTeamMapBindingImpl.OnClickListenerImpl1 androidViewViewOnClickListenerFragmentOnMapClickedAndroidViewViewOnClickListener = null;

        // 0x5 is the viewModel bit 0x1 plus the all bit 0x4. Example: after setViewModel alone,
        // the flags are 0x1, so this block runs and the 0x6 blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            if (viewModel != null) {
                // read viewModel.progress
                viewModelProgress = viewModel.getProgress();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null fragment both listeners stay null, so the buttons below lose their click
            // handlers.
            if (fragment != null) {
                // Each listener object is created once and reused; only its value field is pointed
                // at the current fragment.
                androidViewViewOnClickListenerViewModelOnRetryAndroidViewViewOnClickListener = (mRetryClickListener == null) ? (mRetryClickListener = new FragmentMyTeamMapBindingImpl.OnClickListenerImpl()) : mRetryClickListener;
                androidViewViewOnClickListenerViewModelOnRetryAndroidViewViewOnClickListener.value = fragment;
                androidViewViewOnClickListenerFragmentOnMapClickedAndroidViewViewOnClickListener = (mMapClickListener == null) ? (mMapClickListener = new FragmentMyTeamMapBindingImpl.OnClickListenerImpl1()) : mMapClickListener;
                androidViewViewOnClickListenerFragmentOnMapClickedAndroidViewViewOnClickListener.value = fragment;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.firstButton.setOnClickListener(androidViewViewOnClickListenerFragmentOnMapClickedAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(androidViewViewOnClickListenerViewModelOnRetryAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mLayoutProgressBinding.setLayoutProgressVm(viewModelProgress);
        }
        // Runs the included progress binding's pending work right after this binding's own
        // updates.
        executeBindingsOn(mLayoutProgressBinding);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 goes to setLifecycleOwner when the value is not a MyTeamMapFragment, including
        // null, and to setFragment otherwise. Id 21 goes to setViewModel. Any other id returns
        // false to tell the caller it was not handled.
        if (1 == variableId && !(variable instanceof MyTeamMapFragment)) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (1 == variableId) {
            setFragment((MyTeamMapFragment) variable);
        } else if (21 == variableId) {
            setViewModel((MyTeamMapFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
